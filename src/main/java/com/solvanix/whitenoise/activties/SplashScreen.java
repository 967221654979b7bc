/*
 * Shows a splash layout for three seconds before opening MainActivity, or goes straight to
 * MainActivity when the playback service flag says the service is already running.
 */
package com.solvanix.whitenoise.activties;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.solvanix.whitenoise.R;
import com.solvanix.whitenoise.services.MyService;

public class SplashScreen extends AppCompatActivity {
    /**
     * Created on the main thread's looper; onDestroy clears it so no start fires after the splash
     * is gone.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Skips the delay when the user returns while the service is running.
        if(MyService.IS_SERVICE_RUNNING){
            startActivity(new Intent(this,MainActivity.class));
            finish();
        }else {
            setContentView(R.layout.activity_splash_screen);
            splashScreenTimer();
        }
    }

    private void splashScreenTimer() {
        handler.postDelayed(new Runnable() {
            @Override public void run() {initActivity();}
        }, 3000);

    }
    @Override
    protected void onDestroy() {
        // Leaving the splash before its time is up cancels the pending start.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void initActivity(){
        // finish removes the splash, so Back from MainActivity does not return to it.
        startActivity(new Intent(this,MainActivity.class));
        finish();
    }
}
