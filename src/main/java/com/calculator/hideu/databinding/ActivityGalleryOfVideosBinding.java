/*
 * Wraps an inflated layout whose root is a FrameLayout and exposes that same view both through
 * getRoot() and through the public container field. Both inflate overloads funnel into bind, which
 * can also take an already inflated view.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityGalleryOfVideosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityGalleryOfVideosBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryOfVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryOfVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131623998, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryOfVideosBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, so this check is what stops a binding from being built around
    // a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the container, so no lookup is needed; a root of another type fails here
    // with ClassCastException.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityGalleryOfVideosBinding((FrameLayout) rootView, container);
  }
}
