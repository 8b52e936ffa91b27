/*
 * Binds the browser_fragment_exit layout. Its root is a LinearLayoutCompat holding a
 * BackBarLayout, an AppCompatImageView with ID iv_clean and an AppCompatTextView with ID tv_clear.
 * bind looks these up in that order and builds the binding only when all three are present, so the
 * fields can be read without null checks.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;

public final class BrowserFragmentExitBinding implements ViewBinding {
  /**
   * getRoot returns this with its LinearLayoutCompat type, unlike the ConstraintLayout roots of
   * the other fragment bindings.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BackBarLayout backLayout;

  @NonNull
  public final AppCompatImageView ivClean;

  @NonNull
  public final AppCompatTextView tvClear;

  private BrowserFragmentExitBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BackBarLayout backLayout, @NonNull AppCompatImageView ivClean,
      @NonNull AppCompatTextView tvClear) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.ivClean = ivClean;
    this.tvClear = tvClear;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserFragmentExitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserFragmentExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; attaching happens through addView when
    // requested.
    View root = inflater.inflate(R.layout.browser_fragment_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserFragmentExitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backLayout;
      BackBarLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.iv_clean;
      AppCompatImageView ivClean = ViewBindings.findChildViewById(rootView, id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      AppCompatTextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat fails here with ClassCastException after all three
      // children were found.
      return new BrowserFragmentExitBinding((LinearLayoutCompat) rootView, backLayout, ivClean,
          tvClear);
    }
    // Reached only through a break, with id holding the first ID whose lookup returned null, e.g.
    // R.id.iv_clean when backLayout exists but the image does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
