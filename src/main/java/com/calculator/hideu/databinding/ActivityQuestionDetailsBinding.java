/*
 * Binds one inflated layout to typed references: a ConstraintLayout root and nine child views
 * found by ID, including a nested ConstraintLayout, two image views, four text views and a
 * LinearLayoutCompat. inflate inflates the resource and forwards the root to bind, and bind may
 * also be called on an existing view. bind looks up the nine IDs in a fixed order and builds the
 * instance only when every one is found. If any is missing, it throws instead of returning a
 * partly filled binding. The object keeps no state beyond these final references.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.hideu.R;
import com.calculator.velrevel.views.BackBarLayout;

public final class ActivityQuestionDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backLayout;

  /**
   * Fed from the ID ivHowToUnhide_1; the underscore in the resource name is dropped in the field
   * name, and the same applies to ivHowToUnhide2.
   */
  @NonNull
  public final AppCompatImageView ivHowToUnhide1;

  @NonNull
  public final AppCompatImageView ivHowToUnhide2;

  /**
   * A second ConstraintLayout found inside the root, kept apart from rootView, which getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayoutCompat llThankFeedback;

  @NonNull
  public final AppCompatTextView tvAnswer;

  @NonNull
  public final AppCompatTextView tvQuestion;

  @NonNull
  public final AppCompatTextView tvSolved;

  @NonNull
  public final AppCompatTextView tvUnSolved;

  /**
   * Private; bind is the only caller, and it passes references already checked for null.
   */
  private ActivityQuestionDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backLayout, @NonNull AppCompatImageView ivHowToUnhide1,
      @NonNull AppCompatImageView ivHowToUnhide2, @NonNull ConstraintLayout layoutContent,
      @NonNull LinearLayoutCompat llThankFeedback, @NonNull AppCompatTextView tvAnswer,
      @NonNull AppCompatTextView tvQuestion, @NonNull AppCompatTextView tvSolved,
      @NonNull AppCompatTextView tvUnSolved) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.ivHowToUnhide1 = ivHowToUnhide1;
    this.ivHowToUnhide2 = ivHowToUnhide2;
    this.layoutContent = layoutContent;
    this.llThankFeedback = llThankFeedback;
    this.tvAnswer = tvAnswer;
    this.tvQuestion = tvQuestion;
    this.tvSolved = tvSolved;
    this.tvUnSolved = tvUnSolved;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root is detached and the caller must
    // add it to a hierarchy or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root and not parent. parent,
    // when given, only provides layout params at this point.
    View root = inflater.inflate(R.layout.activity_question_details, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a null parent with true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so breaking out leaves id naming the view that was
    // not found. If ivHowToUnhide_2 is missing, the lookups from layoutContent onward are skipped
    // and the thrown message names ivHowToUnhide_2.
    missingId: {
      id = R.id.backLayout;
      BackBarLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.ivHowToUnhide_1;
      AppCompatImageView ivHowToUnhide1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHowToUnhide1 == null) {
        break missingId;
      }

      id = R.id.ivHowToUnhide_2;
      AppCompatImageView ivHowToUnhide2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHowToUnhide2 == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.llThankFeedback;
      LinearLayoutCompat llThankFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llThankFeedback == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      AppCompatTextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      AppCompatTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvSolved;
      AppCompatTextView tvSolved = ViewBindings.findChildViewById(rootView, id);
      if (tvSolved == null) {
        break missingId;
      }

      id = R.id.tvUnSolved;
      AppCompatTextView tvUnSolved = ViewBindings.findChildViewById(rootView, id);
      if (tvUnSolved == null) {
        break missingId;
      }

      // Casting requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityQuestionDetailsBinding((ConstraintLayout) rootView, backLayout,
          ivHowToUnhide1, ivHowToUnhide2, layoutContent, llThankFeedback, tvAnswer, tvQuestion,
          tvSolved, tvUnSolved);
    }
    // Converts the numeric ID into its full resource name so the message names the missing view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
