/*
 * Gives typed access to the views of the fragment_track_item layout and holds the Track that a
 * subclass renders into them. The static inflate overloads inflate R.layout.fragment_track_item,
 * and the bind overloads wrap a view that already exists. The overloads without a component pass
 * DataBindingUtil's default component to the overloads that take one. Callers then pass a Track to
 * the abstract setTrack, and the subclass queues a view refresh from it.
 */
package com.solvanix.whitenoise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvanix.whitenoise.R;
import com.solvanix.whitenoise.model.Track;

import pl.droidsonroids.gif.GifImageView;

public abstract class FragmentTrackItemBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final GifImageView img;

  @NonNull
  public final View seprator;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Observable property backing getTrack; only the subclass's setTrack writes it, and reading it
   * through getTrack has no side effects.
   */
  @Bindable
  protected Track mTrack;

  protected FragmentTrackItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline3, GifImageView img, View seprator, TextView subtitle, TextView title) {
    // _localFieldCount is the number of observable fields the subclass watches;
    // FragmentTrackItemBindingImpl passes 0 because it watches none.
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline3 = guideline3;
    this.img = img;
    this.seprator = seprator;
    this.subtitle = subtitle;
    this.title = title;
  }

  public abstract void setTrack(@Nullable Track track);

  @Nullable
  public Track getTrack() {
    return mTrack;
  }

  @NonNull
  public static FragmentTrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with DataBindingUtil's default component, so callers need no
    // component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTrackItemBinding>inflateInternal(inflater, R.layout.fragment_track_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTrackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a container.
    return ViewDataBinding.<FragmentTrackItemBinding>inflateInternal(inflater, R.layout.fragment_track_item, null, false, component);
  }

  public static FragmentTrackItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTrackItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of a fragment_track_item layout, because the result is
    // cast to this type.
    return (FragmentTrackItemBinding)bind(component, view, R.layout.fragment_track_item);
  }
}
