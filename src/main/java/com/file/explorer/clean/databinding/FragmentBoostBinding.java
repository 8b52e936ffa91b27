/*
 * Binding for the fragment_boost layout: bind checks that the hibernate text, the loading-dots
 * view and the Lottie view all exist, then wraps the root. Of these views, getRoot exposes just
 * the root ConstraintLayout.
 */
package com.file.explorer.clean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.file.explorer.clean.R;
import com.file.explorer.clean.widget.LoadPointTextView;

public final class FragmentBoostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentBoostBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hibernate,
      @NonNull LoadPointTextView loadPointView, @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent only supplies layout params; attachToParent true with a
    // null parent throws.
    View root = inflater.inflate(R.layout.fragment_boost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoostBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    // Order is hibernate, loadPointView, lottieView; the first absent one is named in the error.
    missingId: {
      id = R.id.hibernate;
      TextView hibernate = rootView.findViewById(id);
      if (hibernate == null) {
        break missingId;
      }

      id = R.id.loadPointView;
      LoadPointTextView loadPointView = rootView.findViewById(id);
      if (loadPointView == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentBoostBinding((ConstraintLayout) rootView, hibernate, loadPointView,
          lottieView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
