/*
 * Binds dialog_simple_tips, a RelativeLayout root with an image, a text view and an embedded
 * sub-tree bound as DialogSimple2Binding. bind looks up ivTips, then the layoutSimple sub-tree,
 * and delegates that sub-tree's children to DialogSimple2Binding.bind before checking tvTips. A
 * failure inside the nested bind propagates its own exception naming the inner id, so tvTips is
 * never checked in that case.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class DialogSimpleTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivTips;

  /**
   * Holds the nested binding rather than a raw view, so the sub-tree's children are reached
   * through its fields, such as layoutSimple.tvTitle.
   */
  @NonNull
  public final DialogSimple2Binding layoutSimple;

  @NonNull
  public final TextView tvTips;

  private DialogSimpleTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivTips, @NonNull DialogSimple2Binding layoutSimple,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivTips = ivTips;
    this.layoutSimple = layoutSimple;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimpleTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; addView runs only when attachToParent is true, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_simple_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimpleTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivTips;
      AppCompatImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.layoutSimple;
      View layoutSimple = ViewBindings.findChildViewById(rootView, id);
      if (layoutSimple == null) {
        break missingId;
      }
      // The found view must be the root of a dialog_simple_2-shaped tree: a ConstraintLayout
      // containing the Guideline and four text views, or this call throws.
      DialogSimple2Binding binding_layoutSimple = DialogSimple2Binding.bind(layoutSimple);

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, not ConstraintLayout as in the sibling bindings, so
      // the layout's root must be a RelativeLayout.
      return new DialogSimpleTipsBinding((RelativeLayout) rootView, ivTips, binding_layoutSimple,
          tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
