/*
 * Holds shared state in a lazily created singleton: the selected track, the current track list and
 * an append-only play history.
 */
package com.solvanix.whitenoise.model;

import java.util.ArrayList;

public class TrackData {

    private static TrackData ourInstance;
    private Track currentTrack;
    private ArrayList<Track> mTracks = new ArrayList<>();
    private ArrayList<Track> mTracksHistory = new ArrayList<>();

    /**
     * Returns the same instance until removeInstance clears it; the next call then creates an
     * empty one.
     */
    public static TrackData getInstance() {
        if(ourInstance == null)
            ourInstance = new TrackData();
        return ourInstance;
    }

    public Track getCurrentTrack() {
        return currentTrack;
    }

    public void setCurrentTrack(Track currentTrack) {
        this.currentTrack = currentTrack;
    }

    public ArrayList<Track> getmTracksHistory() {
        return mTracksHistory;
    }

    /**
     * Appends rather than replaces, so the history grows by one per call.
     */
    public void setmTracksHistory(Track mTrackHistory) {
        this.mTracksHistory.add(mTrackHistory);
    }

    public ArrayList<Track> getmTracks() {
        return mTracks;
    }

    /**
     * Copies into the existing list, so a list reference obtained earlier from getmTracks stays
     * current.
     */
    public void setmTracks(ArrayList<Track> mTracks) {
        this.mTracks.clear();
        this.mTracks.addAll(mTracks);
    }

    public void removeInstance(){
        ourInstance = null;
    }
}
