/*
 * Wraps the activity_browser2 layout in a binding. inflate builds the view tree and passes its
 * root to bind, which casts it to FrameLayout and stores it. The layout has no child views to look
 * up, so the root is the only reference, exposed both by getRoot and by rootAlias.
 */
package com.renrafen.velrevel.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renrafen.velrevel.browser.R;

public final class ActivityBrowser2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootAlias;

  private ActivityBrowser2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootAlias) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowser2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowser2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, not parent, which is what
    // bind needs; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_browser2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowser2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout rootAlias = (FrameLayout) rootView;

    return new ActivityBrowser2Binding((FrameLayout) rootView, rootAlias);
  }
}
