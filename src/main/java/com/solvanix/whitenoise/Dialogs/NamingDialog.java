/*
 * A record button whose role depends on whether mediaRecorder is null. The first press checks the
 * name and sets up a 3GP/AMR-NB recorder writing to a file named after it, starts it and hands it
 * to the bound MyService. The second press stops and releases it, clears the service's playing
 * flag, inserts a Track through the activity's TrackViewModel and dismisses. The service is bound
 * to the host activity when the view is created and unbound when it is destroyed, and recording
 * relies on that connection being up.
 */
package com.solvanix.whitenoise.Dialogs;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.solvanix.whitenoise.R;
import com.solvanix.whitenoise.model.Track;
import com.solvanix.whitenoise.services.MyService;
import com.solvanix.whitenoise.viewmodel.TrackViewModel;

import java.io.File;
import java.io.IOException;

/**
 * Records one's own sound under a name: the first press records from the microphone into the
 * app's files folder, the second saves it as a new track.
 */
public class NamingDialog extends DialogFragment implements View.OnClickListener {
    private EditText trackName;
    private Button recordButton;
    /**
     * Null until a recording starts. onClick uses this to choose between starting and saving.
     */
    private MediaRecorder mediaRecorder;
    /**
     * Set when recording starts and read when saving, to build the track's URI.
     */
    private File trackFile;
    /**
     * Filled only once the asynchronous bind completes, and cleared on disconnect. startRecording
     * calls it directly, so the connection must have arrived before the first press.
     */
    private MyService mBoundService;
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast needs the in-process LocalBinder that MyService returns from onBind.
            mBoundService = ((MyService.LocalBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBoundService = null;
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_naming, container, false);
        trackName = view.findViewById(R.id.track_name);
        recordButton = view.findViewById(R.id.record_button);
        recordButton.setOnClickListener(this);
        // BIND_AUTO_CREATE creates MyService if it is not running. The bind goes through the
        // activity, so the unbind must use the same activity.
        requireActivity().bindService(new Intent(getActivity(), MyService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bindService in onCreateView, on the same activity's context.
        requireActivity().unbindService(mServiceConnection);
    }

    @Override
    public void onClick(View view) {
        if (mediaRecorder == null)
            startRecording();
        else
            saveTrack();
    }

    private void startRecording() {
        String name = trackName.getText().toString().trim();
        // A blank or spaces-only name stops here and leaves mediaRecorder null, so the next press
        // tries to start again.
        if (name.isEmpty()) {
            trackName.setError(getString(R.string.name_required));
            return;
        }
        // The trimmed name becomes the file name: "Rain" gives Rain.3gp in getFilesDir().
        trackFile = new File(requireContext().getFilesDir(), name + ".3gp");
        mediaRecorder = new MediaRecorder();
        // MediaRecorder needs source, format, encoder and output file set in this order before
        // prepare. The encoder must come after the format.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mediaRecorder.setOutputFile(trackFile.getAbsolutePath());
        try {
            mediaRecorder.prepare();
        } catch (IOException e) {
            Log.d("record", "startRecording: " + e.getMessage());
            // Released and nulled on failure, so the button stays in its start state.
            mediaRecorder.release();
            mediaRecorder = null;
            return;
        }
        mediaRecorder.start();
        // The service stops and releases the recorder if it ends while recording.
        mBoundService.setMediaRecorder(mediaRecorder);
        mBoundService.setRecorderPlayerIsPlaying(true);
        // Locking the field keeps the name read again in saveTrack the same as the file name
        // chosen here.
        trackName.setEnabled(false);
        recordButton.setText(R.string.save);
    }

    private void saveTrack() {
        // stop finishes writing the file and release frees the recorder. The service's flag is
        // then cleared to match.
        mediaRecorder.stop();
        mediaRecorder.release();
        mBoundService.setRecorderPlayerIsPlaying(false);
        String name = trackName.getText().toString().trim();
        String image = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + requireContext().getPackageName()
                + "/drawable/recorded_track";
        ViewModelProviders.of(requireActivity()).get(TrackViewModel.class)
                .insert(new Track(name, image, name, Uri.fromFile(trackFile).toString(), false));
        dismiss();
    }
}
