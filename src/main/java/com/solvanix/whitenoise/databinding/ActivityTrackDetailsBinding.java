/*
 * Typed access to activity_track_details' twelve id'd views, including the GifImageView and both
 * SeekBars. The generated Impl finds each view once, and this constructor stores them in final
 * fields. Callers read fields such as play or seekbar instead of searching the tree, and each
 * field keeps its view for the binding's life.
 */
package com.solvanix.whitenoise.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import pl.droidsonroids.gif.GifImageView;

/**
 * Binding for the activity_track_details layout. The layout declares no variables, so this class
 * only gives typed access to the views that TrackDetails uses.
 */
public abstract class ActivityTrackDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final GifImageView gifImg;

  @NonNull
  public final SeekBar loudness;

  @NonNull
  public final ImageView musicList;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ImageView prev;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView trackFullName;

  @NonNull
  public final TextView trackTitle;

  /**
   * The Impl passes the views in slot order 1 to 12, and _localFieldCount as 0 because nothing is
   * observed.
   */
  protected ActivityTrackDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView endTime, ImageView favoriteIcon, GifImageView gifImg, SeekBar loudness,
      ImageView musicList, ImageView next, ImageView play, ImageView prev, SeekBar seekbar,
      TextView startTime, TextView trackFullName, TextView trackTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endTime = endTime;
    this.favoriteIcon = favoriteIcon;
    this.gifImg = gifImg;
    this.loudness = loudness;
    this.musicList = musicList;
    this.next = next;
    this.play = play;
    this.prev = prev;
    this.seekbar = seekbar;
    this.startTime = startTime;
    this.trackFullName = trackFullName;
    this.trackTitle = trackTitle;
  }
}
