package com.solvanix.whitenoise.manger;

import androidx.lifecycle.LiveData;

import com.solvanix.whitenoise.model.Track;

import java.util.List;

/**
 * Interface for database accesses that connects to Room
 */
public interface TrackDAO {
    /**
     * Returns LiveData, which refreshes when the tracks table changes.
     */
    LiveData<List<Track>> getAllTracks();

    void addTrack(Track track);

    void insertAll(List<Track> tracks);

    void deleteTrack(Track track);

    void updateTrack(Track track);
}
