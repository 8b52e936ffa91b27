/*
 * Gives typed access to the dialog_app_open layout: two Guideline views and one
 * LottieAnimationView. Both inflate overloads end in bind, which resolves each id in turn and
 * constructs the binding only after all three are found. The first id that cannot be found is
 * turned into its resource name and thrown as a NullPointerException. Every field is final and
 * non-null once a binding exists, because the private constructor is reached only through a fully
 * successful bind.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calculator.velrevel.R;

public final class DialogAppOpenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline bottomGuideLine;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final Guideline topGuideLine;

  private DialogAppOpenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideLine, @NonNull LottieAnimationView lottieView,
      @NonNull Guideline topGuideLine) {
    this.rootView = rootView;
    this.bottomGuideLine = bottomGuideLine;
    this.lottieView = lottieView;
    this.topGuideLine = topGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here, even without attaching, lets the root get layout params suited to
    // that parent; addView then attaches it only when asked. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_app_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppOpenBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.bottomGuideLine;
      // The check order decides which id is reported: if both guidelines were absent,
      // bottomGuideLine is named because it is checked first.
      Guideline bottomGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideLine == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.topGuideLine;
      Guideline topGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (topGuideLine == null) {
        break missingId;
      }

      return new DialogAppOpenBinding((ConstraintLayout) rootView, bottomGuideLine, lottieView,
          topGuideLine);
    }
    // id still holds the last id tried, so getResourceName turns the failed lookup into a readable
    // name of the form package:id/lottieView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
