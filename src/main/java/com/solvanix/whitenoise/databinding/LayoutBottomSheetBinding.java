/*
 * Gives typed access to every view of the layout_bottom_sheet layout: track title and full name
 * texts, start, end and remaining time texts, the seekbar and loudness seek bars, the play, prev,
 * next, volume, time, minimize, music list and favorite image views, a GIF view and several
 * guidelines. It declares no bindable variable, so callers must set text, images and listeners on
 * these fields themselves. The static inflate overloads inflate R.layout.layout_bottom_sheet
 * either into a parent or detached. The bind overloads wrap a view that is already inflated. The
 * overloads without a component pass DataBindingUtil's default component to the overloads that
 * take one.
 */
package com.solvanix.whitenoise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvanix.whitenoise.R;

import pl.droidsonroids.gif.GifImageView;

public abstract class LayoutBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout currentPlay;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final View extraSpace;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final GifImageView gifImg;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final SeekBar loudness;

  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final ImageView minimize;

  @NonNull
  public final ImageView musicList;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ImageView prev;

  @NonNull
  public final TextView remainingTime;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final ImageView time;

  @NonNull
  public final ConstraintLayout trackDetailsLayout;

  @NonNull
  public final TextView trackFullName;

  @NonNull
  public final TextView trackTitle;

  @NonNull
  public final ImageView volume;

  protected LayoutBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout currentPlay, TextView endTime, View extraSpace, ImageView favoriteIcon,
      GifImageView gifImg, Guideline guideline2, Guideline guideline4, Guideline guideline6,
      Guideline guidelineBottom, SeekBar loudness, Guideline middleGuideline, ImageView minimize,
      ImageView musicList, ImageView next, ImageView play, ImageView prev, TextView remainingTime,
      SeekBar seekbar, TextView startTime, ImageView time, ConstraintLayout trackDetailsLayout,
      TextView trackFullName, TextView trackTitle, ImageView volume) {
    // LayoutBottomSheetBindingImpl passes 0 for the local field count because no field is
    // observed.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view parameter is stored once in a final field; the order of parameters must match the
    // order of the subclass's casts from its bindings array.
    this.currentPlay = currentPlay;
    this.endTime = endTime;
    this.extraSpace = extraSpace;
    this.favoriteIcon = favoriteIcon;
    this.gifImg = gifImg;
    this.guideline2 = guideline2;
    this.guideline4 = guideline4;
    this.guideline6 = guideline6;
    this.guidelineBottom = guidelineBottom;
    this.loudness = loudness;
    this.middleGuideline = middleGuideline;
    this.minimize = minimize;
    this.musicList = musicList;
    this.next = next;
    this.play = play;
    this.prev = prev;
    this.remainingTime = remainingTime;
    this.seekbar = seekbar;
    this.startTime = startTime;
    this.time = time;
    this.trackDetailsLayout = trackDetailsLayout;
    this.trackFullName = trackFullName;
    this.trackTitle = trackTitle;
    this.volume = volume;
  }

  @NonNull
  public static LayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<LayoutBottomSheetBinding>inflateInternal(inflater, R.layout.layout_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, using DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null root and false, so the returned tree has no parent until the caller adds it.
    return ViewDataBinding.<LayoutBottomSheetBinding>inflateInternal(inflater, R.layout.layout_bottom_sheet, null, false, component);
  }

  public static LayoutBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout_bottom_sheet layout, because the result is cast to
    // this type.
    return (LayoutBottomSheetBinding)bind(component, view, R.layout.layout_bottom_sheet);
  }
}
