/*
 * Binds a layout whose root is a CustomFrameLayout and has no child views to look up, so the
 * holder only carries the root for getRoot(). inflate creates the view from a layout resource and
 * passes it to bind, which checks for null and then casts.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.views.CustomFrameLayout;

public final class ActivityTorneDorBinding implements ViewBinding {
  @NonNull
  private final CustomFrameLayout rootView;

  private ActivityTorneDorBinding(@NonNull CustomFrameLayout rootView,
      @NonNull CustomFrameLayout torneDorContainer) {
    this.rootView = rootView;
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
    // The parent only supplies layout params here; the view is added to it in the next step, and
    // only when attachToParent is true.
    View root = inflater.inflate(2131624001, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTorneDorBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, so without this check a binding could hold a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CustomFrameLayout fails here with ClassCastException.
    CustomFrameLayout torneDorContainer = (CustomFrameLayout) rootView;

    return new ActivityTorneDorBinding(torneDorContainer, torneDorContainer);
  }
}
