/*
 * Wraps the clean-result layout as a typed holder of its root ConstraintLayout plus a text view, a
 * Lottie animation view and a toolbar. Both inflate methods end in bind, and bind can also be
 * given an already inflated view. bind either returns an instance with every field set or throws,
 * so no field of a returned binding is null.
 */
package com.file.explorer.clean.databinding;

import com.file.explorer.clean.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentCleanResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView displayView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentCleanResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView displayView, @NonNull LottieAnimationView lottieView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.displayView = displayView;
    this.lottieView = lottieView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCleanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCleanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater: parent only supplies layout params, and the
    // root is attached by hand below. That step needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_clean_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCleanResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.displayView;
      TextView displayView = ViewBindings.findChildViewById(rootView, id);
      if (displayView == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentCleanResultBinding((ConstraintLayout) rootView, displayView, lottieView,
          toolbar);
    }
    // Only a break lands here, with id holding the lookup that failed, e.g. R.id.lottieView when
    // displayView was found but the animation view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
