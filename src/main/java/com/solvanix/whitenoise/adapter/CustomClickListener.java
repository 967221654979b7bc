package com.solvanix.whitenoise.adapter;

import com.solvanix.whitenoise.model.Track;

/**
 * Called with the track of the card or row that was clicked.
 */
public interface CustomClickListener {
    void cardClicked(Track track);
}
