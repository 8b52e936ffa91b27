/*
 * Binds the activity_forgot_password_set layout: inflate creates the tree, bind resolves nine
 * child views by id, and the private constructor stores them beside the root. Lookups run in
 * declaration order and stop at the first absent view. That view is reported by name in a
 * NullPointerException, so bind never returns a partly filled binding.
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
import com.calculator.velrevel.views.BackBarLayout;

public final class ActivityForgotPasswordSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backLayout;

  @NonNull
  public final AppCompatTextView confirmView;

  @NonNull
  public final AppCompatTextView countView;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final AppCompatTextView lowCountTips;

  @NonNull
  public final View spitView;

  @NonNull
  public final AppCompatTextView tip2;

  @NonNull
  public final AppCompatTextView tips;

  /**
   * A ConstraintLayout nested inside the root; bind looks it up by id like the others rather than
   * casting it from the root.
   */
  @NonNull
  public final ConstraintLayout triggerView;

  /**
   * Reached from bind alone, so each argument has already been checked to be non-null.
   */
  private ActivityForgotPasswordSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backLayout, @NonNull AppCompatTextView confirmView,
      @NonNull AppCompatTextView countView, @NonNull AppCompatImageView ivRight,
      @NonNull AppCompatTextView lowCountTips, @NonNull View spitView,
      @NonNull AppCompatTextView tip2, @NonNull AppCompatTextView tips,
      @NonNull ConstraintLayout triggerView) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.confirmView = confirmView;
    this.countView = countView;
    this.ivRight = ivRight;
    this.lowCountTips = lowCountTips;
    this.spitView = spitView;
    this.tip2 = tip2;
    this.tips = tips;
    this.triggerView = triggerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root keeps no XML layout parameters and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. parent only supplies the layout parameters, and the
    // optional addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_forgot_password_set, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordSetBinding bind(@NonNull View rootView) {
    // The first view that cannot be found ends the lookup and is reported by its id.
    int id;
    // As an example of the order, a layout with backLayout, confirmView and countView but no
    // ivRight stops at the fourth lookup. id then holds R.id.ivRight and the message names that
    // view, while lowCountTips through triggerView are never searched.
    missingId: {
      id = R.id.backLayout;
      BackBarLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.confirmView;
      AppCompatTextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.countView;
      AppCompatTextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.ivRight;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.lowCountTips;
      AppCompatTextView lowCountTips = ViewBindings.findChildViewById(rootView, id);
      if (lowCountTips == null) {
        break missingId;
      }

      id = R.id.spitView;
      View spitView = ViewBindings.findChildViewById(rootView, id);
      if (spitView == null) {
        break missingId;
      }

      id = R.id.tip2;
      AppCompatTextView tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.tips;
      AppCompatTextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.triggerView;
      ConstraintLayout triggerView = ViewBindings.findChildViewById(rootView, id);
      if (triggerView == null) {
        break missingId;
      }

      // Casts the given root to ConstraintLayout, which throws if the layout's root element is of
      // another type.
      return new ActivityForgotPasswordSetBinding((ConstraintLayout) rootView, backLayout,
          confirmView, countView, ivRight, lowCountTips, spitView, tip2, tips, triggerView);
    }
    // Only reached through a break, so id is the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
