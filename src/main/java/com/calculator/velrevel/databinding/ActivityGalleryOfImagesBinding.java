/*
 * Wraps the activity_gallery_of_images layout, whose root FrameLayout is the one view it exposes.
 * inflate builds the tree and bind wraps the root directly. With no child lookups, bind can fail
 * only on a null root or on a root that is not a FrameLayout.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.R;

public final class ActivityGalleryOfImagesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, since bind casts the root itself to fill both.
   */
  @NonNull
  public final FrameLayout contentFrame;

  private ActivityGalleryOfImagesBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryOfImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryOfImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gallery_of_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryOfImagesBinding bind(@NonNull View rootView) {
    // An explicit null check is needed because no child lookup runs that would otherwise reject a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException results if the inflated root is not a FrameLayout.
    FrameLayout contentFrame = (FrameLayout) rootView;

    return new ActivityGalleryOfImagesBinding((FrameLayout) rootView, contentFrame);
  }
}
