/*
 * Hosts the app's three tabs and a bottom mini-player for a bound playback service. onCreate binds
 * the service, inflates the layout, wires the add icon and bottom navigation, registers for
 * track-state notifications and selects the all-tracks tab, which goes through
 * onNavigationItemSelected into loadFragment. Once the service connects, the mini-player buttons
 * are wired, and the player is shown if something is already playing. Playback commands from the
 * buttons, from sendAction and from track selection go to the base activity's send...Broadcast
 * helpers.
 */
package com.solvanix.whitenoise.activties;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solvanix.whitenoise.Dialogs.NamingDialog;
import com.solvanix.whitenoise.R;
import com.solvanix.whitenoise.databinding.ActivityBaseBinding;
import com.solvanix.whitenoise.fragments.AllTracksFragment;
import com.solvanix.whitenoise.fragments.FavoriteFragment;
import com.solvanix.whitenoise.fragments.SettingFragment;
import com.solvanix.whitenoise.fragments.TrackDetailsBottomSheet;
import com.solvanix.whitenoise.manger.ObserverManger;
import com.solvanix.whitenoise.manger.Observers;
import com.solvanix.whitenoise.model.Track;
import com.solvanix.whitenoise.model.TrackData;
import com.solvanix.whitenoise.services.MyService;
import com.solvanix.whitenoise.utils.Constants;
import com.solvanix.whitenoise.utils.PermissionHelper;

public class MainActivity extends BaseMediaPlayerActivity
        implements Callback , Observers, Observers.TrackStats,
        View.OnClickListener, BottomNavigationView.OnNavigationItemSelectedListener, TrackDetailsBottomSheet.OnFragmentInteractionListener {

    /**
     * Mirrors PermissionHelper's request code; onRequestPermissionsResult acts only on results
     * carrying this code.
     */
    public static final int MULTIPLE_PERMISSIONS = PermissionHelper.MULTIPLE_PERMISSIONS;

    public ActivityBaseBinding activityBaseBinding;
    /**
     * Set from bindService's return value in doBindService, set true again on connect and false on
     * disconnect.
     */
    public boolean mServiceIsBound;
    /**
     * Null until onServiceConnected runs; the play button handler dereferences it, which is why
     * the mini-player handlers are installed only from that callback.
     */
    public MyService mBoundService;
    /**
     * Lets loadFragment register its back-stack listener once per activity instance.
     */
    private boolean backStackListenerAdded;

    public ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            mBoundService = ((MyService.LocalBinder) service).getService();
            mServiceIsBound=true;
            setBottomPlayerFunction();
            // Shows the mini-player with the pause icon when the service reports that playback is
            // already in progress, e.g. when the app is reopened while sound plays.
            if (MyService.IS_SERVICE_RUNNING && mBoundService.getPlayer().isPlaying() | mBoundService.getMinorPlayer().isPlaying()) {
                activityBaseBinding.currentPlay.setVisibility(View.VISIBLE);
                playState();
            }

        }

        public void onServiceDisconnected(ComponentName className) {
            mServiceIsBound = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding starts before setContentView. onServiceConnected is delivered on the main thread
        // after onCreate returns, so activityBaseBinding is assigned by the time the callback uses
        // it.
        doBindService();
        activityBaseBinding = DataBindingUtil.setContentView(this, R.layout.activity_base);
        activityBaseBinding.addIcon.setOnClickListener(this);
        bottomNavigation();
        ObserverManger.getInstance().addTrackStateObservers(this);
        setListeners();
        // Selecting the tab fires onNavigationItemSelected, which loads the first fragment; the
        // listener set by bottomNavigation must already be in place.
        activityBaseBinding.navigation.setSelectedItemId(R.id.all_tracks);
    }

    private Boolean checkPermissions() {
       return PermissionHelper.checkPermissions(this);
    }

    private void bottomNavigation() {
        activityBaseBinding.navigation.setOnNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Fragment fragment;
        // Each tab sets the toolbar title, and only the all-tracks tab shows the add icon. A fresh
        // fragment is built every time, but loadFragment may drop it in favour of one already on
        // the back stack.
        switch (item.getItemId()) {
            case R.id.all_tracks:
                activityBaseBinding.addIcon.setVisibility(View.VISIBLE);
                activityBaseBinding.toolbarLayout.setTitle(getString(R.string.recently_added));
                fragment = new AllTracksFragment();
                break;
            case R.id.fav:
                activityBaseBinding.toolbarLayout.setTitle(getString(R.string.favorite));
                activityBaseBinding.addIcon.setVisibility(View.INVISIBLE);
                fragment = new FavoriteFragment();
                break;
            case R.id.setting:
                activityBaseBinding.toolbarLayout.setTitle(getString(R.string.settings));
                activityBaseBinding.addIcon.setVisibility(View.INVISIBLE);
                fragment = new SettingFragment();
                break;
            default:
                // Returning false leaves the tapped item unselected.
                return false;
        }

        loadFragment(fragment);
        return true;
    }

    private void showRecordDialog(){
        NamingDialog newFragment = new NamingDialog();
        // commitAllowingStateLoss does not throw if the activity's state is already saved; the
        // cost is that the dialog may be lost on restore.
        getSupportFragmentManager().beginTransaction().add(newFragment, "NoticeDialogFragment").commitAllowingStateLoss();
    }

    private void loadFragment(Fragment fragment) {
        // The fragment's class name serves as both its tag and its back-stack entry name, so each
        // tab has at most one entry added here.
        String backStateName = fragment.getClass().getName();
        FragmentManager manager = getSupportFragmentManager();
        // With flag 0, this pops every entry above the named one and leaves that entry on top. It
        // returns true only if the name is on the stack, e.g. all-tracks → favorite → all-tracks
        // pops the favorite entry instead of adding a second all-tracks entry.
        boolean fragmentPopped = manager.popBackStackImmediate (backStateName, 0);
        // A new transaction is committed only when the tab is neither on the back stack nor
        // attached under its tag; otherwise the newly built fragment is discarded.
        if (!fragmentPopped && manager.findFragmentByTag(backStateName) == null){
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(R.id.frame_container, fragment, backStateName);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            ft.addToBackStack(backStateName);
            ft.commit();
        }

        // Keep the bottom navigation selection in sync with the visible fragment. One listener
        // serves every tab, so it is added on the first load only.
        if (backStackListenerAdded)
            return;
        backStackListenerAdded = true;
        manager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Reads whichever fragment is in the container after a pop or commit and checks
                // the matching menu item by position, so indices 0, 1 and 2 must follow the menu's
                // item order.
                Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.frame_container);
                if (currentFragment instanceof AllTracksFragment) {
                    activityBaseBinding.navigation.getMenu().getItem(0).setChecked(true);
                } else if (currentFragment instanceof FavoriteFragment) {
                    activityBaseBinding.navigation.getMenu().getItem(1).setChecked(true);
                } else if (currentFragment instanceof SettingFragment) {
                    activityBaseBinding.navigation.getMenu().getItem(2).setChecked(true);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With only the first tab's entry left, popping would empty the container, so the activity
        // finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        }else {
            super.onBackPressed();
        }
    }

    private void setListeners(){
        activityBaseBinding.currentPlay.setOnClickListener(this);
        activityBaseBinding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // scrollRange is read lazily on the first offset callback. The bar counts as fully
            // collapsed when verticalOffset equals minus the range, e.g. range 300 and offset
            // -300.
            boolean isShow = false;
            int scrollRange = -1;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                if (scrollRange + verticalOffset == 0) {
                    isShow = true;
                } else if(isShow) {
                    isShow = false;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The add icon opens the naming dialog only when PermissionHelper reports the permissions
        // as granted. The only other view wired to this listener is the current-play bar, which
        // opens the track details sheet.
        if (v.getId() == R.id.add_icon) {
            if (checkPermissions())
                showRecordDialog();
            else Toast.makeText(this, "permissions is denied", Toast.LENGTH_SHORT).show();
        }
        else loadTrackDetails();
    }

    private void loadTrackDetails() {
        TrackDetailsBottomSheet trackDetailsBottomSheet = new TrackDetailsBottomSheet();
        // getTag() is read before the sheet is added, so no tag is passed.
        trackDetailsBottomSheet.show(getSupportFragmentManager(),trackDetailsBottomSheet.getTag());
    }

    /**
     * Track-state callback for playback starting, also called directly on service connect. It
     * reveals the mini-player, refreshes the title and artwork from TrackData and shows the pause
     * icon.
     */
    @Override
    public void playState() {
        activityBaseBinding.currentPlay.setVisibility(View.VISIBLE);
        activityBaseBinding.elementImage.setClipToOutline(true);
        displayTrackData();
        activityBaseBinding.elementActionPlay.setImageResource(R.drawable.baseline_pause_black_18dp);
    }

    @Override
    public void stopState() {
    }

    /**
     * Only the icon changes; the mini-player stays visible.
     */
    @Override
    public void pauseState() {
        activityBaseBinding.elementActionPlay.setImageResource(R.drawable.baseline_play_black_18dp);
    }

    @Override
    public void changeTrack() {
    }

    /**
     * Opens the details sheet, then hands the chosen track to the base activity's play broadcast.
     */
    @Override
    public void showMediaPlayView(Track track) {
        loadTrackDetails();
        sendPlayBroadcast(track);
    }

    private void setBottomPlayerFunction(){
        activityBaseBinding.elementActionPlay.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Decides from the live player state rather than the icon: pause if either the
                // main or the minor player is playing, otherwise resume.
                if (MyService.IS_SERVICE_RUNNING&& (mBoundService.getPlayer().isPlaying() || mBoundService.getMinorPlayer().isPlaying()))
                    sendPauseBroadcast();
                else
                    sendResumeBroadcast();
            }
        });
        activityBaseBinding.elementActionNext.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                sendNextBroadcast();
            }
        });

        activityBaseBinding.elementActionPrev.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                sendPrevBroadcast();
            }
        });

    }

    private void displayTrackData(){
        // Requires TrackData to hold a current track, since its name and image URI are read
        // without a null check.
        Track currentTrack  = TrackData.getInstance().getCurrentTrack();
        activityBaseBinding.elementTitle.setText(currentTrack.getTrackName());
        activityBaseBinding.elementImage.setImageURI(Uri.parse(currentTrack.getTrackImage()));
    }

    void doBindService() {
        // BIND_AUTO_CREATE creates the service if needed. The result only says whether the bind
        // request succeeded; the connection itself arrives later through mServiceConnection.
        mServiceIsBound = bindService(new Intent(this, MyService.class),
                mServiceConnection, Context.BIND_AUTO_CREATE);
    }
    void doUnbindService() {
        unbindService(mServiceConnection);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the connection made in onCreate.
        doUnbindService();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case MULTIPLE_PERMISSIONS: {
                // An empty result array, which Android delivers when the request is interrupted,
                // is ignored. Otherwise denied results are collected, and the naming dialog opens
                // only when none were denied.
                if (grantResults.length >0) {
                    String permissionsDenied = "";
                    for (int i = 0; i<permissions.length;i++){
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED)
                            permissionsDenied += "\n" + grantResults[i];

                    }
                    if (permissionsDenied == ""){

                        showRecordDialog();
                    }
                }
                return;

            }

        }

    }

    @Override
    public void sendAction(String action) {
        if (action != null){

            switch (action){
                case Constants.ACTION.NEXT_ACTION:
                    sendNextBroadcast();
                    break;
                case Constants.ACTION.PREV_ACTION:
                    sendPrevBroadcast();
                    break;
                case Constants.ACTION.PLAY_ACTION:
                    sendResumeBroadcast();
                    break;
                case Constants.ACTION.Pause_ACTION:
                    sendPauseBroadcast();
                    break;
                case Constants.ACTION.Repeate_ACTION:
                    sendRepetitionBroadCast();
                    break;
            }
        }
    }

}
