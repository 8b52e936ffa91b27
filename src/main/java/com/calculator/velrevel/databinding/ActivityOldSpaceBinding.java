/*
 * Binds the activity_old_space layout, rooted at a ConstraintLayout, to typed references for a
 * back bar, four BackEditText fields, a guideline and two text views. inflate creates the tree,
 * and bind checks each ID in turn. bind returns a binding only if all eight views are present;
 * otherwise it throws a NullPointerException that names the first absent ID.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;
import com.calculator.velrevel.views.BackEditText;

public final class ActivityOldSpaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backLayout;

  /**
   * The binding holds the four BackEditText fields independently; any focus or input order among
   * them is left to the caller.
   */
  @NonNull
  public final BackEditText etFirst;

  @NonNull
  public final BackEditText etFour;

  @NonNull
  public final BackEditText etSecond;

  @NonNull
  public final BackEditText etThree;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvDes;

  /**
   * Parameter order here is alphabetical (etFirst, etFour, etSecond, etThree), not numeric, and
   * the call in bind uses the same order. Because all four share a type, a mismatch would compile
   * and silently swap fields.
   */
  private ActivityOldSpaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backLayout, @NonNull BackEditText etFirst,
      @NonNull BackEditText etFour, @NonNull BackEditText etSecond, @NonNull BackEditText etThree,
      @NonNull Guideline guideLine, @NonNull AppCompatTextView tvConfirm,
      @NonNull AppCompatTextView tvDes) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.etFirst = etFirst;
    this.etFour = etFour;
    this.etSecond = etSecond;
    this.etThree = etThree;
    this.guideLine = guideLine;
    this.tvConfirm = tvConfirm;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOldSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOldSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, even though attachment is
    // done separately by addView.
    View root = inflater.inflate(R.layout.activity_old_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOldSpaceBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a missing view breaks out with its own ID.
    int id;
    missingId: {
      id = R.id.backLayout;
      BackBarLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.etFirst;
      BackEditText etFirst = ViewBindings.findChildViewById(rootView, id);
      if (etFirst == null) {
        break missingId;
      }

      // Checked before etSecond and etThree, so if several edit texts are missing the message
      // names etFour first.
      id = R.id.etFour;
      BackEditText etFour = ViewBindings.findChildViewById(rootView, id);
      if (etFour == null) {
        break missingId;
      }

      id = R.id.etSecond;
      BackEditText etSecond = ViewBindings.findChildViewById(rootView, id);
      if (etSecond == null) {
        break missingId;
      }

      id = R.id.etThree;
      BackEditText etThree = ViewBindings.findChildViewById(rootView, id);
      if (etThree == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDes;
      AppCompatTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      // The cast to ConstraintLayout has no type test before it and throws ClassCastException if
      // the root is of another type.
      return new ActivityOldSpaceBinding((ConstraintLayout) rootView, backLayout, etFirst, etFour,
          etSecond, etThree, guideLine, tvConfirm, tvDes);
    }
    // getResourceName resolves the failed id to its full name, such as
    // com.calculator.velrevel:id/tvDes, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
