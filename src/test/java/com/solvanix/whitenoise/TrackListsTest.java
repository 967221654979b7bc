/*
 * Robolectric tests that drive MainActivity through AppHarness and check the effects of tapping a
 * track card, toggling a track's favourite flag, and pressing the music-list button. Each test
 * calls startMain first. Tests that inspect the player sheet or the service intent then click a
 * card and take the started service from deliverStartedService. tearDown resets the harness after
 * every test, so each test begins from that reset state rather than from what the previous test
 * left behind.
 */
package com.solvanix.whitenoise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.lifecycle.ViewModelProviders;

import com.solvanix.whitenoise.activties.MainActivity;
import com.solvanix.whitenoise.fragments.TrackDetailsBottomSheet;
import com.solvanix.whitenoise.model.Track;
import com.solvanix.whitenoise.model.TrackData;
import com.solvanix.whitenoise.services.MyService;
import com.solvanix.whitenoise.utils.Constants;
import com.solvanix.whitenoise.viewmodel.TrackViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TrackListsTest {

    @After
    public void tearDown() throws Exception {
        AppHarness.reset();
    }

    @Test
    public void cardClickShowsPlayerSheetAndStartsServiceWithTrack() throws Exception {
        MainActivity main = AppHarness.startMain();
        // The track is read from TrackData before the click, so its name can be compared with the
        // one carried in the service intent; index 6 here matches the card index clicked next.
        Track coffee = TrackData.getInstance().getmTracks().get(6);
        AppHarness.clickCard(main, 6);

        // The static running flag is checked before the intent is taken, so it must already be set
        // by the click itself.
        assertTrue(MyService.IS_SERVICE_RUNNING);
        // deliverStartedService returns the intent that started the service; its component, action
        // and TRACK extra are checked against MyService and the clicked track.
        Intent started = AppHarness.deliverStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());
        assertEquals("com.solvanix.action.startforeground", started.getAction());
        assertEquals(coffee.getTrackName(), ((Track) started.getParcelableExtra(Constants.TRACK)).getTrackName());
        assertNotNull(AppHarness.fragment(main, TrackDetailsBottomSheet.class));
    }

    @Test
    public void favouritesTabFollowsTheFlagInTheDatabase() throws Exception {
        MainActivity main = AppHarness.startMain();
        TrackViewModel viewModel = ViewModelProviders.of(main).get(TrackViewModel.class);
        Track fan = TrackData.getInstance().getmTracks().get(1);
        main.activityBaseBinding.navigation.setSelectedItemId(R.id.fav);
        // A fresh start shows an empty favourites list, so no track is flagged as favourite at
        // first.
        assertEquals(Collections.emptyList(), AppHarness.shownNames(AppHarness.shownList(main)));

        // A copy of track 1 with the favourite flag set to true is written through the view model;
        // the test then waits for the stored flag to change before it reads the shown list.
        viewModel.update(new Track(fan.getTrackName(), fan.getTrackImage(), fan.getTrackFullName(), fan.getTrackURI(), true));
        AppHarness.waitForStoredFavorite(1, true);
        assertEquals(Collections.singletonList(fan.getTrackName()), AppHarness.shownNames(AppHarness.shownList(main)));

        // Writing the same track with the flag false must empty the list again, so the tab follows
        // the stored flag in both directions.
        viewModel.update(new Track(fan.getTrackName(), fan.getTrackImage(), fan.getTrackFullName(), fan.getTrackURI(), false));
        AppHarness.waitForStoredFavorite(1, false);
        assertEquals(Collections.emptyList(), AppHarness.shownNames(AppHarness.shownList(main)));
    }

    @Test
    public void musicListButtonOpensTheTrackList() throws Exception {
        MainActivity main = AppHarness.startMain();
        AppHarness.clickCard(main, 0);
        // The service intent is taken here without checks, because this test cares only about the
        // sheet.
        AppHarness.deliverStartedService();
        TrackDetailsBottomSheet sheet = AppHarness.fragment(main, TrackDetailsBottomSheet.class);
        sheet.getDialog().findViewById(R.id.music_list).performClick();
        // The button's effect is read from Robolectric's record of the next started activity.
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
