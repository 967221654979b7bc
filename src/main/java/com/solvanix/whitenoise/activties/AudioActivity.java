/*
 * Screen that sets the left/right balance of the playing sound. It binds to MyService in onCreate
 * and keeps the service returned through its LocalBinder. On each seek bar change it turns the
 * 0–10 position into a pair of channel volumes and passes them to the service's player through
 * setVolume. The binding is released in onDestroy, and until onServiceConnected has run,
 * mBoundService is null and moving the bar changes no volume.
 */
package com.solvanix.whitenoise.activties;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.solvanix.whitenoise.R;
import com.solvanix.whitenoise.services.MyService;

public class AudioActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener{

    private SeekBar seekBar;
    /**
     * Set only by onServiceConnected; a disconnect leaves it non-null and only turns
     * mServiceIsBound false.
     */
    public MyService mBoundService;
    /**
     * First taken from bindService's return value, then kept current by the connection callbacks.
     */
    public boolean mServiceIsBound;
    public ServiceConnection mServiceConnection=new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBoundService=((MyService.LocalBinder)service).getService();
            mServiceIsBound=true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mServiceIsBound=false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio);
        // Binding starts before the views exist, and the connection arrives later through
        // mServiceConnection.
        doBindService();
        statusBar();
        initToolbar();
        initElements();

    }
    private void initElements() {
        seekBar=findViewById(R.id.audio_seekbar);
        seekBar.setOnSeekBarChangeListener(this);
        // A maximum of 10 gives 11 positions, each step moving the balance by 0.1. Setting
        // progress 5 after the listener is attached also runs onProgressChanged, which does
        // nothing while mBoundService is null.
        seekBar.setMax(10);
        seekBar.setProgress(5);

    }

/**
 * Initializing toolbar.
 */
    private void initToolbar() {

        // handle the toolbar title and style
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("Settings");
        toolbar.setBackgroundColor(Color.DKGRAY);
        toolbar.setTitleTextColor(Color.WHITE);
        // The toolbar's up arrow acts like the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

/**
* Handling status bar theme based on api level.
* */
    private void statusBar() {
        // setStatusBarColor exists from Lollipop on. Marshmallow and later use the theme-aware
        // getColor, and older versions keep the default status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // Marshmallow
            getWindow().setStatusBarColor(getResources().getColor(R.color.darkerGray, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // Lollipop
            getWindow().setStatusBarColor(getResources().getColor(R.color.darkerGray));
        }
    }
/**
* Binding service and logging whether it was bound
* */
    void doBindService() {

        mServiceIsBound=bindService(new Intent(this,MyService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
        Log.d("bound_service","doBindService: "+mServiceIsBound);
    }

    void doUnbindService() {

            // Pairs with the bind made in onCreate and runs from onDestroy.
            unbindService(mServiceConnection);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        doUnbindService();
    }


// balancing the player's left and right volume when the seekBar value is changed.
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.seekBar.setProgress(progress);
        if(mBoundService!=null){

            // balance runs from 0.0 (left) to 1.0 (right); the side the thumb is on is louder.
            double balance = progress / 10.0;

            // Both branches compute the same pair: right = progress/10 and left = max/10 - right.
            // With max 10 the two volumes always add up to 1.0.
            if (balance > 0.5) {
                // Example with progress = 7: left = 1.0 - 0.7 = 0.3, right = 0.7.
                double right = progress / 10.0;
                double left = seekBar.getMax() / 10.0 - right;
                mBoundService.getPlayer().setVolume((float) left, (float) right);
            } else if (balance <= 0.5) {
                // Example with progress = 0: left = 1.0 and right = 0.0; the middle gives 0.5 to
                // each.
                double left = seekBar.getMax() / 10.0 - progress / 10.0;
                double right = progress / 10.0;
                mBoundService.getPlayer().setVolume((float) left, (float) right);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
