/*
 * Binds a layout rooted at a ConstraintLayout that holds a BackBarLayout, a LottieAnimationView,
 * text views and an AppCompatButton, and exposes the back bar, text views and button as typed
 * fields. inflate produces the root view and delegates to bind. bind requires all six children, in
 * order, and throws on the first absent one.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.calculator.velrevel.views.BackBarLayout;

public final class HideFragmentSetLauncherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView textView5;

  private HideFragmentSetLauncherBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backBar, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull AppCompatButton actionButton, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.backBar = backBar;
    this.textView = textView;
    this.textView2 = textView2;
    this.actionButton = actionButton;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HideFragmentSetLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HideFragmentSetLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the inflated layout root rather than
    // parent. addView below attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(2131624368, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HideFragmentSetLauncherBinding bind(@NonNull View rootView) {
    int id;
    // The label lets each failed check break out with id still set. For example, a layout missing
    // only actionButton reports the resource name for 2131430056, since backBar, the animation
    // view and both preceding text views were found first.
    missingId: {
      id = 2131427601;
      BackBarLayout backBar = rootView.findViewById(id);
      if (backBar == null) {
        break missingId;
      }

      // The animation view is required: if it is missing, bind throws with this ID before any text
      // view is checked.
      id = 2131428688;
      LottieAnimationView lottieAnimationView = rootView.findViewById(id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = 2131429931;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = 2131429959;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131430056;
      AppCompatButton actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131430091;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      // All six lookups have succeeded at this point, but the root cast still throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new HideFragmentSetLauncherBinding((ConstraintLayout) rootView, backBar,
          lottieAnimationView, textView, textView2, actionButton, textView5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
