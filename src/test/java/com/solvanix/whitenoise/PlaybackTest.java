/*
 * Covers playback through MyService. Each test starts the app through the harness, plays a track
 * by clicking its card and delivering the started service, and then drives the service in one of
 * several ways. These are action broadcasts, foreground notification actions, the player bottom
 * sheet, the full-screen TrackDetails screen, the sleep timer, the loudness bar, volume broadcasts
 * and a headset plug broadcast. State is read back from TrackData's singleton (current track,
 * history), the service's shadowed MediaPlayer instances and the views' image resources.
 */
package com.solvanix.whitenoise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solvanix.whitenoise.activties.MainActivity;
import com.solvanix.whitenoise.activties.TrackDetails;
import com.solvanix.whitenoise.fragments.TrackDetailsBottomSheet;
import com.solvanix.whitenoise.model.Track;
import com.solvanix.whitenoise.model.TrackData;
import com.solvanix.whitenoise.services.MyService;
import com.solvanix.whitenoise.utils.Constants;
import com.solvanix.whitenoise.utils.SharedPreferenceManger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    /**
     * Set by play so every test reads the same activity, service and track list.
     */
    private MainActivity main;
    private MyService service;
    /**
     * The live list held by the TrackData singleton, so indexes here match card positions.
     */
    private List<Track> tracks;

    @After
    public void tearDown() throws Exception {
        AppHarness.reset();
    }

    /** Starts the app and plays the track at that position from its card. */
    private void play(int position) throws Exception {
        main = AppHarness.startMain();
        service = AppHarness.service;
        // Read after startMain, once the main screen has loaded the tracks.
        tracks = TrackData.getInstance().getmTracks();
        AppHarness.clickCard(main, position);
        // The card click only requests the service start; the test must deliver it before the
        // player state can be checked.
        AppHarness.deliverStartedService();
    }

    private String current() {
        return TrackData.getInstance().getCurrentTrack().getTrackName();
    }

    /**
     * Each control action is a plain broadcast intent named by its action string.
     */
    private static void send(String action) {
        AppHarness.broadcast(new Intent(action));
    }

    @Test
    public void playStartsTrackWithNotificationAndBottomBar() throws Exception {
        play(3);
        Track night = tracks.get(3);
        assertTrue(service.getPlayer().isPlaying());
        assertEquals(night.getTrackName(), current());
        // History holds every track that became current, in order; after one play it holds only
        // that track.
        assertEquals(Arrays.asList(night), TrackData.getInstance().getmTracksHistory());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // The notification title is read from its extras, which is where the track name is
        // expected to appear.
        assertEquals(night.getTrackName(), String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals(View.VISIBLE, main.activityBaseBinding.currentPlay.getVisibility());
        assertEquals(night.getTrackName(), main.activityBaseBinding.elementTitle.getText().toString());
        // The bottom bar shows the pause icon while playing and the play icon while paused.
        assertEquals(R.drawable.baseline_pause_black_18dp, AppHarness.imageRes(main.activityBaseBinding.elementActionPlay));
    }

    @Test
    public void aSoundThatCannotBeOpenedLeavesPlaybackPaused() throws Exception {
        // The shadow player is told to fail on this track's data source before play, so preparing
        // it throws an IOException.
        Track fan = Track.populatedData(RuntimeEnvironment.getApplication())[1];
        // The data source is built from the same URI the service uses, so the registered exception
        // matches the player's call.
        ShadowMediaPlayer.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(fan.getTrackURI())), new IOException("gone"));
        play(1);
        // A failed open must leave the player stopped and the bottom bar showing play rather than
        // pause.
        assertFalse(service.getPlayer().isPlaying());
        assertEquals(R.drawable.baseline_play_black_18dp, AppHarness.imageRes(main.activityBaseBinding.elementActionPlay));
    }

    @Test
    public void broadcastsAndNotificationActionsControlPlayback() throws Exception {
        play(0);
        send("com.solvanix.action.pause");
        assertFalse(service.getPlayer().isPlaying());
        assertEquals(R.drawable.baseline_play_black_18dp, AppHarness.imageRes(main.activityBaseBinding.elementActionPlay));
        send("com.solvanix.action.play");
        assertTrue(service.getPlayer().isPlaying());
        assertEquals(R.drawable.baseline_pause_black_18dp, AppHarness.imageRes(main.activityBaseBinding.elementActionPlay));

        // While playing, the notification offers pause; while paused, play.
        Notification.Action[] actions = shadowOf(service).getLastForegroundNotification().actions;
        actions[1].actionIntent.send();
        AppHarness.idle();
        assertFalse(service.getPlayer().isPlaying());
        // The notification is fetched again because, once paused, index 1 must now be the play
        // action.
        shadowOf(service).getLastForegroundNotification().actions[1].actionIntent.send();
        AppHarness.idle();
        assertTrue(service.getPlayer().isPlaying());

        // Previous stays on the first track; next and previous move through the list.
        actions[0].actionIntent.send();
        AppHarness.idle();
        assertEquals(tracks.get(0).getTrackName(), current());
        actions[2].actionIntent.send();
        AppHarness.idle();
        assertEquals(tracks.get(1).getTrackName(), current());
        send("com.solvanix.action.prev");
        assertEquals(tracks.get(0).getTrackName(), current());
        // History records each change, revisits included: 0 to 1 and back to 0 gives three
        // entries.
        assertEquals(Arrays.asList(tracks.get(0), tracks.get(1), tracks.get(0)), TrackData.getInstance().getmTracksHistory());

        // Next stays on the last track.
        for (int i = 0; i < 10; i++)
            send("com.solvanix.action.next");
        assertEquals(tracks.get(9).getTrackName(), current());
        assertTrue(service.getPlayer().isPlaying());
    }

    @Test
    public void repeatPreparesTheOtherPlayerWhichCarriesOnAfterTheFirstEnds() throws Exception {
        play(2);
        // The action string is sent exactly as spelled, since it is matched as an exact string.
        send("com.solvanix.action.repeate");
        ShadowMediaPlayer minor = shadowOf(service.getMinorPlayer());
        // Repeat prepares the minor player with the same track's URI, so it is ready to take over
        // with no gap.
        assertEquals(DataSource.toDataSource(main, Uri.parse(tracks.get(2).getTrackURI())), minor.getDataSource());
        assertEquals(ShadowMediaPlayer.State.PREPARED, minor.getState());

        // Once the main player ends, the minor one is current: resuming starts it.
        shadowOf(service.getPlayer()).invokeCompletionListener();
        send("com.solvanix.action.pause");
        send("com.solvanix.action.play");
        assertTrue(service.getMinorPlayer().isPlaying());
    }

    @Test
    public void playerSheetOpensBeforeAnyTrackIsCurrent() throws Exception {
        // No track is played here, so the sheet opens while there is no current track.
        main = AppHarness.startMain();
        main.activityBaseBinding.currentPlay.performClick();
        Dialog sheet = AppHarness.fragment(main, TrackDetailsBottomSheet.class).getDialog();
        // The favourite click must be harmless with no current track: the sheet stays open.
        sheet.findViewById(R.id.favorite_icon).performClick();
        assertTrue(sheet.isShowing());
    }

    @Test
    public void playerSheetControlsAndFavourite() throws Exception {
        play(0);
        // Playing a track is expected to open the bottom sheet, so its dialog can be read at once.
        Dialog sheet = AppHarness.fragment(main, TrackDetailsBottomSheet.class).getDialog();
        View playButton = sheet.findViewById(R.id.play);
        assertEquals(R.drawable.baseline_pause_black_18dp, AppHarness.imageRes(playButton));
        playButton.performClick();
        // The click acts through the service, so the looper must run before the player state and
        // icon change.
        AppHarness.idle();
        assertFalse(service.getPlayer().isPlaying());
        assertEquals(R.drawable.baseline_play_black_18dp, AppHarness.imageRes(playButton));
        playButton.performClick();
        AppHarness.idle();
        assertTrue(service.getPlayer().isPlaying());
        sheet.findViewById(R.id.next).performClick();
        AppHarness.idle();
        // After next, the sheet's title must show position 1, which proves the sheet follows track
        // changes.
        assertEquals(tracks.get(1).getTrackName(), ((TextView) sheet.findViewById(R.id.track_title)).getText().toString());
        sheet.findViewById(R.id.prev).performClick();
        AppHarness.idle();
        assertEquals(tracks.get(0).getTrackName(), current());

        View favourite = sheet.findViewById(R.id.favorite_icon);
        // The orange icon marks a track that is not a favourite and the like icon one that is.
        assertEquals(R.drawable.favoriteorange, AppHarness.imageRes(favourite));
        favourite.performClick();
        assertEquals(R.drawable.like, AppHarness.imageRes(favourite));
        // Storage is written off the click path, so the test waits for the stored flag rather than
        // checking it at once.
        AppHarness.waitForStoredFavorite(0, true);
        favourite.performClick();
        assertEquals(R.drawable.favoriteorange, AppHarness.imageRes(favourite));
        AppHarness.waitForStoredFavorite(0, false);
    }

    @Test
    public void sleepTimerShowsItsLengthAndPausesOnceItHasPlayed() throws Exception {
        play(0);
        TrackDetailsBottomSheet sheet = AppHarness.fragment(main, TrackDetailsBottomSheet.class);
        SeekBar timer = sheet.getDialog().findViewById(R.id.seekbar);
        TextView end = sheet.getDialog().findViewById(R.id.end_time);
        // A progress of 38 maps to 30 minutes: the end time reads 00:30:00 and the service holds
        // 1800000 ms.
        sheet.onProgressChanged(timer, 38, true);
        assertEquals("00:30:00", end.getText().toString());
        assertEquals(1800000, service.getTotalDuration());
        sheet.onProgressChanged(timer, 100, true);
        // Progress 100 is the top of the scale and maps to 24 hours.
        assertEquals("24:00:00", end.getText().toString());
        // The chosen progress is saved as a string under the TIME_PROGRESSBAR key.
        assertEquals("100", SharedPreferenceManger.getInstance(main).getReminder(Constants.TIME_PROGRESSBAR));

        // Progress 2 means 30 seconds: after 29 s the player still plays, and by 31 s the timer
        // has paused it.
        sheet.onProgressChanged(timer, 2, true);
        assertEquals("00:00:30", end.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertTrue(service.getPlayer().isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(service.getPlayer().isPlaying());
    }

    @Test
    public void loudnessBarSetsMusicVolumeAndFollowsVolumeBroadcasts() throws Exception {
        play(0);
        TrackDetailsBottomSheet sheet = AppHarness.fragment(main, TrackDetailsBottomSheet.class);
        SeekBar loudness = sheet.getDialog().findViewById(R.id.loudness);
        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        // The loudness bar's progress is written straight to the music stream volume, so 4 gives
        // 4.
        sheet.onProgressChanged(loudness, 4, true);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // A music-stream volume broadcast moves the bar to the new value, here 9.
        AppHarness.broadcast(new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_MUSIC)
                .putExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 9));
        assertEquals(9, loudness.getProgress());
        // A broadcast for the ring stream must be ignored, so the bar stays at 9.
        AppHarness.broadcast(new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_RING)
                .putExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 2));
        assertEquals(9, loudness.getProgress());
    }

    @Test
    public void fullScreenPlayerControlsAndHeadsetDialog() throws Exception {
        play(5);
        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        // The music volume is set to 10 before the screen opens so that the slider's start value
        // can be checked.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
        // The controller is kept so that the screen can later be paused, stopped and destroyed.
        ActivityController<TrackDetails> controller = Robolectric.buildActivity(TrackDetails.class).setup();
        TrackDetails details = controller.get();
        AppHarness.idle();
        details.findViewById(R.id.play).performClick();
        AppHarness.idle();
        assertFalse(service.getPlayer().isPlaying());
        assertEquals(R.drawable.baseline_play_black_18dp, AppHarness.imageRes(details.findViewById(R.id.play)));
        details.findViewById(R.id.next).performClick();
        AppHarness.idle();
        // Next from position 5 leads to position 6, and the full-screen title follows it.
        assertEquals(tracks.get(6).getTrackName(), ((TextView) details.findViewById(R.id.track_title)).getText().toString());

        // A plug broadcast with state 1 and a device name is expected to open the headset dialog.
        AppHarness.broadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("name", "Headset").putExtra("state", 1));
        SeekBar loudness = details.findViewById(R.id.loudness);
        // With the stream at 10, the plugged slider shows 5, which is half the stream volume.
        assertEquals(5, loudness.getProgress());
        // Volume up raises the stream volume, although the plugged sliders show half of it.
        details.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(11, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        Dialog headset = ShadowDialog.getLatestDialog();
        assertTrue(headset.isShowing());
        String text = ((TextView) headset.findViewById(R.id.headset_text)).getText().toString();
        assertTrue(text, text.contains("Headset") && text.contains(tracks.get(6).getTrackName()));
        SeekBar headsetBar = headset.findViewById(R.id.headset_seekbar);
        details.onProgressChanged(headsetBar, 3, true);
        // Moving the headset dialog's bar to 3 sets the stream to 3, and the screen's loudness bar
        // then reads 3 as well.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(3, loudness.getProgress());

        details.findViewById(R.id.music_list).performClick();
        // The music list button goes back to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        SeekBar timer = details.findViewById(R.id.seekbar);
        details.onProgressChanged(timer, 36, true);
        // Two timer changes in a row check that a second countdown replaces the first; the end
        // checks that none is left running.
        details.onProgressChanged(timer, 38, true);

        // Once closed, the screen's countdown stops and it no longer follows track changes.
        headset.dismiss();
        // The screen is closed through its full lifecycle so that any callbacks it holds are
        // released.
        controller.pause().stop().destroy();
        send("com.solvanix.action.pause");
        // The bottom sheet is also dismissed so that no other screen can still be counting down.
        AppHarness.fragment(main, TrackDetailsBottomSheet.class).dismiss();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idleFor(Duration.ofSeconds(5));
        // A zero next-task time means no task is left on the main looper after the 5-second idle,
        // so the countdown has stopped.
        assertTrue(looper.getNextScheduledTaskTime().isZero());
        send("com.solvanix.action.next");
        // A next broadcast after closing must not reopen the headset dialog, so the closed screen
        // no longer follows track changes.
        assertFalse(headset.isShowing());
    }
}
