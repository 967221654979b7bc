/*
 * Base for screens that control playback. It loads the track list through TrackViewModel into the
 * shared TrackData singleton and sends commands to MyService. Play starts the service with the
 * track when MyService.IS_SERVICE_RUNNING is false. Every other command, and play once the service
 * runs, goes out as a broadcast whose action names the command. One Intent is reused for all
 * broadcasts, so each send replaces its action while any track extra put earlier stays on it.
 */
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

abstract class BaseMediaPlayerActivity extends AppCompatActivity {

    private Intent broadcastIntent;
    private Intent serviceIntent;

    protected TrackViewModel trackViewModel;
    private TrackData trackData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.serviceIntent = new Intent(this, MyService.class);
        this.broadcastIntent = new Intent();
        // ViewModelProviders.of(this) scopes the view model to this activity, so it survives
        // configuration changes.
        this.trackViewModel = ViewModelProviders.of(this).get(TrackViewModel.class);
        this.trackData = TrackData.getInstance();
        getTracks();
    }
    /**
     * Get all Track from view model
     */
    public void getTracks() {
        // With this activity as lifecycle owner, updates arrive only while it is started, and the
        // observer is removed on destroy.
        trackViewModel.getAllTracks().observe(this, new Observer<List<Track>>() {
            @Override
            public void onChanged(List<Track> tracks) {
                // An empty list is ignored and TrackData keeps its earlier tracks. A non-empty
                // list replaces them, and only then is ObserverManger told that data arrived.
                if (tracks.size() > 0) {
                    trackData.setmTracks((ArrayList<Track>) tracks);
                    ObserverManger.getInstance().dataReceived();
                }
            }
        });
    }

    /**
     * Sent Broadcast to play next Track
     */
    public void sendNextBroadcast() {
        broadcastIntent.setAction(Constants.ACTION.NEXT_ACTION);
        sendBroadcast(broadcastIntent);

    }

    /**
     * Sent Broadcast to play prev Track
     */
    public void sendPrevBroadcast() {
        broadcastIntent.setAction(Constants.ACTION.PREV_ACTION);
        sendBroadcast(broadcastIntent);
    }

    /**
     * Sent Broadcast to play Track
     */
    public void sendPlayBroadcast(Track track) {
        // The flag is raised right after startService, so a second play call made before the
        // service is up is sent as a broadcast.
        if (!MyService.IS_SERVICE_RUNNING) {
            serviceIntent.putExtra(Constants.TRACK, track);
            serviceIntent.setAction(Constants.ACTION.STARTFOREGROUND_ACTION);
            startService(serviceIntent);
            MyService.IS_SERVICE_RUNNING = true;
        } else {
            broadcastIntent.putExtra(Constants.TRACK, track);
            broadcastIntent.setAction(Constants.ACTION.STARTFOREGROUND_ACTION);
            sendBroadcast(broadcastIntent);
        }
    }

    /**
     * Sent Broadcast to pause Track
     */
    public void sendPauseBroadcast() {
        broadcastIntent.setAction(Constants.ACTION.Pause_ACTION);
        sendBroadcast(broadcastIntent);
    }

    /**
     * Sent Broadcast to set Repetition
     */
    public void sendRepetitionBroadCast() {
        broadcastIntent.setAction(Constants.ACTION.Repeate_ACTION);
        sendBroadcast(broadcastIntent);
    }

    /**
     * Sent resume track
     */
    public void sendResumeBroadcast() {
        broadcastIntent.setAction(Constants.ACTION.PLAY_ACTION);
        sendBroadcast(broadcastIntent);
    }
}
