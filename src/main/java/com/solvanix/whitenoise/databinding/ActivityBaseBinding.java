/*
 * Typed access to activity_base's id'd views for code that drives the screen. The generated Impl
 * finds the ten views once, and this constructor stores them in final fields. Callers then read
 * fields such as navigation or elementActionPlay instead of calling findViewById. Each field keeps
 * the view its id slot produced for the binding's whole life.
 */
package com.solvanix.whitenoise.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding for the activity_base layout. The layout declares no variables, so this class only gives
 * typed access to the views that MainActivity uses.
 */
public abstract class ActivityBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout currentPlay;

  @NonNull
  public final ImageView elementActionNext;

  @NonNull
  public final ImageView elementActionPlay;

  @NonNull
  public final ImageView elementActionPrev;

  @NonNull
  public final ImageView elementImage;

  @NonNull
  public final TextView elementTitle;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * The Impl passes the views in slot order 1 to 10, and _localFieldCount as 0 because nothing
   * here is observed.
   */
  protected ActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addIcon, AppBarLayout appBar, LinearLayout currentPlay, ImageView elementActionNext,
      ImageView elementActionPlay, ImageView elementActionPrev, ImageView elementImage,
      TextView elementTitle, BottomNavigationView navigation, CollapsingToolbarLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addIcon = addIcon;
    this.appBar = appBar;
    this.currentPlay = currentPlay;
    this.elementActionNext = elementActionNext;
    this.elementActionPlay = elementActionPlay;
    this.elementActionPrev = elementActionPrev;
    this.elementImage = elementImage;
    this.elementTitle = elementTitle;
    this.navigation = navigation;
    this.toolbarLayout = toolbarLayout;
  }
}
