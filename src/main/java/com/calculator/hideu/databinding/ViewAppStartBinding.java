/*
 * Wraps the tree inflated from R.layout.view_app_start in a typed holder. inflate builds the tree
 * and passes its root to bind, which finds a text view, an image view and a LottieAnimationView
 * beneath the ConstraintLayout root. The private constructor stores them in final fields, so
 * callers reach the tree through getRoot and those fields. If any of the three lookups finds
 * nothing, bind throws instead of returning a partly filled holder.
 */
package com.calculator.hideu.databinding;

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

import com.airbnb.lottie.LottieAnimationView;
import com.calculator.hideu.R;

public final class ViewAppStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView iconNameTv;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final LottieAnimationView lottieView;

  private ViewAppStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView iconNameTv, @NonNull AppCompatImageView iconView,
      @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.iconNameTv = iconNameTv;
    this.iconView = iconView;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches the view, but parent still supplies layout params. The view
    // is added below only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.view_app_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppStartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iconNameTv;
      AppCompatTextView iconNameTv = ViewBindings.findChildViewById(rootView, id);
      if (iconNameTv == null) {
        break missingId;
      }

      id = R.id.iconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind is handed a root of another
      // type.
      return new ViewAppStartBinding((ConstraintLayout) rootView, iconNameTv, iconView, lottieView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
