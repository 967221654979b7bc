/*
 * Drives a playback screen for the current track: it binds to MyService, mirrors the service's
 * play state in the play icon and artwork size, and runs a once-per-second countdown of the
 * remaining timer time. Track data comes from the TrackData singleton. Play, pause, next, previous
 * and repeat requests go out through inherited send methods rather than direct service calls. A 0
 * to 100 seekbar picks the timer length, which showDuration converts to a duration, stores in the
 * service and saves through SharedPreferenceManger. Two volume sliders, one on screen and one in
 * the headset dialog, are kept in step with the music stream volume, and service-dependent work
 * waits for onServiceConnected because binding completes after onCreate.
 */
package com.solvanix.whitenoise.activties;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.solvanix.whitenoise.Dialogs.HeadsetDialog;
import com.solvanix.whitenoise.R;
import com.solvanix.whitenoise.broadcastreceiver.MusicIntentReceiver;
import com.solvanix.whitenoise.databinding.ActivityTrackDetailsBinding;
import com.solvanix.whitenoise.manger.ObserverManger;
import com.solvanix.whitenoise.manger.Observers;
import com.solvanix.whitenoise.model.Track;
import com.solvanix.whitenoise.model.TrackData;
import com.solvanix.whitenoise.services.MyService;
import com.solvanix.whitenoise.utils.Constants;
import com.solvanix.whitenoise.utils.SharedPreferenceManger;
import com.solvanix.whitenoise.utils.TimeFormatter;

/**
 * Receives play-state events as an ObserverManger observer, seekbar changes from three sliders,
 * and headset-plug updates through BroadCastCallback.
 */
public class TrackDetails extends BaseMediaPlayerActivity implements View.OnClickListener, Observers, Observers.TrackStats, SeekBar.OnSeekBarChangeListener, BroadCastCallback {
    private AudioManager audioManager;
    /**
     * Holds either a raw 0 to 100 timer seekbar position or the duration showDuration converted it
     * to. The conversion leaves values above 100 untouched, so both forms can pass through
     * showDuration.
     */
    private long totalDuration;
    private ActivityTrackDetailsBinding activityTrackDetailsBinding;
    private Track mCurrentTrack;
    /**
     * Created lazily by showDuration and shared by every countdown loop, so clearing its callbacks
     * stops whichever loop is running.
     */
    private Handler mTimerHandler;
    private boolean mServiceIsBound;
    private int progressNum;
    private SeekBar seekBarDialog;
    private Dialog dialog;
    private HeadsetDialog headsetDialog;
    private String deviceName;
    /**
     * The plug state last reported to setDeviceName; it changes how setAudioManager fills the
     * volume sliders.
     */
    private Boolean isPlugged = false;
    private MusicIntentReceiver musicIntentReceiver;
    private TimeFormatter timeFormatter = new TimeFormatter();
    private MyService mBoundService;
    /**
     * Connection callbacks arrive on the main thread after onCreate has returned, so the views,
     * dialog and current track are ready by the time the service reference is used here.
     */
    public ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            MyService.LocalBinder binder = (MyService.LocalBinder) service;
            mBoundService = binder.getService();
            mServiceIsBound = true;
            // Starts from the duration the service already holds, which is a converted value after
            // any earlier visit, so the countdown continues with the chosen length.
            totalDuration = mBoundService.getTotalDuration();
            setPlayerImageView();
            initializeSeekBar();
            showDuration();
        }

        // Only the flag is cleared; mBoundService keeps its last reference.
        public void onServiceDisconnected(ComponentName className) {
            mServiceIsBound = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityTrackDetailsBinding = DataBindingUtil.setContentView(this, R.layout.activity_track_details);
        // Binding is asynchronous, so the calls below run before onServiceConnected and must not
        // depend on mBoundService.
        doBindService();
        initElements();
        displayTrackData();
        // Must follow initElements, which creates the headset dialog whose seekbar is wired here.
        setViewsListeners();
        setAudioManager();
        // Needs mCurrentTrack, which displayTrackData loads.
        checkFavoriteTrack();
    }

    private void initElements() {
        // Registering here lets ObserverManger deliver playState, pauseState, changeTrack and
        // stopState; onDestroy removes this observer again.
        ObserverManger.getInstance().addTrackStateObservers(this);
        dialog = new Dialog(TrackDetails.this);
        headsetDialog = new HeadsetDialog(this, dialog);
        musicIntentReceiver = new MusicIntentReceiver(this);
        seekBarDialog = headsetDialog.getSeekBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        // Paired with the unregister in onPause; unregistering a receiver that is not registered
        // throws IllegalArgumentException, so the two must stay in matching lifecycle methods.
        registerReceiver(musicIntentReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(musicIntentReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        doUnbindService();
        ObserverManger.getInstance().deleteObservers(this);
        // the timer only exists once the service has connected
        if (mTimerHandler != null)
            mTimerHandler.removeCallbacksAndMessages(null);
    }

    private void checkFavoriteTrack() {
        // The orange icon marks a track that is not a favorite and the like icon a favorite one,
        // the same mapping the toggle in onClick uses.
        if (!mCurrentTrack.getFavorite())
            activityTrackDetailsBinding.favoriteIcon.setImageResource(R.drawable.favoriteorange);
        else
            activityTrackDetailsBinding.favoriteIcon.setImageResource(R.drawable.like);
    }

    private void setViewsListeners() {
        // set onclick of buttons to view controller
        activityTrackDetailsBinding.play.setOnClickListener(this);
        activityTrackDetailsBinding.next.setOnClickListener(this);
        activityTrackDetailsBinding.prev.setOnClickListener(this);
        // One listener serves the timer seekbar and both volume sliders; onProgressChanged tells
        // them apart by view id.
        activityTrackDetailsBinding.loudness.setOnSeekBarChangeListener(this);
        activityTrackDetailsBinding.seekbar.setOnSeekBarChangeListener(this);
        seekBarDialog.setOnSeekBarChangeListener(this);
        activityTrackDetailsBinding.favoriteIcon.setOnClickListener(this);
        activityTrackDetailsBinding.musicList.setOnClickListener(this);

    }

    private void setAudioManager() {
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // With a headset plugged the sliders start at half the stream volume, for example a stream
        // volume of 10 shows as 5; for this reason the volume key handler reads the stream volume
        // rather than a slider.
        if (isPlugged) {
            headsetDialog.getSeekBar().setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / 2);
            headsetDialog.getSeekBar().setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            activityTrackDetailsBinding.loudness.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / 2);
            activityTrackDetailsBinding.loudness.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        } else {
            // Without a headset the sliders show the stream volume directly.
            headsetDialog.getSeekBar().setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            activityTrackDetailsBinding.loudness.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            activityTrackDetailsBinding.loudness.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            headsetDialog.getSeekBar().setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play:
                // Counts as playing if either the main or the minor player is playing.
                // mBoundService is only set once the service has connected; until then play resumes.
                if (MyService.IS_SERVICE_RUNNING && mBoundService != null && (mBoundService.getPlayer().isPlaying() || mBoundService.getMinorPlayer().isPlaying()))
                    sendPauseBroadcast();
                else
                    sendResumeBroadcast();
                break;
            case R.id.next:
                sendNextBroadcast();
                break;
            case R.id.prev:
                sendPrevBroadcast();
                break;
            // Flips the favorite flag, writes the track back to TrackData so the shared current
            // track matches, saves it through trackViewModel and swaps the icon to match.
            case R.id.favorite_icon:
                if (!mCurrentTrack.getFavorite()) {
                    mCurrentTrack.setFavorite(true);
                    TrackData.getInstance().setCurrentTrack(mCurrentTrack);
                    trackViewModel.update(mCurrentTrack);
                    activityTrackDetailsBinding.favoriteIcon.setImageResource(R.drawable.like);
                } else {
                    mCurrentTrack.setFavorite(false);
                    TrackData.getInstance().setCurrentTrack(mCurrentTrack);
                    trackViewModel.update(mCurrentTrack);
                    activityTrackDetailsBinding.favoriteIcon.setImageResource(R.drawable.favoriteorange);
                }
                break;
            case R.id.music_list:
                // Opens the track list screen on top of this one; this activity is not finished.
                startActivity(new Intent(TrackDetails.this, MainActivity.class));
                break;
        }
    }

    private void displayTrackData() {
        // Reads the current track anew on every call, so playState and changeTrack pick up a
        // change of the current track.
        mCurrentTrack = TrackData.getInstance().getCurrentTrack();
        activityTrackDetailsBinding.trackTitle.setText(mCurrentTrack.getTrackName());
        activityTrackDetailsBinding.trackFullName.setText(mCurrentTrack.getTrackFullName());
        activityTrackDetailsBinding.gifImg.setImageURI(Uri.parse(mCurrentTrack.getTrackImage()));
        // Clips the artwork to the outline the view's background provides.
        activityTrackDetailsBinding.gifImg.setClipToOutline(true);
    }

    @Override
    public void playState() {
        // A play event can follow a track change, so the title, artwork and favorite icon are
        // refreshed before the icon switches to pause.
        displayTrackData();
        checkFavoriteTrack();
        activityTrackDetailsBinding.play.setImageResource(R.drawable.baseline_pause_black_18dp);
        // Playing enlarges the artwork to 0.9 scale and pausing shrinks it to 0.7, each over 500
        // milliseconds.
        resizeImgLarger();
    }

    @Override
    public void pauseState() {
        activityTrackDetailsBinding.play.setImageResource(R.drawable.baseline_play_black_18dp);
        resizeImgSmaller();
    }

    private void resizeImgSmaller() {
        // animate() returns the view's single animator, so the scaleY and scaleX calls run
        // together.
        activityTrackDetailsBinding.gifImg.animate().scaleY(0.7f).setDuration(500);
        activityTrackDetailsBinding.gifImg.animate().scaleX(0.7f).setDuration(500);
    }

    private void resizeImgLarger() {
        activityTrackDetailsBinding.gifImg.animate().scaleY(0.9f).setDuration(500);
        activityTrackDetailsBinding.gifImg.animate().scaleX(0.9f).setDuration(500);
    }

    @Override
    public void changeTrack() {
        displayTrackData();
        checkFavoriteTrack();
        // Uses the last device name reported to setDeviceName, which is null until a headset
        // broadcast has arrived.
        headsetDialog.setDialogData(deviceName);
    }

    @Override
    public void stopState() {
        // setProgress reports fromUser false, so this resets only the bar, not the timer duration
        // or the countdown.
        activityTrackDetailsBinding.seekbar.setProgress(0);
    }

    private void setPlayerImageView() {
        // Called only from onServiceConnected, so mBoundService is set here.
        if (MyService.IS_SERVICE_RUNNING && (mBoundService.getPlayer().isPlaying() || mBoundService.getMinorPlayer().isPlaying()))
            playState();
        else
            pauseState();

    }

    @Override
    public void setBroadCastActionVolume(int volume) {
    }

    void doBindService() {
        // bindService returns whether the binding is being made, so the flag can be true before
        // onServiceConnected runs.
        mServiceIsBound = bindService(new Intent(this, MyService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    void doUnbindService() {
        // Runs from onDestroy whatever bindService returned.
        unbindService(mServiceConnection);
    }

    private void initializeSeekBar() {

        // The bar always spans 0 to 100; its position is the saved timer choice, or 38 when none
        // is saved.
        if (mBoundService != null && mBoundService.getPlayer() != null) {
            activityTrackDetailsBinding.seekbar.setMax(100);
            if ((SharedPreferenceManger.getInstance(this).getReminder(Constants.TIME_PROGRESSBAR) != "" && SharedPreferenceManger.getInstance(this).getReminder(Constants.TIME_PROGRESSBAR) != null))
                activityTrackDetailsBinding.seekbar.setProgress(Integer.parseInt(SharedPreferenceManger.getInstance(this).getReminder(Constants.TIME_PROGRESSBAR)));
            else {
                // A position of 38 converts to 1800000 in showDuration.
                activityTrackDetailsBinding.seekbar.setProgress(38);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Nothing is applied until the service is bound, so moves made before that are dropped.
        if (mBoundService != null && mBoundService.getPlayer() != null) {
            // Only user drags on the timer bar change the timer; programmatic setProgress calls
            // arrive with fromUser false and fall through both branches.
            if (seekBar.getId() == R.id.seekbar && fromUser) {
                // The raw position is stored here and converted inside showDuration, and resetting
                // elapsed time to 0 makes the countdown start from the full new length. Example:
                // dragging to 50 saves "50", sets elapsed to 0 and showDuration turns 50 into
                // 5400000.
                totalDuration = progress;
                SharedPreferenceManger.getInstance(this).setReminder(Constants.TIME_PROGRESSBAR, String.valueOf(progress));
                activityTrackDetailsBinding.seekbar.setProgress(progress);
                mBoundService.setElapsedTime(0);
                showDuration();
            } else if (fromUser && (seekBar.getId() == R.id.loudness || seekBar.getId() == headsetDialog.getSeekBar().getId())) {
                // Sets the stream volume to the slider position and mirrors it into both sliders;
                // those setProgress calls report fromUser false, so they do not loop back here.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                headsetDialog.getSeekBar().setProgress(progress);
                activityTrackDetailsBinding.loudness.setProgress(progress);
            }
        }
    }

    private void showDuration() {
        // One handler for the screen: the previous countdown loop is removed before a new one.
        if (mTimerHandler == null)
            mTimerHandler = new Handler();
        // Clearing the handler first keeps a single countdown loop running however often the timer
        // is changed.
        mTimerHandler.removeCallbacksAndMessages(null);
        // Called on the main thread, so the first tick runs immediately; later ticks run every
        // 1000 ms and read totalDuration as it is then, after the conversion below.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Remaining time is total minus elapsed, shown as 0 once elapsed passes the total
                // rather than going negative.
                if (totalDuration >= mBoundService.getElapsedTime())
                    activityTrackDetailsBinding.startTime.setText(timeFormatter.setDuration(totalDuration - mBoundService.getElapsedTime()));
                else
                    activityTrackDetailsBinding.startTime.setText(timeFormatter.setDuration(0));
                // Reposts itself, so the label updates every second until
                // removeCallbacksAndMessages clears the handler.
                mTimerHandler.postDelayed(this, 1000);
            }
        });
        // Converts a seekbar position to a duration: positions 34 to 68 rise in steps of 300000
        // from 600000, 68 to 80 in steps of 900000, 80 to 84 in steps of 1800000 and 84 to 100 in
        // steps of 3600000, ending at 86400000. Example: 50 is 16 steps past 34, giving 600000 +
        // 16 × 300000 = 5400000.
        if (totalDuration == 100) {
            totalDuration = 86400000;
        } else if (totalDuration == 99) {
            totalDuration = 82800000;
        } else if (totalDuration == 98) {
            totalDuration = 79200000;
        } else if (totalDuration == 97) {
            totalDuration = 75600000;
        } else if (totalDuration == 96) {
            totalDuration = 72000000;
        } else if (totalDuration == 95) {
            totalDuration = 68400000;
        } else if (totalDuration == 94) {
            totalDuration = 64800000;
        } else if (totalDuration == 93) {
            totalDuration = 61200000;
        } else if (totalDuration == 92) {
            totalDuration = 57600000;
        } else if (totalDuration == 91) {
            totalDuration = 54000000;
        } else if (totalDuration == 90) {
            totalDuration = 50400000;
        } else if (totalDuration == 89) {
            totalDuration = 46800000;
        } else if (totalDuration == 88) {
            totalDuration = 43200000;
        } else if (totalDuration == 87) {
            totalDuration = 39600000;
        } else if (totalDuration == 86) {
            totalDuration = 36000000;
        } else if (totalDuration == 85) {
            totalDuration = 32400000;
        } else if (totalDuration == 84) {
            totalDuration = 28800000;
        } else if (totalDuration == 83) {
            totalDuration = 27000000;
        } else if (totalDuration == 82) {
            totalDuration = 25200000;
        } else if (totalDuration == 81) {
            totalDuration = 23400000;
        } else if (totalDuration == 80) {
            totalDuration = 21600000;
        } else if (totalDuration == 79) {
            totalDuration = 20700000;
        } else if (totalDuration == 78) {
            totalDuration = 19800000;
        } else if (totalDuration == 77) {
            totalDuration = 18900000;
        } else if (totalDuration == 76) {
            totalDuration = 18000000;
        } else if (totalDuration == 75) {
            totalDuration = 17100000;
        } else if (totalDuration == 74) {
            totalDuration = 16200000;
        } else if (totalDuration == 73) {
            totalDuration = 15300000;
        } else if (totalDuration == 72) {
            totalDuration = 14400000;
        } else if (totalDuration == 71) {
            totalDuration = 13500000;
        } else if (totalDuration == 70) {
            totalDuration = 12600000;
        } else if (totalDuration == 69) {
            totalDuration = 11700000;
        } else if (totalDuration == 68) {
            totalDuration = 10800000;
        } else if (totalDuration == 67) {
            totalDuration = 10500000;
        } else if (totalDuration == 66) {
            totalDuration = 10200000;
        } else if (totalDuration == 65) {
            totalDuration = 9900000;
        } else if (totalDuration == 64) {
            totalDuration = 9600000;
        } else if (totalDuration == 63) {
            totalDuration = 9300000;
        } else if (totalDuration == 62) {
            totalDuration = 9000000;
        } else if (totalDuration == 61) {
            totalDuration = 8700000;
        } else if (totalDuration == 60) {
            totalDuration = 8400000;
        } else if (totalDuration == 59) {
            totalDuration = 8100000;
        } else if (totalDuration == 58) {
            totalDuration = 7800000;
        } else if (totalDuration == 57) {
            totalDuration = 7500000;
        } else if (totalDuration == 56) {
            totalDuration = 7200000;
        } else if (totalDuration == 55) {
            totalDuration = 6900000;
        } else if (totalDuration == 54) {
            totalDuration = 6600000;
        } else if (totalDuration == 53) {
            totalDuration = 6300000;
        } else if (totalDuration == 52) {
            totalDuration = 6000000;
        } else if (totalDuration == 51) {
            totalDuration = 5700000;
        } else if (totalDuration == 50) {
            totalDuration = 5400000;
        } else if (totalDuration == 49) {
            totalDuration = 5100000;
        } else if (totalDuration == 48) {
            totalDuration = 4800000;
        } else if (totalDuration == 47) {
            totalDuration = 4500000;
        } else if (totalDuration == 46) {
            totalDuration = 4200000;
        } else if (totalDuration == 45) {
            totalDuration = 3900000;
        } else if (totalDuration == 44) {
            totalDuration = 3600000;
        } else if (totalDuration == 43) {
            totalDuration = 3300000;
        } else if (totalDuration == 42) {
            totalDuration = 3000000;
        } else if (totalDuration == 41) {
            totalDuration = 2700000;
        } else if (totalDuration == 40) {
            totalDuration = 2400000;
        } else if (totalDuration == 39) {
            totalDuration = 2100000;
        } else if (totalDuration == 38) {
            totalDuration = 1800000;
        } else if (totalDuration == 37) {
            totalDuration = 1500000;
        } else if (totalDuration == 36) {
            totalDuration = 1200000;
        } else if (totalDuration == 35) {
            totalDuration = 900000;
        } else if (totalDuration == 34) {
            totalDuration = 600000;
        } else if (totalDuration <= 33 && totalDuration >= 31) {
            totalDuration = 540000;
        } else if (totalDuration <= 30 && totalDuration >= 28) {
            totalDuration = 480000;
        } else if (totalDuration <= 27 && totalDuration >= 25) {
            totalDuration = 420000;
        } else if (totalDuration <= 24 && totalDuration >= 22) {
            totalDuration = 360000;
        } else if (totalDuration <= 21 && totalDuration >= 19) {
            totalDuration = 300000;
        } else if (totalDuration <= 18 && totalDuration >= 16) {
            totalDuration = 240000;
        } else if (totalDuration <= 15 && totalDuration >= 13) {
            totalDuration = 180000;
        } else if (totalDuration <= 12 && totalDuration >= 10) {
            totalDuration = 120000;
        } else if (totalDuration <= 9 && totalDuration >= 5) {
            totalDuration = 60000;
        } else if (totalDuration <= 4 && totalDuration >= 0) {
            totalDuration = 30000;
        }
        // Draws both labels at once instead of waiting for the next tick.
        activityTrackDetailsBinding.startTime.setText(timeFormatter.setDuration(totalDuration - mBoundService.getElapsedTime()));
        activityTrackDetailsBinding.endTime.setText(timeFormatter.setDuration(totalDuration));
        // Storing the converted value in the service lets the next onServiceConnected start from
        // it.
        mBoundService.setTotalDuration(totalDuration);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only releasing the timer bar sends the repetition broadcast; the volume sliders do not.
        if (seekBar.getId() == R.id.seekbar)
            sendRepetitionBroadCast();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Returns true so the system's own volume handling does not also run. The stream
            // volume is set here directly because the setProgress calls report fromUser false to
            // onProgressChanged. The step starts from the stream volume, since with a headset
            // plugged the sliders show half of it.
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + 1;
            activityTrackDetailsBinding.loudness.setProgress(volume);
            headsetDialog.getSeekBar().setProgress(volume);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // Volume down mirrors volume up, stepping one below the stream volume.
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - 1;
            activityTrackDetailsBinding.loudness.setProgress(volume);
            headsetDialog.getSeekBar().setProgress(volume);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            return true;

        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // finishAfterTransition plays any shared-element return transition before the activity
        // closes.
        finishAfterTransition();
        super.onBackPressed();
    }

    @Override
    public void setDeviceName(String deviceName, Boolean isPlugged) {
        // A plug change closes a dialog that is showing, so it is not left with the previous
        // device data.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        this.deviceName = deviceName;
        this.isPlugged = isPlugged;
        headsetDialog.setDialogData(deviceName);
        // Re-syncs both sliders with the stream volume under the new plug state.
        setAudioManager();

    }

}//Class
