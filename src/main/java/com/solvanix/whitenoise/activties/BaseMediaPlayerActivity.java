package com.solvanix.whitenoise.activties;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.solvanix.whitenoise.manger.ObserverManger;
import com.solvanix.whitenoise.model.Track;
import com.solvanix.whitenoise.model.TrackData;
import com.solvanix.whitenoise.services.MyService;
import com.solvanix.whitenoise.utils.Constants;
import com.solvanix.whitenoise.viewmodel.TrackViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for player screens: loads tracks into TrackData and sends playback actions to MyService.
 */
abstract class BaseMediaPlayerActivity extends AppCompatActivity {

    /**
     * Reused for every broadcast. A track extra put on it stays attached to later next, prev and
     * pause broadcasts.
     */
    private Intent intent;
    /**
     * Explicit intent for MyService, used only to start the service.
     */
    private Intent mIntent;

    protected TrackViewModel trackViewModel;
    private TrackData trackData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mIntent = new Intent(this, MyService.class);
        this.intent = new Intent();
        this.trackViewModel = ViewModelProviders.of(this).get(TrackViewModel.class);
        this.trackData = TrackData.getInstance();
        getTracks();
    }
    /**
     * Get all Track from view model
     */
    public void getTracks() {
        // Observed with this activity's lifecycle. An empty list is ignored, so TrackData keeps
        // its previous tracks.
        trackViewModel.getAllTracks().observe(this, new Observer<List<Track>>() {
            @Override
            public void onChanged(List<Track> tracks) {
                if (tracks.size() > 0) {
                    // The cast requires the LiveData to deliver an ArrayList; any other List type
                    // throws ClassCastException.
                    trackData.setmTracks((ArrayList<Track>) tracks);
                    // Listeners are notified only after TrackData holds the new list.
                    ObserverManger.getInstance().dataReceived();
                }
            }
        });
    }

    /**
     * Sent Broadcast to play next Track
     */
    public void sendNextBroadcast() {
        intent.setAction(Constants.ACTION.NEXT_ACTION);
        sendBroadcast(intent);

    }

    /**
     * Sent Broadcast to play prev Track
     */
    public void sendPrevBroadcast() {
        intent.setAction(Constants.ACTION.PREV_ACTION);
        sendBroadcast(intent);
    }

    /**
     * Sent Broadcast to play Track
     */
    public void sendPlayBroadcast(Track track) {
        // The first play starts the service with the track. Later plays reach the running service
        // by broadcast.
        if (!MyService.IS_SERVICE_RUNNING) {
            mIntent.putExtra(Constants.TRACK, track);
            mIntent.setAction(Constants.ACTION.STARTFOREGROUND_ACTION);
            startService(mIntent);
            // The flag is set right away, so a second call before the service starts goes down the
            // broadcast branch.
            MyService.IS_SERVICE_RUNNING = true;
        } else {
            intent.putExtra(Constants.TRACK, track);
            intent.setAction(Constants.ACTION.STARTFOREGROUND_ACTION);
            sendBroadcast(intent);
        }
    }

    /**
     * Sent Broadcast to pause Track
     */
    public void sendPauseBroadcast() {
        intent.setAction(Constants.ACTION.Pause_ACTION);
        sendBroadcast(intent);
    }

    /**
     * Sent Broadcast to set Repetition
     */
    public void sendRepetitionBroadCast() {
        // The action string is matched literally by its receiver, so its spelling must stay as it
        // is.
        intent.setAction(Constants.ACTION.Repeate_ACTION);
        sendBroadcast(intent);
    }

    /**
     * Sent resume track
     */
    public void sendResumeBroadcast() {
        // Resume uses the "play" action. Starting a new track uses "startforeground" instead.
        intent.setAction(Constants.ACTION.PLAY_ACTION);
        sendBroadcast(intent);
    }
}
