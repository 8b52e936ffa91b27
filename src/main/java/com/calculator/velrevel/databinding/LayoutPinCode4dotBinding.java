/*
 * Binds a four-dot PIN code layout: four dot TextViews, a Guideline and an incorrect-entry tip
 * TextView inside a ConstraintLayout root. The inflate overloads inflate the layout and hand the
 * result to bind. bind looks up all six children by id in declaration order and returns a binding
 * only when each one is present. Otherwise it throws with the first missing id.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class LayoutPinCode4dotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dot1;

  @NonNull
  public final TextView dot2;

  @NonNull
  public final TextView dot3;

  @NonNull
  public final TextView dot4;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvIncorrectTips;

  /**
   * Arguments come in the same order that bind looks them up, and the private constructor means
   * every instance has all six references set.
   */
  private LayoutPinCode4dotBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dot1,
      @NonNull TextView dot2, @NonNull TextView dot3, @NonNull TextView dot4,
      @NonNull Guideline guideline, @NonNull TextView tvIncorrectTips) {
    this.rootView = rootView;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dot4 = dot4;
    this.guideline = guideline;
    this.tvIncorrectTips = tvIncorrectTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPinCode4dotBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root is detached and has no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPinCode4dotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching afterwards keeps the parent's layout
    // parameters and still hands bind the inflated root instead of the parent. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_pin_code_4dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPinCode4dotBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dot1;
      // Each result is assigned to its declared type, so a view with this id but of another class
      // throws ClassCastException instead of reaching the missing-id message.
      TextView dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      TextView dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      TextView dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.dot4;
      TextView dot4 = ViewBindings.findChildViewById(rootView, id);
      if (dot4 == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tvIncorrectTips;
      TextView tvIncorrectTips = ViewBindings.findChildViewById(rootView, id);
      if (tvIncorrectTips == null) {
        break missingId;
      }

      return new LayoutPinCode4dotBinding((ConstraintLayout) rootView, dot1, dot2, dot3, dot4,
          guideline, tvIncorrectTips);
    }
    // If dot3 is absent, for example, the message ends in "com.calculator.velrevel:id/dot3", and
    // dot4, guideline and tvIncorrectTips are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
