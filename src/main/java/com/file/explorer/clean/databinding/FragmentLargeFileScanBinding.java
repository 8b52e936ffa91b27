/*
 * Binds the large-file scan layout: a ConstraintLayout root with a text view, a LoadPointTextView
 * from the clean widget package and a Lottie animation view. inflate delegates to bind, which
 * finds the three children by id. bind either builds the holder or throws, naming the first id not
 * found.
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
import com.file.explorer.clean.widget.LoadPointTextView;

public final class FragmentLargeFileScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hibernateText;

  /**
   * Typed as LoadPointTextView, and the generic lookup result is assigned to that type directly. A
   * view of another class under this id would fail with ClassCastException at the assignment, not
   * with the missing-view message.
   */
  @NonNull
  public final LoadPointTextView loadPointView;

  @NonNull
  public final LottieAnimationView lottieView;

  private FragmentLargeFileScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hibernateText, @NonNull LoadPointTextView loadPointView,
      @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.hibernateText = hibernateText;
    this.loadPointView = loadPointView;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLargeFileScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLargeFileScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_large_file_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLargeFileScanBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The id is hibernate while the field is hibernateText, so a failure here reports hibernate.
      id = R.id.hibernate;
      TextView hibernateText = ViewBindings.findChildViewById(rootView, id);
      if (hibernateText == null) {
        break missingId;
      }

      id = R.id.loadPointView;
      LoadPointTextView loadPointView = ViewBindings.findChildViewById(rootView, id);
      if (loadPointView == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // The cast of rootView comes last, so a root of the wrong class is only detected after all
      // three children have been found.
      return new FragmentLargeFileScanBinding((ConstraintLayout) rootView, hibernateText,
          loadPointView, lottieView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
