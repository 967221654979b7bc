/*
 * Runs a foreground service that plays one track at a time, loops it without a gap by alternating
 * two MediaPlayers, and pauses it when a time limit is reached. Commands arrive through
 * onStartCommand and through a broadcast receiver registered in onCreate, which dispatch to the
 * play, pause, resume, next, previous and repeat methods; bound clients reach the instance through
 * LocalBinder. Each track change in playTrack, nextTrack and prevTrack resets both players, loads
 * and starts player, records the track in TrackData, notifies ObserverManger, arms the loop with
 * repetitionTrack and posts a notification. A one-second runnable on mHandler counts elapsed time
 * and broadcasts a pause once the limit is reached.
 */
package com.solvanix.whitenoise.services;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.solvanix.whitenoise.manger.CustomNotificationManager;
import com.solvanix.whitenoise.manger.ObserverManger;
import com.solvanix.whitenoise.model.Track;
import com.solvanix.whitenoise.model.TrackData;
import com.solvanix.whitenoise.utils.Constants;
import com.solvanix.whitenoise.utils.SharedPreferenceManger;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public class MyService extends Service implements NotificationServiceInteraction {

    public static boolean IS_SERVICE_RUNNING = false;
    private static final String LOG_TAG = "ForegroundService";
    private MediaPlayer player;
    private MediaPlayer minorPlayer;
    /**
     * True while minorPlayer is the one sounding after player handed over through
     * setNextMediaPlayer. resumeTrack uses it to pick which player to start, and track changes set
     * it back to false because they always start player.
     */
    private Boolean minorPlayerIsCurrentPlayer = false;
    /**
     * mediaRecorder is stopped and released in onDestroy and onTaskRemoved only when this is true.
     */
    private boolean recorderPlayerIsPlaying;
    private MediaRecorder mediaRecorder;
    private Track currentTrack;
    /**
     * Milliseconds counted in 1000 ms steps by the runnable. playTrack zeroes it through
     * resetTime, and so does reaching the limit, but nextTrack and prevTrack keep counting from
     * the current value.
     */
    private long elapsedTime;
    private Handler mHandler = new Handler();
    /**
     * Ticks once a second. It adds 1000 ms while either player is playing, and once the elapsed
     * time reaches getTotalDuration it zeroes the counter and broadcasts a pause, which
     * serviceReceiver turns into pauseTrack. It always reposts itself, so only removeCallbacks
     * stops it. Example: with the default 1800000 ms, the 1800th counted tick triggers the pause.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            if (player != null) {
                if (player.isPlaying() || minorPlayer.isPlaying()) {
                    setElapsedTime(getElapsedTime() + 1000);

                }
                if (getTotalDuration() <= getElapsedTime()) {
                    setElapsedTime(0);
                    sendBroadcast(new Intent(Constants.ACTION.Pause_ACTION));
                }
            }
            mHandler.postDelayed(this, 1000);
        }
    };
    private final IBinder mBinder = new LocalBinder();
    /**
     * Maps each received action to a playback method. STOPFOREGROUND_ACTION is in the filter but
     * has no case here, so it is received with no effect. An intent without an action makes
     * requireNonNull throw NullPointerException.
     */
    private BroadcastReceiver serviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("test", "onReceive: " + intent);
            if (intent != null)
                switch (Objects.requireNonNull(intent.getAction())) {
                    case (Constants.ACTION.PLAY_ACTION):
                        resumeTrack();
                        break;
                    case (Constants.ACTION.Pause_ACTION):
                        pauseTrack();
                        break;
                    case (Constants.ACTION.STARTFOREGROUND_ACTION):
                        // Intents with this action must carry a Track extra under Constants.TRACK,
                        // which playTrack reads.
                        playTrack(intent);
                        break;
                    case Constants.ACTION.NEXT_ACTION:
                        nextTrack();
                        break;
                    case Constants.ACTION.PREV_ACTION:
                        prevTrack();
                        break;
                    case Constants.ACTION.Repeate_ACTION:
                        repetitionTrack();
                }

        }
    };

    public MediaPlayer getPlayer() {
        return player;
    }

    public void setPlayer(MediaPlayer player) {
        this.player = player;
    }

    public MediaPlayer getMinorPlayer() {
        return minorPlayer;
    }

    public void setMinorPlayer(MediaPlayer minorPlayer) {
        this.minorPlayer = minorPlayer;
    }

    public boolean isRecorderPlayerIsPlaying() {
        return recorderPlayerIsPlaying;
    }

    public void setRecorderPlayerIsPlaying(boolean recorderPlayerIsPlaying) {
        this.recorderPlayerIsPlaying = recorderPlayerIsPlaying;
    }

    public MediaRecorder getMediaRecorder() {
        return mediaRecorder;
    }

    public void setMediaRecorder(MediaRecorder mediaRecorder) {
        this.mediaRecorder = mediaRecorder;
    }

    public Track getCurrentTrack() {
        return currentTrack;
    }

    public void setCurrentTrack(Track currentTrack) {
        this.currentTrack = currentTrack;
    }


    /**
     * Stores the limit in milliseconds as a string preference under TIME_REMINDER, where
     * getTotalDuration reads it back. Because it lives in preferences, it outlasts this service
     * instance.
     */
    public void setTotalDuration(long totalDuration) {
        SharedPreferenceManger.getInstance(this).setReminder(Constants.TIME_REMINDER, String.valueOf(totalDuration));
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    /**
     * Returns the stored limit in milliseconds, or 1800000 ms (30 minutes) when no value is
     * stored. A stored value that is not a number makes Long.parseLong throw
     * NumberFormatException.
     */
    public long getTotalDuration() {
        if (SharedPreferenceManger.getInstance(this).getReminder(Constants.TIME_REMINDER) != ""
                && SharedPreferenceManger.getInstance(this).getReminder(Constants.TIME_REMINDER) != null)
            return Long.parseLong(SharedPreferenceManger.getInstance(this).getReminder(Constants.TIME_REMINDER));
        else
            return 1800000;
    }

    /**
     * Removing the callback before posting keeps at most one tick pending, so repeated play or
     * resume calls do not make the time count faster.
     */
    private void startHandlerProgress() {
        mHandler.removeCallbacks(runnable);
        mHandler.postDelayed(runnable, 1000);
    }

    @Override
    public void onCreate() {
        // Both players are created once here and reused. Track changes reset them instead of
        // creating new ones, and onDestroy releases them.
        player = new MediaPlayer();
        minorPlayer = new MediaPlayer();
        if (serviceReceiver != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Constants.ACTION.PLAY_ACTION);
            intentFilter.addAction(Constants.ACTION.Pause_ACTION);
            intentFilter.addAction(Constants.ACTION.PREV_ACTION);
            intentFilter.addAction(Constants.ACTION.STARTFOREGROUND_ACTION);
            intentFilter.addAction(Constants.ACTION.NEXT_ACTION);
            intentFilter.addAction(Constants.ACTION.STOPFOREGROUND_ACTION);
            intentFilter.addAction(Constants.ACTION.Repeate_ACTION);
            // The RECEIVER_NOT_EXPORTED flag exists from API 33. It keeps the receiver from
            // getting broadcasts sent by other apps; below API 33 the app's own signature
            // permission does that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(serviceReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(serviceReceiver, intentFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
            }
        }
    }

    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("test", "onStartCommand: ");
        // START_STICKY lets the system recreate the service after it is killed and call this
        // method with a null intent, which playTrack ignores.
        playTrack(intent);
        return START_STICKY;
    }

    /**
     * Finds the current track by name in TrackData's list and switches to the entry after it. The
     * loop stops one short of the end, so on the last track nothing happens, and currentTrack must
     * not be null. If the new source fails to load, currentTrack already points at the new track
     * and playback is paused instead.
     */
    public void nextTrack() {
        minorPlayerIsCurrentPlayer = false;
        List<Track> tracks = TrackData.getInstance().getmTracks();

        for (int i = 0; i < tracks.size() - 1; i++) {

            if (tracks.get(i).getTrackName().equals(currentTrack.getTrackName())) {
                Uri audioResourceURI = Uri.parse(tracks.get(i + 1).getTrackURI());
                currentTrack = tracks.get(i + 1);

                // reset returns each player to the idle state that setDataSource requires,
                // whatever state it was in.
                player.reset();
                minorPlayer.reset();

                if (!setResource(audioResourceURI)) {
                    pauseTrack();
                    return;
                }
                player.start();
                TrackData.getInstance().setCurrentTrack(currentTrack);
                TrackData.getInstance().setmTracksHistory(currentTrack);
                ObserverManger.getInstance().playState();
                ObserverManger.getInstance().addObserverTrackChange();
                // Runs after player.start(), so the idle minorPlayer is loaded with the new track
                // and chained as player's next.
                repetitionTrack();
                showNotification(Constants.ACTION.PLAY_ACTION);
                startHandlerProgress();
                break;

            }
        }
    }

    private void resetTime() {
        elapsedTime = 0;
        minorPlayerIsCurrentPlayer = false;

    }

    /**
     * Works like nextTrack but moves toward the start of the list, and on the first track it
     * returns without any change. The loop does not break after a switch; the new current track
     * sits at index i-1, which has already been passed, so it matches again only if a later entry
     * has the same name.
     */
    public void prevTrack() {
        minorPlayerIsCurrentPlayer = false;

        List<Track> tracks = TrackData.getInstance().getmTracks();
        for (int i = 0; i < tracks.size(); i++) {
            if (tracks.get(i).getTrackName().equals(currentTrack.getTrackName())) {

                if (i == 0)
                    return;

                Uri audioResourceURI = Uri.parse(tracks.get(i - 1).getTrackURI());
                currentTrack = tracks.get(i - 1);

                player.reset();
                minorPlayer.reset();

                if (!setResource(audioResourceURI)) {
                    pauseTrack();
                    return;
                }
                player.start();
                TrackData.getInstance().setCurrentTrack(currentTrack);
                TrackData.getInstance().setmTracksHistory(currentTrack);
                ObserverManger.getInstance().playState();
                ObserverManger.getInstance().addObserverTrackChange();
                showNotification(Constants.ACTION.PLAY_ACTION);
                repetitionTrack();
                startHandlerProgress();
            }
        }
    }

    /**
     * Starts the track carried as a Parcelable extra under Constants.TRACK. A null intent is
     * ignored, but an intent without that extra leaves currentTrack null and getTrackURI throws
     * NullPointerException. Unlike next and previous, this zeroes the elapsed time first.
     */
    public void playTrack(Intent intent) {
        if (intent == null)
            return;
        resetTime();
        this.currentTrack = intent.getParcelableExtra(Constants.TRACK);
        Uri audioResourceURI = Uri.parse(this.currentTrack.getTrackURI());
        player.reset();
        minorPlayer.reset();
        if (!setResource(audioResourceURI)) {
            pauseTrack();
            return;
        }
        player.start();
        startHandlerProgress();
        TrackData.getInstance().setCurrentTrack(this.currentTrack);
        TrackData.getInstance().setmTracksHistory(currentTrack);
        ObserverManger.getInstance().playState();
        repetitionTrack();
        showNotification(Constants.ACTION.PLAY_ACTION);
    }

    /**
     * Restarts whichever player was sounding when playback paused, chosen by
     * minorPlayerIsCurrentPlayer, and restarts the tick so elapsed time counts again.
     */
    public void resumeTrack() {
        if (!minorPlayerIsCurrentPlayer)
            player.start();
        else
            minorPlayer.start();
        ObserverManger.getInstance().playState();
        showNotification(Constants.ACTION.PLAY_ACTION);
        startHandlerProgress();

    }

    /**
     * Pauses both players because either one may be the one sounding. Removing the runnable
     * freezes elapsed time until resumeTrack restarts it.
     */
    public void pauseTrack() {
        player.pause();
        minorPlayer.pause();
        ObserverManger.getInstance().pauseState();
        showNotification(Constants.ACTION.Pause_ACTION);
        mHandler.removeCallbacks(runnable);

    }

    private void showNotification(String intentAction) {
        // Passes this service as both constructor arguments. sendNotification below is the route
        // by which a notification reaches startForeground.
        new CustomNotificationManager(this, this, intentAction);
    }

    /**
     * prepare() is synchronous, so it blocks until the source is ready. Returns false when the
     * source can't be opened or prepared; callers then pause instead of starting the player.
     */
    private boolean setResource(Uri audioResourceURI) {
        // A null URI skips loading and returns true, so callers go on to start the player.
        if (audioResourceURI != null) {
            try {
                player.setDataSource(this, audioResourceURI);
            } catch (Exception e) {
                Log.d("show error", "setResource: " + e.getMessage());
                return false;
            }
            try {
                player.prepare();
            } catch (Exception e) {
                Log.d("show error2", "setResource: " + e.getMessage());
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Releasing both players and unregistering the receiver here undoes their creation and
        // registration in onCreate.
        ObserverManger.getInstance().stopState();
        player.stop();
        minorPlayer.stop();
        player.release();
        minorPlayer.release();
        if (recorderPlayerIsPlaying) {
            mediaRecorder.stop();
            mediaRecorder.release();
        }
        unregisterReceiver(serviceReceiver);
        mHandler.removeCallbacks(runnable);
        // Passing true also removes the foreground notification.
        stopForeground(true);
        CustomNotificationManager.cancelNotification(this);
        super.onDestroy();
    }

    @Override
    public void sendNotification(Notification notification) {
        // Every call uses notification id 1, so each new notification replaces the one shown
        // before.
        startForeground(1, notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public class LocalBinder extends Binder {
        public MyService getService() {
            // Return this service instance so clients can call public methods
            return MyService.this;
        }
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Runs when the app's task is removed. It stops playback and the recorder, removes the
        // notification and the tick, and clears TrackData through removeInstance. Unlike
        // onDestroy, it leaves the players unreleased and the receiver registered.
        player.stop();
        minorPlayer.stop();
        if (recorderPlayerIsPlaying) {
            mediaRecorder.stop();
            mediaRecorder.release();
            recorderPlayerIsPlaying = false;
        }
        stopForeground(true);
        CustomNotificationManager.cancelNotification(this);
        mHandler.removeCallbacks(runnable);
        TrackData.getInstance().removeInstance();

    }

    // Two players alternate via setNextMediaPlayer so the current track loops without a gap.
    public void repetitionTrack() {
        // Both completion listeners capture res, so each loop reloads the track that was current
        // when repetitionTrack last ran.
        final Uri res = Uri.parse(currentTrack.getTrackURI());

        // Loads the same track into whichever player is idle and chains it after the sounding one
        // through setNextMediaPlayer, so the prepared player starts at the end with no gap.
        // Example: after playTrack, player is sounding, so minorPlayer is loaded and set as
        // player's next.
        if (minorPlayerIsCurrentPlayer) {

            try {
                player.reset();
                player.setDataSource(this, res);
            } catch (IOException e) {
                Log.d("error", "repetitionTrack: datasource player" + e.getMessage());

                e.printStackTrace();
            }
            try {
                player.prepare();

                minorPlayer.setNextMediaPlayer(player);
            } catch (IOException | IllegalStateException e) {
                Log.d("error", "repetitionTrack: prepare player" + e.getMessage());

                e.printStackTrace();
            }
        } else {
            try {
                minorPlayer.reset();
                minorPlayer.setDataSource(this, res);
            } catch (IOException e) {
                Log.d("error", "repetitionTrack: minor setData" + e.getMessage());

                e.printStackTrace();
            }
            try {
                minorPlayer.prepare();
                player.setNextMediaPlayer(minorPlayer);

            } catch (IOException | IllegalStateException e) {
                Log.d("error", "repetitionTrack minor prepare: " + e.getMessage());

                e.printStackTrace();
            }
        }

        // When player finishes, minorPlayer has already taken over, so the flag turns true, player
        // reloads the track, and player is chained after minorPlayer for the next loop. Each call
        // to repetitionTrack replaces these listeners.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                minorPlayerIsCurrentPlayer = true;
                try {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(MyService.this, res);
                    mediaPlayer.prepare();

                } catch (IOException e) {
                    e.printStackTrace();
                    Log.d("error", "onCompletion: " + e.getMessage());

                }
                minorPlayer.setNextMediaPlayer(player);

            }
        });

        // Makes the same hand-off in the other direction. After minorPlayer finishes, player is
        // sounding again, and minorPlayer reloads the track and is chained after player.
        minorPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                minorPlayerIsCurrentPlayer = false;

                try {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(MyService.this, res);
                    mediaPlayer.prepare();

                } catch (IOException e) {
                    e.printStackTrace();
                    Log.d("error", "onCompletion: " + e.getMessage());

                }

                player.setNextMediaPlayer(mediaPlayer);
            }
        });
    }

}
