/*
 * Keeps its own list of favourite tracks, filtered out of each full list passed to setTracks. It
 * binds each into a FragmentTrackItemBinding row and forwards a row click to the
 * CustomClickListener with that row's Track.
 */
package com.solvanix.whitenoise.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvanix.whitenoise.databinding.FragmentTrackItemBinding;
import com.solvanix.whitenoise.model.Track;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the favourite tracks as fragment_track_item rows; a row click goes to the given listener.
 */
public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder> {
    /**
     * The adapter owns this list. The caller's list is only read, so later changes to it show only
     * after another setTracks.
     */
    private final List<Track> tracks = new ArrayList<>();
    private final CustomClickListener clickListener;

    public FavoriteAdapter(CustomClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Keeps only the tracks whose favourite flag is true.
     */
    public void setTracks(List<Track> allTracks) {
        tracks.clear();
        for (Track track : allTracks) {
            // Only a flag equal to Boolean.TRUE passes. Kept tracks stay in the order they
            // arrived.
            if (Boolean.TRUE.equals(track.getFavorite()))
                tracks.add(track);
        }
        // A full refresh: every row is rebound, with no per-item animations.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FavoriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FavoriteViewHolder(FragmentTrackItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteViewHolder holder, int position) {
        // final so the listener below captures this row's track. Each bind replaces the listener,
        // so a reused holder never keeps an old track.
        final Track track = tracks.get(position);
        holder.binding.setTrack(track);
        // Writes the binding now, so the row shows its new track in this layout pass rather than
        // on a later frame.
        holder.binding.executePendingBindings();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.cardClicked(track);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tracks.size();
    }

    static class FavoriteViewHolder extends RecyclerView.ViewHolder {
        final FragmentTrackItemBinding binding;

        FavoriteViewHolder(FragmentTrackItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
