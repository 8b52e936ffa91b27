/*
 * Binds the views of fragment_retrieve_pwd_gesture, including a nested bottom layout that gets its
 * own binding type. Callers either use an inflate overload or call bind on a root inflated
 * elsewhere. In both cases bind resolves eight children by id in a fixed order and throws on the
 * first one it cannot find. The resulting object exposes those children as final fields, set once
 * in the constructor. layoutBottom holds a LayoutRetrievePwdBottomBinding rather than a raw view.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.applocker.view.pattern.PatternLockView;
import com.calculator.velrevel.views.BackBarLayout;

public final class FragmentRetrievePwdGestureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the child with id backLayout, not an id matching the field name.
   */
  @NonNull
  public final BackBarLayout backBarLayout;

  @NonNull
  public final Group groupWarning;

  @NonNull
  public final AppCompatImageView ivWarning;

  /**
   * Unlike the other fields, this is a binding object, built in bind from the view with id
   * layoutBottom.
   */
  @NonNull
  public final LayoutRetrievePwdBottomBinding layoutBottom;

  @NonNull
  public final PatternLockView patternView;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvWarning;

  private FragmentRetrievePwdGestureBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backBarLayout, @NonNull Group groupWarning,
      @NonNull AppCompatImageView ivWarning, @NonNull LayoutRetrievePwdBottomBinding layoutBottom,
      @NonNull PatternLockView patternView, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvError, @NonNull AppCompatTextView tvWarning) {
    this.rootView = rootView;
    this.backBarLayout = backBarLayout;
    this.groupWarning = groupWarning;
    this.ivWarning = ivWarning;
    this.layoutBottom = layoutBottom;
    this.patternView = patternView;
    this.tvDesc = tvDesc;
    this.tvError = tvError;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRetrievePwdGestureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRetrievePwdGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent so the parent only supplies layout params.
    // Adding happens by hand, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_retrieve_pwd_gesture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRetrievePwdGestureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves the exact failing id for
    // the message. With several views absent, the earliest in this order is reported.
    missingId: {
      id = R.id.backLayout;
      BackBarLayout backBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (backBarLayout == null) {
        break missingId;
      }

      id = R.id.groupWarning;
      Group groupWarning = ViewBindings.findChildViewById(rootView, id);
      if (groupWarning == null) {
        break missingId;
      }

      id = R.id.ivWarning;
      AppCompatImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      // Looked up as a plain View because it is only handed to LayoutRetrievePwdBottomBinding.bind
      // below. The null check comes before that call, so a missing container is reported under the
      // layoutBottom id here.
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      LayoutRetrievePwdBottomBinding binding_layoutBottom = LayoutRetrievePwdBottomBinding.bind(layoutBottom);

      id = R.id.patternView;
      PatternLockView patternView = ViewBindings.findChildViewById(rootView, id);
      if (patternView == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      AppCompatTextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The cast requires the root to be a
      // ConstraintLayout, else ClassCastException.
      return new FragmentRetrievePwdGestureBinding((ConstraintLayout) rootView, backBarLayout,
          groupWarning, ivWarning, binding_layoutBottom, patternView, tvDesc, tvError, tvWarning);
    }
    // Converts the numeric id of the first missing view into its resource name, so the exception
    // text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
