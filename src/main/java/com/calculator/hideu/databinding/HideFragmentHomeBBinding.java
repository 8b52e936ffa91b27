/*
 * Wraps a layout whose root is a ConstraintLayout and exposes its child views as typed final
 * fields. Callers either inflate the layout through one of the inflate overloads or pass an
 * already inflated view to bind. Both paths end in bind, which looks up every required child by ID
 * and passes them to the private constructor. If any child is absent, bind stops at the first one
 * and throws with that ID's resource name. The fields are set once and refer to views inside the
 * same tree that getRoot returns.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.views.BackBarLayout;

public final class HideFragmentHomeBBinding implements ViewBinding {
  /**
   * This is the root of the bound tree. bind casts the view it receives to this type, so a root of
   * any other class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backBar;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout gridItem0;

  @NonNull
  public final ConstraintLayout gridItem1;

  @NonNull
  public final FrameLayout gridItem2;

  @NonNull
  public final FrameLayout gridItem3;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final View tagView;

  @NonNull
  public final AppCompatTextView textView10;

  @NonNull
  public final AppCompatTextView textView11;

  @NonNull
  public final AppCompatTextView textView12;

  private HideFragmentHomeBBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backBar, @NonNull View divider, @NonNull ConstraintLayout gridItem0,
      @NonNull ConstraintLayout gridItem1, @NonNull FrameLayout gridItem2,
      @NonNull FrameLayout gridItem3, @NonNull Guideline guideline,
      @NonNull AppCompatImageView imageView4, @NonNull AppCompatImageView imageView5,
      @NonNull View line1, @NonNull View line2, @NonNull LinearLayoutCompat linearLayoutCompat,
      @NonNull Space space, @NonNull View tagView, @NonNull AppCompatTextView textView10,
      @NonNull AppCompatTextView textView11, @NonNull AppCompatTextView textView12,
      @NonNull AppCompatTextView textView13, @NonNull AppCompatTextView textView14) {
    this.rootView = rootView;
    this.backBar = backBar;
    this.divider = divider;
    this.gridItem0 = gridItem0;
    this.gridItem1 = gridItem1;
    this.gridItem2 = gridItem2;
    this.gridItem3 = gridItem3;
    this.imageView4 = imageView4;
    this.line1 = line1;
    this.line2 = line2;
    this.linearLayoutCompat = linearLayoutCompat;
    this.tagView = tagView;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params are not resolved against any container
   * and the root stays unattached.
   */
  @NonNull
  public static HideFragmentHomeBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HideFragmentHomeBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent only supplies layout params for the
    // root. Attaching is done by addView below, so bind receives the inflated root in both cases.
    View root = inflater.inflate(2131624367, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the fixed order below. The labeled block lets the first null lookup jump to the
   * error path with id still holding the failing ID. For example, if backBar is found but divider
   * is not, id is left at 2131427628 and that ID's resource name goes into the message.
   */
  @NonNull
  public static HideFragmentHomeBBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131427601;
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type. A view of another class under this ID throws ClassCastException instead of reaching
      // the null check.
      BackBarLayout backBar = rootView.findViewById(id);
      if (backBar == null) {
        break missingId;
      }

      id = 2131427628;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131427817;
      ConstraintLayout gridItem0 = rootView.findViewById(id);
      if (gridItem0 == null) {
        break missingId;
      }

      id = 2131427818;
      ConstraintLayout gridItem1 = rootView.findViewById(id);
      if (gridItem1 == null) {
        break missingId;
      }

      id = 2131428239;
      FrameLayout gridItem2 = rootView.findViewById(id);
      if (gridItem2 == null) {
        break missingId;
      }

      id = 2131428242;
      FrameLayout gridItem3 = rootView.findViewById(id);
      if (gridItem3 == null) {
        break missingId;
      }

      id = 2131428308;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131428534;
      AppCompatImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = 2131428541;
      AppCompatImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = 2131428645;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = 2131428646;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = 2131428669;
      LinearLayoutCompat linearLayoutCompat = rootView.findViewById(id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = 2131429156;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = 2131429218;
      View tagView = rootView.findViewById(id);
      if (tagView == null) {
        break missingId;
      }

      id = 2131429925;
      AppCompatTextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131429953;
      AppCompatTextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = 2131430005;
      AppCompatTextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = 2131430044;
      AppCompatTextView textView13 = rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      id = 2131430057;
      AppCompatTextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      // This is reached only when every lookup above returned a view.
      return new HideFragmentHomeBBinding((ConstraintLayout) rootView, backBar, divider, gridItem0,
          gridItem1, gridItem2, gridItem3, guideline, imageView4, imageView5, line1, line2,
          linearLayoutCompat, space, tagView, textView10, textView11, textView12, textView13,
          textView14);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. If
    // the ID is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
