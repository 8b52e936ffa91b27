/*
 * Gives typed access to the views of the dialog_operate_hide layout: a BackBarLayout, a
 * LottieAnimationView and two TextViews under a ConstraintLayout root. inflate builds the tree,
 * adds it to a parent when asked and then calls bind. bind either returns a holder with all four
 * views or throws, naming the first view it could not find. getRoot hands back the same root that
 * bind received.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;

public final class DialogOperateHideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field has the project's own BackBarLayout type, so the assignment in bind checks the found
   * view's class; a view of another class under backLayout fails there with a ClassCastException
   * instead of being treated as missing.
   */
  @NonNull
  public final BackBarLayout backLayout;

  @NonNull
  public final LottieAnimationView operateLottie;

  @NonNull
  public final TextView operateProgressTv;

  @NonNull
  public final TextView operateTv;

  private DialogOperateHideBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backLayout, @NonNull LottieAnimationView operateLottie,
      @NonNull TextView operateProgressTv, @NonNull TextView operateTv) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.operateLottie = operateLottie;
    this.operateProgressTv = operateProgressTv;
    this.operateTv = operateTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOperateHideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOperateHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the parent here only provides layout params; attaching happens in
    // the next step, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_operate_hide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOperateHideBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Views are looked up in field order and the first null ends the search, so if operateLottie
      // and operateTv are both absent, only operateLottie is named.
      id = R.id.backLayout;
      BackBarLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.operateLottie;
      LottieAnimationView operateLottie = ViewBindings.findChildViewById(rootView, id);
      if (operateLottie == null) {
        break missingId;
      }

      id = R.id.operateProgressTv;
      TextView operateProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (operateProgressTv == null) {
        break missingId;
      }

      id = R.id.operateTv;
      TextView operateTv = ViewBindings.findChildViewById(rootView, id);
      if (operateTv == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other root type throws a
      // ClassCastException here, after all four children were found.
      return new DialogOperateHideBinding((ConstraintLayout) rootView, backLayout, operateLottie,
          operateProgressTv, operateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
