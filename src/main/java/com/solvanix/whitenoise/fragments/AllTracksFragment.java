/*
 * Builds its own two-column RecyclerView in code and fills a TrackAdapter from TrackData's current
 * list. It registers with ObserverManger so getData can run again when that list changes. The
 * fragment is also the adapter's click listener, passing each clicked track to the host activity's
 * Callback. Registration follows the view's lifetime, from onCreateView to onDestroyView.
 */
package com.solvanix.whitenoise.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvanix.whitenoise.activties.Callback;
import com.solvanix.whitenoise.adapter.CustomClickListener;
import com.solvanix.whitenoise.adapter.TrackAdapter;
import com.solvanix.whitenoise.manger.ObserverManger;
import com.solvanix.whitenoise.manger.Observers;
import com.solvanix.whitenoise.model.Track;
import com.solvanix.whitenoise.model.TrackData;

/**
 * All tracks tab: a grid of track cards, refilled from TrackData whenever the tracks load. A card
 * click asks the host to play the track.
 */
public class AllTracksFragment extends Fragment implements Observers, Observers.DataSource, CustomClickListener {
    private TrackAdapter trackAdapter;
    private Callback callback;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement Callback, or this cast throws ClassCastException at attach.
        callback = (Callback) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        // 2 columns, filled across then down.
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        trackAdapter = new TrackAdapter(this);
        recyclerView.setAdapter(trackAdapter);
        // Registered while the view exists, so a refresh always finds a live adapter.
        ObserverManger.getInstance().addDataObservers(this);
        // Fills from whatever TrackData holds now, which may be no tracks before loading finishes.
        getData();
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the registration so no later refresh reaches this view's discarded adapter.
        ObserverManger.getInstance().deleteObservers(this);
    }

    @Override
    public void getData() {
        // Passes the shared list. TrackAdapter copies it, so later changes show only on the next
        // call.
        trackAdapter.setTracks(TrackData.getInstance().getmTracks());
    }

    @Override
    public void cardClicked(Track track) {
        // Playback is left to the host activity.
        callback.showMediaPlayView(track);
    }
}
