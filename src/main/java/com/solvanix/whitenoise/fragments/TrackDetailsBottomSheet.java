/*
 * Shows the now-playing track in an expanded bottom sheet, with play/pause, next, previous,
 * favorite, volume and a sleep-timer slider. It binds to MyService in onResume and unbinds in
 * onPause; the controls only get listeners once the service connects, because their handlers read
 * the bound service. Observer callbacks redraw the sheet from the TrackData singleton, and
 * playback commands go to the host activity as action strings. totalDuration is shared between the
 * timer slider, a one-second countdown loop and the service: it holds a slider position of 0..100
 * until showDuration turns it into milliseconds and stores it back in the service.
 */
package com.solvanix.whitenoise.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.solvanix.whitenoise.R;
import com.solvanix.whitenoise.activties.BroadCastCallback;
import com.solvanix.whitenoise.activties.MainActivity;
import com.solvanix.whitenoise.broadcastreceiver.MusicIntentReceiver;
import com.solvanix.whitenoise.databinding.LayoutBottomSheetBinding;
import com.solvanix.whitenoise.manger.ObserverManger;
import com.solvanix.whitenoise.manger.Observers;
import com.solvanix.whitenoise.model.Track;
import com.solvanix.whitenoise.model.TrackData;
import com.solvanix.whitenoise.services.MyService;
import com.solvanix.whitenoise.utils.Constants;
import com.solvanix.whitenoise.utils.SharedPreferenceManger;
import com.solvanix.whitenoise.utils.TimeFormatter;
import com.solvanix.whitenoise.viewmodel.TrackViewModel;

import java.util.Objects;

public class TrackDetailsBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, Observers, Observers.TrackStats, SeekBar.OnSeekBarChangeListener , BroadCastCallback {
    private LayoutBottomSheetBinding bi;
    private TrackViewModel trackViewModel;
    private BottomSheetBehavior bottomSheetBehavior;
    private MyService mBoundService;
    private AudioManager audioManager;
    private boolean mServiceIsBound;
    private Track mCurrentTrack;
    private Handler mTimerHandler;
    /**
     * Set in onAttach from the host context; every play, skip and timer command goes through it.
     */
    private OnFragmentInteractionListener onFragmentInteractionListener;
    /**
     * Holds either a slider position (0..100) or a duration in milliseconds, depending on whether
     * showDuration has converted it yet.
     */
    private long totalDuration;
    private Boolean isPlugged=false;
    private TimeFormatter timeFormatter=new TimeFormatter();
    /**
     * Created and registered in onCreateDialog and unregistered in onDestroy, so it lives as long
     * as the fragment rather than the resume/pause cycle.
     */
    private MusicIntentReceiver musicIntentReceiver;

    public interface OnFragmentInteractionListener {
        void sendAction(String actionToPerform);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
       BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View sheetView = View.inflate(getContext(), R.layout.layout_bottom_sheet, null);
        bi= DataBindingUtil.bind(sheetView);
        dialog.setContentView(sheetView);
        // The behavior is taken from the container the dialog wraps the inflated view in, not from
        // sheetView itself.
        bottomSheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
        // Pads the sheet to half the physical screen height, e.g. a 2000 px tall display gives a
        // 1000 px minimum, so the expanded sheet has room below its content.
        bi.extraSpace.setMinimumHeight(Resources.getSystem().getDisplayMetrics().heightPixels / 2);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Swiping the sheet fully down closes the fragment instead of leaving an empty
                // dialog on screen.
                if (newState == BottomSheetBehavior.STATE_HIDDEN)
                    dismiss();
            }
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {}
        });
         musicIntentReceiver=new MusicIntentReceiver(this);
        // The receiver gets this fragment as its BroadCastCallback, so system volume changes come
        // back through setBroadCastActionVolume.
        getContext().registerReceiver(musicIntentReceiver,new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
        return dialog;
    }
    @Override
    public void onStart() {
        super.onStart();
        // Forced on each start so the sheet always opens fully rather than in the peek state.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkFavoriteTrack();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Created here, before binding, because showDuration uses it once the service connects.
        mTimerHandler = new Handler();
        trackViewModel= ViewModelProviders.of(this).get(TrackViewModel.class);
        // The view setup that needs the service happens in onServiceConnected, not here.
        doBindService();
        ObserverManger.getInstance().addTrackStateObservers(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Unbinding, removing the observer and clearing the handler together stop every path that
        // would touch the service or views while paused.
        doUnbindService();
        ObserverManger.getInstance().deleteObservers(this);
        mTimerHandler.removeCallbacksAndMessages(null);
    }
    /**
     * Leaves the icon as it is while no track is current. Only displayTrackData assigns it.
     */
    private void checkFavoriteTrack() {
        if (mCurrentTrack == null)
            return;
        if (!mCurrentTrack.getFavorite()) {
            bi.favoriteIcon.setImageResource(R.drawable.favoriteorange);
        } else {
            bi.favoriteIcon.setImageResource(R.drawable.like);
        }
    }
    private void setViewsListeners(){
        bi.play.setOnClickListener(this);
        bi.next.setOnClickListener(this);
        bi.prev.setOnClickListener(this);
        bi.loudness.setOnSeekBarChangeListener(this);
        bi.seekbar.setOnSeekBarChangeListener(this);
        bi.favoriteIcon.setOnClickListener(this);
        bi.musicList.setOnClickListener(this);
    }
    private void setAudioManager() {
        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        audioManager = (AudioManager) (getActivity().getSystemService(Context.AUDIO_SERVICE));
        // A volume of 10 puts the slider at 5 here; initializeSeekBar later overwrites it with the
        // full stream volume.
        bi.loudness.setProgress((audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) / 2);
        bi.loudness.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));

    }
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.music_list:
                startActivity( new Intent(getActivity(),MainActivity.class));
                break;
            case R.id.play:
                // The running flag is checked first, so the bound service is only dereferenced
                // when it reports itself running; either of its two players playing counts as
                // playing.
                if (MyService.IS_SERVICE_RUNNING&&(mBoundService.getPlayer().isPlaying()||mBoundService.getMinorPlayer().isPlaying())) {
                      onFragmentInteractionListener.sendAction(Constants.ACTION.Pause_ACTION);
                } else {
                    onFragmentInteractionListener.sendAction(Constants.ACTION.PLAY_ACTION);
                }
                break;
            case R.id.prev:
                onFragmentInteractionListener.sendAction(Constants.ACTION.PREV_ACTION);
                break;
            case R.id.next:
                onFragmentInteractionListener.sendAction(Constants.ACTION.NEXT_ACTION);
                break;
            case R.id.favorite_icon:
                if (mCurrentTrack == null)
                    break;
                // Flips the flag, writes the track to both the singleton and the view model, and
                // swaps the icon to match the new state.
                if (!mCurrentTrack.getFavorite()) {
                    mCurrentTrack.setFavorite(true);
                    TrackData.getInstance().setCurrentTrack(mCurrentTrack);
                    trackViewModel.update(mCurrentTrack);
                    bi.favoriteIcon.setImageResource(R.drawable.like);
                } else {
                    mCurrentTrack.setFavorite(false);
                    TrackData.getInstance().setCurrentTrack(mCurrentTrack);
                    trackViewModel.update(mCurrentTrack);
                    bi.favoriteIcon.setImageResource(R.drawable.favoriteorange);
                }
                break;

        }
    }
    private void displayTrackData() {
        // Refreshes the cached track from the singleton; a null track leaves the previous title,
        // text and image on screen.
        mCurrentTrack = TrackData.getInstance().getCurrentTrack();
        if (mCurrentTrack != null) {
            bi.trackTitle.setText(mCurrentTrack.getTrackName());
            bi.trackFullName.setText(mCurrentTrack.getTrackFullName());
            bi.gifImg.setImageURI(Uri.parse(mCurrentTrack.getTrackImage()));
            bi.gifImg.setClipToOutline(true);
        }
    }
    @Override
    public void playState() {
        displayTrackData();
        checkFavoriteTrack();
        // The button shows the pause icon while playing, and the image grows to 0.9 scale;
        // pauseState shows the play icon and shrinks it to 0.7, each over 500 ms.
        bi.play.setImageResource(R.drawable.baseline_pause_black_18dp);
        resizeImgLarger();

    }
    @Override
    public void pauseState() {
        displayTrackData();
        checkFavoriteTrack();
        bi.play.setImageResource(R.drawable.baseline_play_black_18dp);
        resizeImgSmaller();

    }
    private void resizeImgSmaller(){
        bi.gifImg.animate().scaleY(0.7f).setDuration(500);
        bi.gifImg.animate().scaleX(0.7f).setDuration(500);
    }
    private void resizeImgLarger(){
        bi.gifImg.animate().scaleY(0.9f).setDuration(500);
        bi.gifImg.animate().scaleX(0.9f).setDuration(500);
    }
    @Override
    public void changeTrack() {
        displayTrackData();
    }
    @Override
    public void stopState() {
        // Only the slider is reset; the countdown text keeps whatever the timer loop last wrote.
        bi.seekbar.setProgress(0);
    }
    private void setPlayerImageView(){
        // Picks the play or pause look from the players' actual state, so the sheet is right when
        // it opens without waiting for an observer callback.
        if (MyService.IS_SERVICE_RUNNING&&(mBoundService.getPlayer().isPlaying()||mBoundService.getMinorPlayer().isPlaying())) {
            playState();
        } else {
            pauseState();
        }
    }
    private void doBindService() {
        Intent intent= new Intent(getActivity(), MyService.class);
        // BIND_AUTO_CREATE starts the service if needed; requireNonNull throws
        // NullPointerException when the fragment has no activity.
        mServiceIsBound= Objects.requireNonNull(getActivity()).bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);

    }
    private void doUnbindService() {
        Objects.requireNonNull(getActivity()).unbindService(mServiceConnection);
    }
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder iBinder) {
            // The cast succeeds only because the service hands back its own LocalBinder within the
            // same process.
            MyService.LocalBinder binder = (MyService.LocalBinder) iBinder;
            mBoundService = binder.getService();
            mServiceIsBound = true;
            // The order matters: totalDuration must be read before showDuration, and
            // setAudioManager must run before initializeSeekBar, which reads audioManager.
            totalDuration=mBoundService.getTotalDuration();
            setViewsListeners();
            setAudioManager();
            setPlayerImageView();
            initializeSeekBar();
            showDuration();

        }
        @Override
        public void onServiceDisconnected(ComponentName className) {
            mServiceIsBound = false;
        }

    };
    private void initializeSeekBar() {
        if (mBoundService != null  && (mBoundService.getPlayer() != null )) {
            bi.seekbar.setMax(100);
            bi.loudness.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            // Reads the saved slider position, skipping both an empty and a null value; a saved
            // string that is not an integer would make parseInt throw NumberFormatException.
            if (!"".equals(SharedPreferenceManger.getInstance(getActivity()).getReminder(Constants.TIME_PROGRESSBAR)) && SharedPreferenceManger.getInstance(getActivity()).getReminder(Constants.TIME_PROGRESSBAR) != null) {
                bi.seekbar.setProgress(Integer.parseInt(SharedPreferenceManger.getInstance(getActivity()).getReminder(Constants.TIME_PROGRESSBAR)));
            } else {
                // With nothing saved, position 38 is used, which showDuration maps to 1800000 ms
                // (30 min).
                bi.seekbar.setProgress(38);
            }
            // Moves the time labels to sit over the thumb: with width 600, padding 20 on each side
            // and progress 38 of 100, x = 560 × 0.38 = 212.8 px.
            float x = ((float) (bi.seekbar.getWidth() - bi.seekbar.getPaddingLeft() - bi.seekbar.getPaddingRight()) * (((float) bi.seekbar.getProgress()) / ((float) bi.seekbar.getMax())));
            bi.time.setTranslationX(x);
            bi.endTime.setTranslationX(x);
        }
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The fromUser check keeps the programmatic setProgress calls below from re-entering this
        // handler.
        if (mBoundService != null  && (mBoundService.getPlayer() != null )&&fromUser) {
            if (seekBar.getId() == R.id.seekbar) {
                float x = ((float) (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) * (((float) seekBar.getProgress()) / ((float) seekBar.getMax())));
                bi.time.setTranslationX(x);
                bi.endTime.setTranslationX(x);
                // Stores the raw slider position; showDuration converts it to milliseconds, saves
                // it to the service and restarts the countdown.
                totalDuration=progress;
                SharedPreferenceManger.getInstance(getActivity()).setReminder(Constants.TIME_PROGRESSBAR, String.valueOf(progress));
                bi.seekbar.setProgress(progress);
                // Resetting elapsed time makes the new timer count down from its full length.
                mBoundService.setElapsedTime(0);
                showDuration();


            } else if (seekBar.getId() == R.id.loudness) {
                // Flag 0 changes the music stream volume without showing the system volume panel.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                bi.loudness.setProgress(progress);
            }
        }
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }
    @SuppressLint("SetTextI18n")
    private void showDuration() {
        // When called on the UI thread, runOnUiThread runs this tick at once, before the
        // conversion below, whose text is overwritten after it. Later ticks read the converted
        // totalDuration. Each call replaces the previous one-second loop, and onPause's
        // removeCallbacksAndMessages clears the last one.
        mTimerHandler.removeCallbacksAndMessages(null);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Remaining time is clamped at zero once elapsed time passes the total.
                if (totalDuration >= mBoundService.getElapsedTime()) {
                    bi.startTime.setText(timeFormatter.setDuration(totalDuration - mBoundService.getElapsedTime()));
                }else {
                    bi.startTime.setText(timeFormatter.setDuration(0));

                }
                mTimerHandler.postDelayed(this, 1000);
            }
        });
        // Converts a slider position to milliseconds. 100 down to 84 step by one hour (86400000 to
        // 28800000), 84 to 80 by 30 minutes, 80 to 68 by 15 minutes, and 68 to 34 by 5 minutes.
        // Below 34, each band of three positions shares a whole minute, 5–9 give 60000 and 0–4
        // give 30000. Any value outside 0..100, such as an already converted duration read from
        // the service, matches no branch and passes through unchanged.
        if (totalDuration==100){
            totalDuration= 86400000;
        }
        else if (totalDuration==99){
            totalDuration= 82800000;
        }
        else if (totalDuration==98){
            totalDuration= 79200000;
        }
        else if (totalDuration==97){
            totalDuration= 75600000;
        }
        else if (totalDuration==96){
            totalDuration= 72000000;
        }
        else if (totalDuration==95){
            totalDuration= 68400000;
        }
        else if (totalDuration==94){
            totalDuration= 64800000;
        }
        else if (totalDuration==93){
            totalDuration= 61200000;
        }
        else if (totalDuration==92){
            totalDuration= 57600000;
        }
        else if (totalDuration==91){
            totalDuration= 54000000;

        }
        else if (totalDuration==90){
            totalDuration= 50400000;

        }
        else if (totalDuration==89){
            totalDuration= 46800000;

        }
        else if (totalDuration==88){
            totalDuration= 43200000;

        }
        else if (totalDuration==87){
            totalDuration= 39600000;

        }
        else if (totalDuration==86){
            totalDuration= 36000000;

        }
        else if (totalDuration==85){
            totalDuration= 32400000;

        }
        else if (totalDuration==84){
            totalDuration= 28800000;
        }

        else if (totalDuration==83){
            totalDuration= 27000000;

        }
        else if (totalDuration==82){
            totalDuration= 25200000;

        }
        else if (totalDuration==81){
            totalDuration= 23400000;

        }
        else if (totalDuration==80){
            totalDuration= 21600000;

        }
        else if (totalDuration==79){
            totalDuration= 20700000;

        }
        else if (totalDuration==78){
            totalDuration= 19800000;

        }
        else if (totalDuration==77){
            totalDuration= 18900000;

        }
        else if (totalDuration==76){
            totalDuration= 18000000;

        }
        else if (totalDuration==75){
            totalDuration= 17100000;

        }
        else if (totalDuration==74){
            totalDuration= 16200000;
        }

        else if (totalDuration==73){
            totalDuration= 15300000;

        }
        else if (totalDuration==72){
            totalDuration= 14400000;

        }
        else if (totalDuration==71){
            totalDuration= 13500000;

        }
        else if (totalDuration==70){
            totalDuration= 12600000;

        }
        else if (totalDuration==69){
            totalDuration= 11700000;

        }
        else if (totalDuration==68){
            totalDuration= 10800000;

        }
        else if (totalDuration==67){
            totalDuration= 10500000;

        }
        else if (totalDuration==66){
            totalDuration= 10200000;

        }
        else if (totalDuration==65){
            totalDuration= 9900000;

        }
        else if (totalDuration==64){
            totalDuration= 9600000;
        }

        else if (totalDuration==63){
            totalDuration= 9300000;

        }
        else if (totalDuration==62){
            totalDuration= 9000000;

        }
        else if (totalDuration==61){
            totalDuration= 8700000;

        }
        else if (totalDuration==60){
            totalDuration= 8400000;

        }
        else if (totalDuration==59){
            totalDuration= 8100000;

        }
        else if (totalDuration==58){
            totalDuration= 7800000;

        }
        else if (totalDuration==57){
            totalDuration= 7500000;

        }
        else if (totalDuration==56){
            totalDuration= 7200000;

        }
        else if (totalDuration==55){
            totalDuration= 6900000;

        }
        else if (totalDuration==54){
            totalDuration= 6600000;
        }

        else if (totalDuration==53){
            totalDuration= 6300000;

        }
        else if (totalDuration==52){
            totalDuration= 6000000;

        }
        else if (totalDuration==51){
            totalDuration= 5700000;

        }
        else if (totalDuration==50){
            totalDuration= 5400000;

        }
        else if (totalDuration==49){
            totalDuration= 5100000;

        }
        else if (totalDuration==48){
            totalDuration= 4800000;

        }
        else if (totalDuration==47){
            totalDuration= 4500000;

        }
        else if (totalDuration==46){
            totalDuration= 4200000;

        }
        else if (totalDuration==45){
            totalDuration= 3900000;

        }
        else if (totalDuration==44){
            totalDuration= 3600000;


        }
        else if (totalDuration==43){
            totalDuration= 3300000;

        }
        else if (totalDuration==42){
            totalDuration= 3000000;

        }
        else if (totalDuration==41){
            totalDuration= 2700000;

        }
        else if (totalDuration==40){
            totalDuration= 2400000;
        }
        else if (totalDuration==39){
            totalDuration= 2100000;

        }
        else if (totalDuration==38){
            totalDuration= 1800000;
        } //30min
        else if (totalDuration==37){
            totalDuration= 1500000;
        }
        else if (totalDuration==36){
            totalDuration= 1200000;
        }//20min
        else if (totalDuration==35){
            totalDuration= 900000;
        }
        else if (totalDuration==34){
            totalDuration= 600000;
        } //10min
        else if (totalDuration<=33&&totalDuration >=31){
            totalDuration= 540000;
        }
        else if (totalDuration<=30&&totalDuration >=28){
            totalDuration= 480000;
        } //8min
        else if (totalDuration<=27&&totalDuration >=25){
            totalDuration= 420000;
        } //7min
        else if (totalDuration<=24&&totalDuration >=22){
            totalDuration= 360000;
        } //6min
        else if (totalDuration<=21&&totalDuration >=19){
            totalDuration= 300000;
        } //5min
        else if (totalDuration<=18&&totalDuration >=16){
            totalDuration= 240000;
        } //4min
        else if (totalDuration<=15&&totalDuration >=13){
            totalDuration= 180000;
        } //3min
        else if (totalDuration<=12&&totalDuration >=10){
            totalDuration= 120000;
        }
        else if (totalDuration<=9&&totalDuration >=5){
            totalDuration= 60000;
        }
        else if (totalDuration<=4&&totalDuration >=0){
            totalDuration= 30000;
        }
        // The labels are set once here with the converted value; the loop keeps startTime current
        // after that.
        bi.startTime.setText(timeFormatter.setDuration(totalDuration - mBoundService.getElapsedTime()));
        bi.endTime.setText(timeFormatter.setDuration(totalDuration));
        // The converted milliseconds go back to the service, so the next connection reads a value
        // of at least 30000, which the ladder leaves alone.
        mBoundService.setTotalDuration(totalDuration);
    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.seekbar) {
            // The timer command is sent only when the drag ends, not on every step, so the player
            // acts on the final position.
            onFragmentInteractionListener.sendAction(Constants.ACTION.Repeate_ACTION);
        }
    }
    @Override
    public void onAttach( Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener, or this cast throws
        // ClassCastException.
        onFragmentInteractionListener= (OnFragmentInteractionListener) context;
    }
    @Override
    public void setBroadCastActionVolume(int progress) {
        // Keeps the volume slider in step with volume changes made outside the sheet, such as
        // hardware keys; programmatic progress is ignored by onProgressChanged.
        bi.loudness.setProgress(progress);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateDialog.
        getContext().unregisterReceiver(musicIntentReceiver);
    }

    @Override
    public void setDeviceName(String name, Boolean isPlugged) {

    }

}
