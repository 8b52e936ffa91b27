/*
 * Binds filemgr_activity_main, a FrameLayout root that is also the exposed mainLayout, so both
 * fields hold one view. No child lookups are done; bind only checks for null and casts.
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

/**
 * Filemgr_activity_main 视图绑定。
 */
public final class FilemgrActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mainLayout;

  private FilemgrActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mainLayout) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilemgrActivityMainBinding bind(@NonNull View rootView) {
    // Guards at runtime because @NonNull is not enforced; the message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout mainLayout = (FrameLayout) rootView;
    return new FilemgrActivityMainBinding((FrameLayout) rootView, mainLayout);
  }

  @NonNull
  public static FilemgrActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilemgrActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With no parent, layout attributes on the root are ignored by the inflater; when
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.filemgr_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
