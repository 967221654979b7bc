package com.solvanix.whitenoise.activties;

/**
 * Callback that receives a volume value and a device name, with a flag for showing that name.
 */
public interface BroadCastCallback {
    void setBroadCastActionVolume(int volume);

    public void setDeviceName(String name, Boolean displayName);
}
