/*
 * Binds dialog_how_it_works, a ConstraintLayout root holding a LottieAnimationView, an
 * AppCompatButton and a TextView. inflate creates the tree and passes it to bind, which checks the
 * three ids in order and builds the binding only when every one is found. If any is missing, bind
 * throws a NullPointerException naming the first absent id.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calculator.velrevel.R;

public final class DialogHowItWorksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.lottieView, the same id constant that DialogGuideChooseLauncherBinding reads;
   * lookups are scoped to this root, so sharing ids across layouts is harmless.
   */
  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Filled from R.id.tvGotit, which differs in case from the tvGotIt constant used by other
   * bindings, so the two are separate ids.
   */
  @NonNull
  public final AppCompatButton gotItButton;

  @NonNull
  public final TextView titleText;

  private DialogHowItWorksBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull AppCompatButton gotItButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.gotItButton = gotItButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHowItWorksBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHowItWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so the flag alone decides it; true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_how_it_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHowItWorksBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checks lottieView, then tvGotit, then tvTitle; if the first is absent, the other two are
      // never looked up.
      id = R.id.lottieView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.tvGotit;
      AppCompatButton gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast expects rootView to be the ConstraintLayout root returned by the inflate call,
      // not a child of it.
      return new DialogHowItWorksBinding((ConstraintLayout) rootView, animationView, gotItButton,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
