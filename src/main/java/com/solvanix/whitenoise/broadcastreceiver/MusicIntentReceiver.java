package com.solvanix.whitenoise.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.solvanix.whitenoise.activties.BroadCastCallback;

/**
 * Passes music volume changes and headset plugs on to the screen that registered it.
 */
public class MusicIntentReceiver extends BroadcastReceiver {
    private final BroadCastCallback broadCastCallback;

    public MusicIntentReceiver(BroadCastCallback broadCastCallback) {
        this.broadCastCallback = broadCastCallback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
            // Changes of other streams, such as the ringer, leave the music bars alone.
            if (intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_MUSIC)
                broadCastCallback.setBroadCastActionVolume(intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 0));
        } else if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            broadCastCallback.setDeviceName(intent.getStringExtra("name"), intent.getIntExtra("state", 0) == 1);
        }
    }
}
