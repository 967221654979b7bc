/*
 * Callback interfaces: observers implement TrackStats, DataSource or both, alongside the
 * method-less Observers type.
 */
package com.solvanix.whitenoise.manger;

/**
 * the observers implemented by fragments
 */
public interface Observers {
    interface TrackStats {
        void changeTrack();
        void playState();
        void pauseState();
        void stopState();
    }
    interface DataSource {
        void getData();
    }

}
