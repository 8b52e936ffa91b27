/*
 * Wraps the activity_wallpaper_edit layout, exposing its root and eleven views as typed final
 * fields. Ten of them are looked up as children, including two SeekBars, their TextViews, a
 * LoadingView and a MaskImageView. rootLayout is not looked up: bind assigns it the layout root
 * itself. Both inflate overloads reach bind, which checks the children in a fixed order. It builds
 * the binding when all are found and otherwise throws with the resource name of the first missing
 * id.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;
import com.calculator.velrevel.views.LoadingView;
import com.calculator.velrevel.wallpaper.view.MaskImageView;

public final class ActivityWallpaperEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backLayout;

  @NonNull
  public final SeekBar blurrySeekBar;

  @NonNull
  public final TextView blurryTv;

  @NonNull
  public final TextView changePickView;

  @NonNull
  public final TextView confirmTv;

  /**
   * Must be the LoadingView class or a subclass; a different view type at this id throws
   * ClassCastException in bind.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final FrameLayout pickMediaContent;

  /**
   * The view under R.id.previewIv must be a MaskImageView, since the lookup result is cast to that
   * type on assignment.
   */
  @NonNull
  public final MaskImageView previewIv;

  /**
   * Holds the same object as rootView and getRoot(), since bind fills it from the root cast rather
   * than from an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SeekBar transparencySeekBar;

  @NonNull
  public final TextView transparencyTv;

  private ActivityWallpaperEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backLayout, @NonNull SeekBar blurrySeekBar,
      @NonNull TextView blurryTv, @NonNull TextView changePickView, @NonNull TextView confirmTv,
      @NonNull LoadingView loadingView, @NonNull FrameLayout pickMediaContent,
      @NonNull MaskImageView previewIv, @NonNull ConstraintLayout rootLayout,
      @NonNull SeekBar transparencySeekBar, @NonNull TextView transparencyTv) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.blurrySeekBar = blurrySeekBar;
    this.blurryTv = blurryTv;
    this.changePickView = changePickView;
    this.confirmTv = confirmTv;
    this.loadingView = loadingView;
    this.pickMediaContent = pickMediaContent;
    this.previewIv = previewIv;
    this.rootLayout = rootLayout;
    this.transparencySeekBar = transparencySeekBar;
    this.transparencyTv = transparencyTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so the result is the layout root; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_wallpaper_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperEditBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The lookups run in constructor-argument order. For example, a layout lacking both
      // confirmTv and transparencyTv reports confirmTv.
      id = R.id.backLayout;
      BackBarLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.blurrySeekBar;
      SeekBar blurrySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (blurrySeekBar == null) {
        break missingId;
      }

      id = R.id.blurryTv;
      TextView blurryTv = ViewBindings.findChildViewById(rootView, id);
      if (blurryTv == null) {
        break missingId;
      }

      id = R.id.changePickView;
      TextView changePickView = ViewBindings.findChildViewById(rootView, id);
      if (changePickView == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pickMediaContent;
      FrameLayout pickMediaContent = ViewBindings.findChildViewById(rootView, id);
      if (pickMediaContent == null) {
        break missingId;
      }

      id = R.id.previewIv;
      MaskImageView previewIv = ViewBindings.findChildViewById(rootView, id);
      if (previewIv == null) {
        break missingId;
      }

      // This cast is not guarded by an id check. A root that is not a ConstraintLayout throws
      // ClassCastException here once the first eight children were found, before
      // transparencySeekBar is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.transparencySeekBar;
      SeekBar transparencySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (transparencySeekBar == null) {
        break missingId;
      }

      id = R.id.transparencyTv;
      TextView transparencyTv = ViewBindings.findChildViewById(rootView, id);
      if (transparencyTv == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rootLayout, so both fields hold one
      // ConstraintLayout.
      return new ActivityWallpaperEditBinding((ConstraintLayout) rootView, backLayout,
          blurrySeekBar, blurryTv, changePickView, confirmTv, loadingView, pickMediaContent,
          previewIv, rootLayout, transparencySeekBar, transparencyTv);
    }
    // Reports the id that broke out of the block by its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
