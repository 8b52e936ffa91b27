/*
 * Wraps the MaterialCardView at the root of the browser_dialog_corner_radius layout and hands it
 * back through getRoot. Both inflate overloads end in bind, which looks up no child views: it only
 * rejects null and casts the root.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.R;
import com.google.android.material.card.MaterialCardView;

public final class BrowserDialogCornerRadiusBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  private BrowserDialogCornerRadiusBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserDialogCornerRadiusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserDialogCornerRadiusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the card, and false keeps it
    // detached until the explicit addView below.
    View root = inflater.inflate(R.layout.browser_dialog_corner_radius, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserDialogCornerRadiusBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BrowserDialogCornerRadiusBinding((MaterialCardView) rootView);
  }
}
