/*
 * Binds a layout whose root is a ConstraintLayout and exposes a BackBarLayout, image views, a
 * LoadingView, a RecyclerView, an inner CoordinatorLayout and text views as typed final fields.
 * Both inflate overloads inflate the layout and hand the root to bind. bind checks the nine
 * required children in a fixed order and builds the binding only if all are present; otherwise it
 * throws naming the first missing ID.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.views.BackBarLayout;
import com.calculator.velrevel.views.LoadingView;

public final class HideFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backBar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This CoordinatorLayout is found inside the tree and is distinct from rootView, the
   * ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView7;

  private HideFragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull BackBarLayout backBar,
      @NonNull ImageView imageView, @NonNull ImageView imageView9,
      @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull CoordinatorLayout rootLayout, @NonNull TextView textView,
      @NonNull TextView textView3, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.backBar = backBar;
    this.imageView = imageView;
    this.imageView9 = imageView9;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.textView = textView;
    this.textView3 = textView3;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HideFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HideFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching afterwards keeps the inflated root as the view handed to bind.
    // With true, the inflater would return parent instead.
    View root = inflater.inflate(2131624366, parent, false);
    // parent must be non-null here, because addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step overwrites id before its lookup, so after a break it names the failing view. If
   * backBar and imageView are present but imageView9 is absent, the thrown message carries the
   * resource name for 2131428534.
   */
  @NonNull
  public static HideFragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131427601;
      BackBarLayout backBar = rootView.findViewById(id);
      if (backBar == null) {
        break missingId;
      }

      id = 2131428512;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // The same ID number is bound to imageView4 in HideFragmentHomeBBinding. Here the view found
      // under it must be an ImageView.
      id = 2131428534;
      ImageView imageView9 = rootView.findViewById(id);
      if (imageView9 == null) {
        break missingId;
      }

      id = 2131428684;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = 2131429214;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131429381;
      CoordinatorLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = 2131429880;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = 2131430004;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131430006;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      // The root cast succeeds only when the inflated layout's root is a ConstraintLayout.
      return new HideFragmentHomeBinding((ConstraintLayout) rootView, backBar, imageView, imageView9,
          loadingView, recyclerView, rootLayout, textView, textView3, textView7);
    }
    // The name is resolved only on this failure path, so a successful bind never calls
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
