/*
 * Covers recording a new sound from the main screen. The add icon asks for the three permissions,
 * and it opens the NamingDialog only once all of them are granted. In the dialog, the record
 * button first starts MyService's MediaRecorder on a file named after the text field and then
 * stops it. Stopping closes the dialog and adds the recording as an eleventh track that plays like
 * the seeded ones. A blank name records nothing.
 */
package com.solvanix.whitenoise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.solvanix.whitenoise.Dialogs.NamingDialog;
import com.solvanix.whitenoise.activties.MainActivity;
import com.solvanix.whitenoise.model.Track;
import com.solvanix.whitenoise.model.TrackData;
import com.solvanix.whitenoise.services.MyService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
    /**
     * The order matters: the test compares it with the request's permission array in order.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private MainActivity main;

    @After
    public void tearDown() throws Exception {
        AppHarness.reset();
    }

    /** Starts the app with the permissions granted and opens the naming dialog from the add icon. */
    private NamingDialog openDialog() throws Exception {
        main = AppHarness.startMain();
        // Granting the permissions before the click makes the add icon open the dialog straight
        // away.
        shadowOf(main.getApplication()).grantPermissions(PERMISSIONS);
        main.activityBaseBinding.addIcon.performClick();
        return AppHarness.fragment(main, NamingDialog.class);
    }

    @Test
    public void addIconWithoutPermissionsRequestsThemAndOpensTheDialogOnceAllAreGranted() throws Exception {
        main = AppHarness.startMain();
        main.activityBaseBinding.addIcon.performClick();
        // Without the permissions, a toast is shown and a request is made, but no dialog opens.
        assertEquals("permissions is denied", ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(MainActivity.MULTIPLE_PERMISSIONS, request.requestCode);
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(request.requestedPermissions));
        assertNull(AppHarness.fragment(main, NamingDialog.class));

        int granted = PackageManager.PERMISSION_GRANTED;
        // One denied result out of three is not enough: the dialog stays closed.
        main.onRequestPermissionsResult(request.requestCode, PERMISSIONS, new int[]{granted, PackageManager.PERMISSION_DENIED, granted});
        assertNull(AppHarness.fragment(main, NamingDialog.class));
        // All three granted opens the dialog from the permission callback itself.
        main.onRequestPermissionsResult(request.requestCode, PERMISSIONS, new int[]{granted, granted, granted});
        assertNotNull(AppHarness.fragment(main, NamingDialog.class));
    }

    @Test
    public void recordingThenSavingAddsAPlayableTrack() throws Exception {
        NamingDialog dialog = openDialog();
        MyService service = AppHarness.service;
        ((EditText) dialog.requireView().findViewById(R.id.track_name)).setText("Rain on tin");
        dialog.requireView().findViewById(R.id.record_button).performClick();
        assertTrue(service.isRecorderPlayerIsPlaying());
        ShadowMediaRecorder recorder = shadowOf(service.getMediaRecorder());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        // The output file sits in the app's files directory, named from the typed text plus .3gp.
        assertEquals(new File(main.getFilesDir(), "Rain on tin.3gp").getAbsolutePath(), recorder.getOutputPath());

        dialog.requireView().findViewById(R.id.record_button).performClick();
        // The second click stops and releases the recorder and also clears the service's recording
        // flag.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        assertFalse(service.isRecorderPlayerIsPlaying());
        assertNull(AppHarness.fragment(main, NamingDialog.class));
        // The new track is added in the background, so the test waits until the list grows from 10
        // to 11.
        AppHarness.waitFor(() -> TrackData.getInstance().getmTracks().size() == 11);
        // The recording is appended at index 10, after the ten seeded tracks.
        assertEquals("Rain on tin", AppHarness.shownNames(AppHarness.shownList(main)).get(10));

        Track recorded = TrackData.getInstance().getmTracks().get(10);
        assertFalse(recorded.getFavorite());
        // The harness makes the recorded URI playable for the shadow player before the card is
        // clicked.
        AppHarness.playable(recorded.getTrackURI());
        AppHarness.clickCard(main, 10);
        AppHarness.deliverStartedService();
        assertEquals("Rain on tin", TrackData.getInstance().getCurrentTrack().getTrackName());
        assertTrue(service.getPlayer().isPlaying());
    }

    @Test
    public void emptyNameRecordsNothing() throws Exception {
        NamingDialog dialog = openDialog();
        EditText name = dialog.requireView().findViewById(R.id.track_name);
        // Whitespace counts as empty, so only spaces are treated like no name.
        name.setText("  ");
        dialog.requireView().findViewById(R.id.record_button).performClick();
        assertNotNull(name.getError());
        // No recorder is created, not even one left unstarted.
        assertNull(AppHarness.service.getMediaRecorder());
        assertFalse(AppHarness.service.isRecorderPlayerIsPlaying());
    }
}
