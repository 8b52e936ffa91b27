/*
 * Binds the fragment_seucrity_gesture layout to typed fields, including the app's own
 * PatternLockView and three text views. inflate builds the layout and passes its root to bind.
 * bind finds the five children by id in a fixed order and constructs the holder only when all are
 * present. A missing view ends the binding with an exception that names its id.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.applocker.view.pattern.PatternLockView;
import com.calculator.velrevel.views.BackBarLayout;

public final class FragmentSeucrityGestureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backBar;

  @NonNull
  public final PatternLockView patternView;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvReset;

  @NonNull
  public final AppCompatTextView tvSkip;

  private FragmentSeucrityGestureBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backBar, @NonNull PatternLockView patternView,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvReset,
      @NonNull AppCompatTextView tvSkip) {
    this.rootView = rootView;
    this.backBar = backBar;
    this.patternView = patternView;
    this.tvDesc = tvDesc;
    this.tvReset = tvReset;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeucrityGestureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeucrityGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's root and not the parent; the
    // parent, if given, only shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_seucrity_gesture, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeucrityGestureBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    // Any failed lookup breaks out of this block to the throw below, with id set to the id of that
    // lookup.
    missingId: {
      id = R.id.backBar;
      BackBarLayout backBar = ViewBindings.findChildViewById(rootView, id);
      if (backBar == null) {
        break missingId;
      }

      id = R.id.patternView;
      // The result is cast to PatternLockView; a different view class under patternView throws
      // ClassCastException rather than returning null.
      PatternLockView patternView = ViewBindings.findChildViewById(rootView, id);
      if (patternView == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The tvReset field is filled from the view whose id is tv_reset.
      id = R.id.tv_reset;
      AppCompatTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      AppCompatTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup has passed.
      return new FragmentSeucrityGestureBinding((ConstraintLayout) rootView, backBar, patternView,
          tvDesc, tvReset, tvSkip);
    }
    // The message gives the full resource name, for example com.calculator.velrevel:id/tv_reset
    // when the fourth lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
