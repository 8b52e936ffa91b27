/*
 * Binds the activity_crop_pick_media layout: a ConstraintLayout root holding a bottom FrameLayout,
 * close and done ImageViews, a FrameLayout container and a LoadingView. bind checks the five
 * children by ID in declaration order, stops at the first one missing and reports its resource
 * name. The root is exposed twice, through getRoot and through the rootLayout field, and both
 * refer to the same object.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.LoadingView;

public final class ActivityCropPickMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final ImageView doneView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Same object as rootView; it is taken from the cast of the view passed to bind, not from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private ActivityCropPickMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomView, @NonNull ImageView closeView, @NonNull ImageView doneView,
      @NonNull FrameLayout fragmentContainer, @NonNull LoadingView loadingView,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.closeView = closeView;
    this.doneView = doneView;
    this.fragmentContainer = fragmentContainer;
    this.loadingView = loadingView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropPickMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropPickMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done separately so bind always
    // sees the inflated root itself.
    View root = inflater.inflate(R.layout.activity_crop_pick_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropPickMediaBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first absent child for
    // the exception below.
    missingId: {
      id = R.id.bottomView;
      FrameLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.doneView;
      ImageView doneView = ViewBindings.findChildViewById(rootView, id);
      if (doneView == null) {
        break missingId;
      }

      // Searched under R.id.fragment_container, a different ID from the one ActivityCamBinding
      // uses for its own container.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // No lookup is needed because this is the root; if the root is not a ConstraintLayout, the
      // cast throws here before the constructor runs.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ActivityCropPickMediaBinding((ConstraintLayout) rootView, bottomView, closeView,
          doneView, fragmentContainer, loadingView, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no binding is ever built with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
