/*
 * Wraps the activity_hide_apps layout, whose root is a CustomFrameLayout exposed both through
 * getRoot and as contentFrame. bind performs no child lookups: it rejects a null root and casts
 * it, so the layout's root element must be that custom type.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.CustomFrameLayout;

public final class ActivityTorneDorBinding implements ViewBinding {
  @NonNull
  private final CustomFrameLayout rootView;

  /**
   * Same reference as rootView; both come from one cast in bind.
   */
  @NonNull
  public final CustomFrameLayout contentFrame;

  private ActivityTorneDorBinding(@NonNull CustomFrameLayout rootView,
      @NonNull CustomFrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public CustomFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTorneDorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTorneDorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends only layout parameters here. The root is added to parent below when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_hide_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTorneDorBinding bind(@NonNull View rootView) {
    // Fails fast on a null root, because nothing else checks it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CustomFrameLayout contentFrame = (CustomFrameLayout) rootView;

    return new ActivityTorneDorBinding((CustomFrameLayout) rootView, contentFrame);
  }
}
