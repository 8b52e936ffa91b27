/*
 * Binds the browser2_dialog_corner_radius layout, whose root is a MaterialCardView and which has
 * no child views looked up, so the binding holds just the root returned by getRoot. inflate
 * creates the tree, optionally adds it to parent, and calls bind.
 */
package com.renrafen.velrevel.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renrafen.velrevel.browser.R;
import com.google.android.material.card.MaterialCardView;

public final class Browser2DialogCornerRadiusBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  private Browser2DialogCornerRadiusBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static Browser2DialogCornerRadiusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Browser2DialogCornerRadiusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the card itself.
    View root = inflater.inflate(R.layout.browser2_dialog_corner_radius, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Browser2DialogCornerRadiusBinding bind(@NonNull View rootView) {
    // Fails early on a null root; otherwise the cast below throws ClassCastException unless the
    // root is a MaterialCardView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new Browser2DialogCornerRadiusBinding((MaterialCardView) rootView);
  }
}
