/*
 * Binds the large-file-clean layout, whose root ConstraintLayout holds a text view and a Lottie
 * animation view. The inflate methods inflate the layout and hand the root to bind, which resolves
 * both children before constructing the holder.
 */
package com.file.explorer.clean.databinding;

import com.file.explorer.clean.R;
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

public final class FragmentLargeFileCleanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView displayView;

  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * Private and reached only from bind, so each argument has already passed its null check.
   */
  private FragmentLargeFileCleanBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView displayView, @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.displayView = displayView;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLargeFileCleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLargeFileCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_large_file_clean, parent, false);
    // The root is added before bind runs, so if a lookup then fails and bind throws, the root
    // stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLargeFileCleanBinding bind(@NonNull View rootView) {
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

      // Two lookups only; no toolbar is bound here, unlike the clean-result binding that shares
      // the displayView and lottieView ids.
      return new FragmentLargeFileCleanBinding((ConstraintLayout) rootView, displayView, lottieView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
