/*
 * Copies each given list into its own and shows every track in a TrackItemBinding card. Unlike
 * FavoriteAdapter, it sets no view listener itself. It hands the CustomClickListener to the
 * binding as a layout variable, so the layout wires the card click.
 */
package com.solvanix.whitenoise.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvanix.whitenoise.databinding.TrackItemBinding;
import com.solvanix.whitenoise.model.Track;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows tracks as track_item cards; a card click goes to the given listener.
 */
public class TrackAdapter extends RecyclerView.Adapter<TrackAdapter.TrackViewHolder> {
    private final List<Track> tracks = new ArrayList<>();
    private final CustomClickListener clickListener;

    public TrackAdapter(CustomClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setTracks(List<Track> newTracks) {
        // The adapter keeps a copy, so the list changes only through setTracks.
        tracks.clear();
        tracks.addAll(newTracks);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TrackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TrackViewHolder(TrackItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TrackViewHolder holder, int position) {
        holder.binding.setTrack(tracks.get(position));
        // Set on every bind because holders are reused across positions.
        holder.binding.setItemClickListener(clickListener);
        // Applies the track and listener now, so a reused card never shows the previous track for
        // a frame.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return tracks.size();
    }

    static class TrackViewHolder extends RecyclerView.ViewHolder {
        final TrackItemBinding binding;

        TrackViewHolder(TrackItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
