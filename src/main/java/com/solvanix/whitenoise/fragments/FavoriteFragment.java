/*
 * Builds a single-column RecyclerView in code and hands TrackData's whole list to a
 * FavoriteAdapter, which does the filtering. It registers with ObserverManger for the view's
 * lifetime so getData can refill after each change. Row clicks come back here as the adapter's
 * listener and go on to the host's Callback.
 */
package com.solvanix.whitenoise.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvanix.whitenoise.activties.Callback;
import com.solvanix.whitenoise.adapter.CustomClickListener;
import com.solvanix.whitenoise.adapter.FavoriteAdapter;
import com.solvanix.whitenoise.manger.ObserverManger;
import com.solvanix.whitenoise.manger.Observers;
import com.solvanix.whitenoise.model.Track;
import com.solvanix.whitenoise.model.TrackData;

/**
 * Favourites tab: the tracks whose favourite flag is set, refilled from TrackData whenever the
 * tracks load, so a track marked or unmarked in the player appears or goes. A row click asks the
 * host to play the track.
 */
public class FavoriteFragment extends Fragment implements Observers, Observers.DataSource, CustomClickListener {
    private FavoriteAdapter favoriteAdapter;
    private Callback callback;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement Callback, or attaching throws ClassCastException.
        callback = (Callback) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        // Vertical rows, unlike the grid of the All tracks tab.
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        favoriteAdapter = new FavoriteAdapter(this);
        recyclerView.setAdapter(favoriteAdapter);
        // Added in onCreateView and removed in onDestroyView, so only a fragment with a live
        // adapter gets refreshes.
        ObserverManger.getInstance().addDataObservers(this);
        // The first fill uses what TrackData holds now. This may be empty before the tracks have
        // loaded.
        getData();
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this the manager would keep calling getData on a view that no longer exists.
        ObserverManger.getInstance().deleteObservers(this);
    }

    @Override
    public void getData() {
        // The full list goes in, and the adapter keeps only tracks flagged as favourite.
        favoriteAdapter.setTracks(TrackData.getInstance().getmTracks());
    }

    @Override
    public void cardClicked(Track track) {
        // Same hand-off as the All tracks tab, so a favourite plays the same way.
        callback.showMediaPlayView(track);
    }
}
