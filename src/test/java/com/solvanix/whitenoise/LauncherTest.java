/*
 * Checks app start-up under Robolectric: the launcher intent must resolve to SplashScreen, which
 * after a delay opens MainActivity and finishes itself. MainActivity must then list the seeded
 * tracks in the same order that Track.populatedData returns them. A second test sets the static
 * MyService.IS_SERVICE_RUNNING flag before building the splash screen and expects MainActivity to
 * open with no delay.
 */
package com.solvanix.whitenoise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.solvanix.whitenoise.activties.MainActivity;
import com.solvanix.whitenoise.activties.SplashScreen;
import com.solvanix.whitenoise.model.Track;
import com.solvanix.whitenoise.services.MyService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as the launcher would: SplashScreen, then MainActivity with the seeded tracks.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Runs after each test in this class, including the one that sets the static service flag.
     */
    @After
    public void tearDown() throws Exception {
        AppHarness.reset();
    }

    @Test
    public void launcherOpensSplashThenMainWithTheTenTracks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();

        // The two idle steps place the splash delay between them: at 2900 ms nothing has been
        // started yet, and by 3000 ms MainActivity has been.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // This is called before MainActivity is built, so the activity starts with the harness's
        // service step already done.
        AppHarness.service();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppHarness.waitForTracks();
        // The expected names come from the seed data itself, so the test does not depend on the
        // literal track names.
        List<String> seeded = new ArrayList<>();
        for (Track track : Track.populatedData(app))
            seeded.add(track.getTrackName());
        assertEquals(seeded, AppHarness.shownNames(AppHarness.shownList(main)));
    }

    @Test
    public void splashOpensMainAtOnceWhilePlaying() {
        MyService.IS_SERVICE_RUNNING = true;
        // No looper idling happens here, so the start is expected to occur during setup itself.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
