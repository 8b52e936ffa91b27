/*
 * Turns the item_help_feedback_head layout into a typed holder of its views. Either inflate
 * overload inflates the layout and hands its root to bind. bind looks up each required child by ID
 * and builds the instance through the private constructor. The root itself doubles as the
 * container field, so only two children are searched. Any absent child makes bind throw rather
 * than return a partial holder.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class ItemHelpFeedbackHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivTip;

  @NonNull
  public final AppCompatTextView tvHowCanWeHelp;

  private ItemHelpFeedbackHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView ivTip,
      @NonNull AppCompatTextView tvHowCanWeHelp) {
    this.rootView = rootView;
    this.container = container;
    this.ivTip = ivTip;
    this.tvHowCanWeHelp = tvHowCanWeHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpFeedbackHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpFeedbackHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can produce matching layout params, but attaching is
    // left to addView below. With attachToRoot false the inflater returns the layout's own root,
    // which is what bind needs. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_help_feedback_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpFeedbackHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivTip;
      AppCompatImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tvHowCanWeHelp;
      AppCompatTextView tvHowCanWeHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHowCanWeHelp == null) {
        break missingId;
      }

      return new ItemHelpFeedbackHeadBinding((ConstraintLayout) rootView, container, ivTip,
          tvHowCanWeHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
