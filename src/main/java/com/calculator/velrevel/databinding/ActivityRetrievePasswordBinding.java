/*
 * Wraps a layout whose root is a FrameLayout and exposes that one view twice, through getRoot and
 * through the public frameLayout field. bind looks up no children, so it fails only on a null view
 * or a root that is not a FrameLayout.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityRetrievePasswordBinding implements ViewBinding {

  @NonNull private final FrameLayout rootLayout;

  @NonNull public final FrameLayout frameLayout;

  private ActivityRetrievePasswordBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout frameLayout) {
    this.rootLayout = rootLayout;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624045, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRetrievePasswordBinding bind(@NonNull View rootView) {
    // Needed because no child lookup runs first: casting null succeeds, so without this check a
    // binding with null fields would be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the root itself, not a child, so both fields refer to one view.
    FrameLayout frameLayout = (FrameLayout) rootView;

    return new ActivityRetrievePasswordBinding((FrameLayout) rootView, frameLayout);
  }
}
