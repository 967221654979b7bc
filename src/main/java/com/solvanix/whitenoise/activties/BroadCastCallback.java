package com.solvanix.whitenoise.activties;

/**
 * Callback that receives a volume value, and a device name with whether it is plugged in.
 */
public interface BroadCastCallback {
    void setBroadCastActionVolume(int volume);

    public void setDeviceName(String name, Boolean isPlugged);
}
