/*
 * Binds the item_help_feedback_foot layout, whose root view is itself the footer. No child lookups
 * are made, so bind cannot fail because of a missing id.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.R;

public final class ItemHelpFeedbackFootBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View footer;

  private ItemHelpFeedbackFootBinding(@NonNull View rootView, @NonNull View footer) {
    this.rootView = rootView;
    this.footer = footer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpFeedbackFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpFeedbackFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_help_feedback_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpFeedbackFootBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this explicit check is the only guard. A null rootView throws a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive the same view, so footer and getRoot() return one object.
    return new ItemHelpFeedbackFootBinding(rootView, rootView);
  }
}
