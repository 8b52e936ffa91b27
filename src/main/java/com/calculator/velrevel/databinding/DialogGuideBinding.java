/*
 * Binds dialog_guide: a ConstraintLayout root with a nested ConstraintLayout, a
 * LottieAnimationView, three AppCompatTextViews and a generic View. Both inflate overloads build
 * the tree and call bind, which resolves the six children in a fixed order. bind either returns a
 * complete binding or throws, naming the first absent id. Several fields are named differently
 * from the ids they come from, so bind is the place to check that mapping.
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

import com.airbnb.lottie.LottieAnimationView;
import com.calculator.velrevel.R;

public final class DialogGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A container nested inside rootView, filled from R.id.layoutBottom; it is a separate view from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView gotItText;

  @NonNull
  public final AppCompatTextView setPasswordText;

  /**
   * Filled from R.id.view and typed as plain View, so any widget at that id satisfies it.
   */
  @NonNull
  public final View separator;

  private DialogGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull LottieAnimationView animationView,
      @NonNull AppCompatTextView descriptionText, @NonNull AppCompatTextView gotItText,
      @NonNull AppCompatTextView setPasswordText, @NonNull View separator) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.animationView = animationView;
    this.descriptionText = descriptionText;
    this.gotItText = gotItText;
    this.setPasswordText = setPasswordText;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters; attachToParent set to true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The field names are not the id names here: layoutBottom feeds bottomLayout, lottieAnimView
      // feeds animationView, and the tv ids feed the text fields, so renaming an id in the layout
      // means editing the constant here, not the field.
      id = R.id.layoutBottom;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.lottieAnimView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvGotIt;
      AppCompatTextView gotItText = ViewBindings.findChildViewById(rootView, id);
      if (gotItText == null) {
        break missingId;
      }

      id = R.id.tvSetPassword;
      AppCompatTextView setPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (setPasswordText == null) {
        break missingId;
      }

      // This is the last check, so a missing R.id.view is reported only if all five earlier views
      // were found.
      id = R.id.view;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // rootView must be the ConstraintLayout root; passing bottomLayout or any other view fails
      // the cast or the lookups.
      return new DialogGuideBinding((ConstraintLayout) rootView, bottomLayout, animationView,
          descriptionText, gotItText, setPasswordText, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
