/*
 * Passes the current track to whatever shows the media player.
 */
package com.solvanix.whitenoise.activties;

import com.solvanix.whitenoise.model.Track;

public interface Callback {
    void showMediaPlayView(Track currentTrack);
}
