/*
 * Drives the Settings tab's list entries and checks what each one starts. The entries are audio
 * balance, theme colour, share, and the learn-more page. Each test opens the entry with openEntry,
 * which clicks a row of the list the tab puts in the frame container and returns the intent
 * MainActivity started. start then checks that intent's target and builds that activity. The
 * checks cover player channel volumes, the theme's resolved primary colour and saved preferences,
 * the share chooser, and the learn-more page's link and mail intents.
 */
package com.solvanix.whitenoise;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;

import com.solvanix.whitenoise.activties.AudioActivity;
import com.solvanix.whitenoise.activties.ColorPickerActivity;
import com.solvanix.whitenoise.activties.LearnMoreActivity;
import com.solvanix.whitenoise.activties.MainActivity;
import com.solvanix.whitenoise.utils.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private MainActivity main;

    @After
    public void tearDown() throws Exception {
        AppHarness.reset();
    }

    /** Clicks the Settings tab's entry at that position and returns what it started. */
    private Intent openEntry(int position) throws Exception {
        main = AppHarness.startMain();
        main.activityBaseBinding.navigation.setSelectedItemId(R.id.setting);
        AppHarness.idle();
        // The tab's ListView is the first child of the frame container.
        ListView list = (ListView) ((ViewGroup) main.findViewById(R.id.frame_container)).getChildAt(0);
        // getView with a null convert view builds a fresh row, which is passed to performItemClick
        // as the clicked view.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(main).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling after setup lets work posted during creation finish before the test uses the
        // activity.
        AppHarness.idle();
        return activity;
    }

    @Test
    public void audioBalanceSplitsThePlayersVolume() throws Exception {
        AudioActivity audio = start(AudioActivity.class, openEntry(0));
        SeekBar bar = audio.findViewById(R.id.audio_seekbar);
        ShadowMediaPlayer player = shadowOf(AppHarness.service.getPlayer());
        // The right channel gets progress divided by ten and the left the rest: 7 gives left 0.3
        // and right 0.7.
        bar.setProgress(7);
        assertEquals(0.3f, player.getLeftVolume(), 1e-6);
        assertEquals(0.7f, player.getRightVolume(), 1e-6);
        bar.setProgress(1);
        assertEquals(0.9f, player.getLeftVolume(), 1e-6);
        assertEquals(0.1f, player.getRightVolume(), 1e-6);
        bar.setProgress(0);
        // At 0 all volume goes to the left channel: 1.0 left and 0.0 right.
        assertEquals(1.0f, player.getLeftVolume(), 1e-6);
        assertEquals(0.0f, player.getRightVolume(), 1e-6);
    }

    /** Chooses the picker's colour at that position and returns the theme's primary colour. */
    private static int choose(Intent intent, int position) {
        ColorPickerActivity picker = start(ColorPickerActivity.class, intent);
        // The picker shows its swatches in a dialog; the first child of the dialog's content view
        // holds all 15 of them.
        ViewGroup colours = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(15, colours.getChildCount());
        colours.getChildAt(position).performClick();
        // Choosing a swatch closes the picker dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TypedValue primary = new TypedValue();
        // The colour is read back from the activity's theme, so the check confirms the theme was
        // applied and not only saved.
        picker.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        return primary.data;
    }

    @Test
    public void themeColourAppliesAndSavesTheChoice() throws Exception {
        Intent intent = openEntry(1);
        // The existing preferences are taken as a baseline so that only keys added by the choices
        // are counted.
        Map<String, ?> saved = PreferenceManager.getDefaultSharedPreferences(main).getAll();
        // The expected value is the saved hex string with full alpha added, here 0xFF in front of
        // 5C88BE.
        assertEquals(0xFF5C88BE, choose(intent, 0));
        assertEquals("#5C88BE", PreferenceManager.getDefaultSharedPreferences(main).getString("Medium_Blue", null));
        assertEquals(0xFF2062AF, choose(intent, 1));
        assertEquals("#2062AF", PreferenceManager.getDefaultSharedPreferences(main).getString("the", null));
        assertEquals(0xFF59BC10, choose(intent, 4));
        assertEquals("#59BC10", PreferenceManager.getDefaultSharedPreferences(main).getString("Medium_Green", null));
        // Three choices under three different keys add exactly three preferences.
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(main).getAll().size() - saved.size());
    }

    @Test
    public void shareSendsTheShareMessage() throws Exception {
        Intent chooser = openEntry(2);
        // Share starts a chooser that wraps the actual send intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Constants.SHARE_MESSAGE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void learnMoreOpensThePageMailsFeedbackAndCloses() throws Exception {
        LearnMoreActivity page = start(LearnMoreActivity.class, openEntry(3));
        page.findViewById(R.id.facebbokImg).performClick();
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://www.facebook.com/example.page/"), view.getData());

        page.findViewById(R.id.mail).performClick();
        // The mail button also starts a chooser, so the send intent is read from its EXTRA_INTENT.
        Intent mail = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{page.getString(R.string.solvanix_mail)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(page.getString(R.string.white_noise_feedback), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(page.getString(R.string.hint_feedback), mail.getStringExtra(Intent.EXTRA_TEXT));

        page.findViewById(R.id.done).performClick();
        // The done button finishes the page.
        assertTrue(page.isFinishing());
    }
}
