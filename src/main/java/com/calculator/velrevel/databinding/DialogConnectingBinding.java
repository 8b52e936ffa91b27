/*
 * Binds the dialog_connecting layout to typed fields for two text views and a Lottie animation
 * view. Inflating a new view or binding an existing one both end in bind, which requires all three
 * children and throws a NullPointerException naming the first absent id.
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

public final class DialogConnectingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so bind assigns whatever view carries this id without checking its
   * class; a view of an unrelated class fails with ClassCastException at that assignment.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final TextView tvConnectingTitle;

  private DialogConnectingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull LottieAnimationView lottieAnimView,
      @NonNull TextView tvConnectingTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.lottieAnimView = lottieAnimView;
    this.tvConnectingTitle = tvConnectingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent supply layout params; the manual add below runs only for
    // attachToParent true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_connecting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectingBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in field order; the block is left by a break on the first null result, with
    // id still naming that view.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.lottieAnimView;
      LottieAnimationView lottieAnimView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.tvConnectingTitle;
      TextView tvConnectingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectingTitle == null) {
        break missingId;
      }

      return new DialogConnectingBinding((ConstraintLayout) rootView, btnCancel, lottieAnimView,
          tvConnectingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
