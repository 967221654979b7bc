/*
 * Gives typed access to the track_item layout's card, two text views and GIF view. It holds two
 * bindable values, a Track and a CustomClickListener, which a subclass renders and wires to a
 * click. The static inflate overloads inflate R.layout.track_item, and the bind overloads wrap a
 * view that already exists. The overloads without a component pass DataBindingUtil's default
 * component to the overloads that take one.
 */
package com.solvanix.whitenoise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvanix.whitenoise.R;
import com.solvanix.whitenoise.adapter.CustomClickListener;
import com.solvanix.whitenoise.model.Track;

import pl.droidsonroids.gif.GifImageView;

public abstract class TrackItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView trackCard;

  @NonNull
  public final TextView trackFullName;

  @NonNull
  public final TextView trackName;

  @NonNull
  public final GifImageView trackPic;

  /**
   * Observable property that only setItemClickListener writes; the subclass reads it when the card
   * is clicked.
   */
  @Bindable
  protected CustomClickListener mItemClickListener;

  /**
   * Observable property holding the Track shown; the subclass reads it during binding and again
   * when the card is clicked.
   */
  @Bindable
  protected Track mTrack;

  protected TrackItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView trackCard, TextView trackFullName, TextView trackName, GifImageView trackPic) {
    // TrackItemBindingImpl passes 0 here, since no field is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.trackCard = trackCard;
    this.trackFullName = trackFullName;
    this.trackName = trackName;
    this.trackPic = trackPic;
  }

  /**
   * The subclass stores the listener and sets its own dirty bit, but the click handler itself is
   * attached only once.
   */
  public abstract void setItemClickListener(@Nullable CustomClickListener itemClickListener);

  @Nullable
  public CustomClickListener getItemClickListener() {
    return mItemClickListener;
  }

  /**
   * The subclass stores the Track and queues a refresh of the text and image views.
   */
  public abstract void setTrack(@Nullable Track track);

  @Nullable
  public Track getTrack() {
    return mTrack;
  }

  @NonNull
  public static TrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root when attachToRoot is true; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<TrackItemBinding>inflateInternal(inflater, R.layout.track_item, root, attachToRoot, component);
  }

  @NonNull
  public static TrackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null root and false, so the caller must attach the returned view.
    return ViewDataBinding.<TrackItemBinding>inflateInternal(inflater, R.layout.track_item, null, false, component);
  }

  public static TrackItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a track_item layout, because the result is cast to this type.
    return (TrackItemBinding)bind(component, view, R.layout.track_item);
  }
}
