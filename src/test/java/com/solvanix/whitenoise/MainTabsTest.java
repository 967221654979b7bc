/*
 * Walks MainActivity's bottom navigation through the All tracks, Favourite and Settings tabs.
 * After each switch it checks the shown fragment, the toolbar title, the add icon's visibility and
 * that the tab bar lies inside the window. It then checks Back handling: Back returns to the
 * previous tab and the bar follows it, and choosing All tracks again followed by Back closes the
 * activity.
 */
package com.solvanix.whitenoise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.solvanix.whitenoise.activties.MainActivity;
import com.solvanix.whitenoise.databinding.ActivityBaseBinding;
import com.solvanix.whitenoise.fragments.AllTracksFragment;
import com.solvanix.whitenoise.fragments.FavoriteFragment;
import com.solvanix.whitenoise.fragments.SettingFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @After
    public void tearDown() throws Exception {
        AppHarness.reset();
    }

    /**
     * The expected visibility is passed in because only the All tracks tab is expected to show the
     * add icon; the other tabs expect INVISIBLE rather than GONE.
     */
    private static void assertTab(MainActivity main, Class<?> fragment, int title, int addIconVisibility) {
        ActivityBaseBinding binding = main.activityBaseBinding;
        assertNotNull(AppHarness.fragment(main, fragment));
        assertEquals(main.getString(title), String.valueOf(binding.toolbarLayout.getTitle()));
        assertEquals(addIconVisibility, binding.addIcon.getVisibility());
        // The tab bar lies wholly inside the window.
        int[] location = new int[2];
        binding.navigation.getLocationInWindow(location);
        assertTrue(binding.navigation.getHeight() > 0);
        // The bottom edge, which is the top in window coordinates plus the height, may not pass
        // the decor view's height.
        assertTrue(location[1] + binding.navigation.getHeight() <= main.getWindow().getDecorView().getHeight());
    }

    @Test
    public void bottomNavigationSwitchesTabsAndBackFollows() throws Exception {
        MainActivity main = AppHarness.startMain();
        assertTab(main, AllTracksFragment.class, R.string.recently_added, View.VISIBLE);
        main.activityBaseBinding.navigation.setSelectedItemId(R.id.fav);
        assertTab(main, FavoriteFragment.class, R.string.favorite, View.INVISIBLE);
        main.activityBaseBinding.navigation.setSelectedItemId(R.id.setting);
        assertTab(main, SettingFragment.class, R.string.settings, View.INVISIBLE);

        // Back returns to the previous tab and the navigation follows it.
        main.onBackPressed();
        // The idle lets the pending fragment transaction run before the fragment is looked up.
        AppHarness.idle();
        assertNotNull(AppHarness.fragment(main, FavoriteFragment.class));
        // Menu index 1 is the Favourite item, since the order is All tracks, Favourite, Settings.
        assertTrue(main.activityBaseBinding.navigation.getMenu().getItem(1).isChecked());

        // Choosing All tracks again pops back to its entry; Back there closes the app.
        main.activityBaseBinding.navigation.setSelectedItemId(R.id.all_tracks);
        assertTab(main, AllTracksFragment.class, R.string.recently_added, View.VISIBLE);
        // Before Back the activity must still be open; the one Back press from the All tracks
        // entry is expected to finish it.
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
