/*
 * Binds one inflated view hierarchy to typed fields: a back bar, previous and next buttons, a
 * progress bar, question and note text, four numbered sets of container, image and text views, and
 * one more container. inflate builds the hierarchy from a layout resource and passes its root to
 * bind. bind looks up every required child by id before the private constructor stores them. No
 * field is null afterwards, because bind throws rather than return a partial binding.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.views.BackBarLayout;

/**
 * Holds view references only and keeps no other state.
 */
public final class ActivityResetPwdAnswerBinding implements ViewBinding {

  /**
   * Root of the bound hierarchy, exposed through getRoot rather than as a public field; bind casts
   * the passed view to ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull private final ConstraintLayout rootLayout;

  @NonNull public final BackBarLayout backLayout;

  @NonNull public final AppCompatButton btnNext;

  @NonNull public final AppCompatButton btnPre;

  @NonNull public final AppCompatImageView ivOption1;

  @NonNull public final AppCompatImageView ivOption2;

  @NonNull public final AppCompatImageView ivOption3;

  @NonNull public final AppCompatImageView ivOption4;

  /**
   * Fields sharing a number are looked up independently by their own ids; nothing in this class
   * links a container to the image or text view with the same number.
   */
  @NonNull public final LinearLayoutCompat llOption1;

  @NonNull public final LinearLayoutCompat llOption2;

  @NonNull public final LinearLayoutCompat llOption3;

  @NonNull public final LinearLayoutCompat llOption4;

  @NonNull public final LinearLayoutCompat llOptions;

  @NonNull public final ProgressBar pbAnswer;

  @NonNull public final TextView tvOption1;

  @NonNull public final TextView tvOption2;

  @NonNull public final TextView tvOption3;

  @NonNull public final TextView tvOption4;

  @NonNull public final TextView tvQuestion;

  @NonNull public final TextView tvQuestionNote;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private ActivityResetPwdAnswerBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull BackBarLayout backLayout, @NonNull AppCompatButton btnNext,
      @NonNull AppCompatButton btnPre, @NonNull AppCompatImageView ivOption1,
      @NonNull AppCompatImageView ivOption2, @NonNull AppCompatImageView ivOption3,
      @NonNull AppCompatImageView ivOption4, @NonNull LinearLayoutCompat llOption1,
      @NonNull LinearLayoutCompat llOption2, @NonNull LinearLayoutCompat llOption3,
      @NonNull LinearLayoutCompat llOption4, @NonNull LinearLayoutCompat llOptions,
      @NonNull ProgressBar pbAnswer, @NonNull TextView tvOption1,
      @NonNull TextView tvOption2, @NonNull TextView tvOption3, @NonNull TextView tvOption4,
      @NonNull TextView tvQuestion, @NonNull TextView tvQuestionNote) {
    this.rootLayout = rootLayout;
    this.backLayout = backLayout;
    this.btnNext = btnNext;
    this.btnPre = btnPre;
    this.ivOption1 = ivOption1;
    this.ivOption2 = ivOption2;
    this.ivOption3 = ivOption3;
    this.ivOption4 = ivOption4;
    this.llOption1 = llOption1;
    this.llOption2 = llOption2;
    this.llOption3 = llOption3;
    this.llOption4 = llOption4;
    this.llOptions = llOptions;
    this.pbAnswer = pbAnswer;
    this.tvOption1 = tvOption1;
    this.tvOption2 = tvOption2;
    this.tvOption3 = tvOption3;
    this.tvOption4 = tvOption4;
    this.tvQuestion = tvQuestion;
    this.tvQuestionNote = tvQuestionNote;
  }

  /**
   * Returns the view bind was given, already typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * With a null parent the inflater has no container to resolve the root's layout parameters
   * against, and nothing is attached.
   */
  @NonNull
  public static ActivityResetPwdAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPwdAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself instead of the parent, so
    // bind always receives the layout root; a non-null parent still supplies layout parameters.
    View root = inflater.inflate(2131624043, parent, false);
    // The root is attached only after inflation and is appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPwdAnswerBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, so after a break it names the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the exception; lookups stop at the first missing view, so only that one is reported.
    missingId: {
      id = 2131427613;
      // findChildViewById returns null when no view with that id exists; the result is cast to the
      // declared type without a visible cast, so a view of another type raises ClassCastException
      // instead of being reported as missing.
      BackBarLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = 2131427742;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = 2131427745;
      AppCompatButton btnPre = ViewBindings.findChildViewById(rootView, id);
      if (btnPre == null) {
        break missingId;
      }

      id = 2131428560;
      AppCompatImageView ivOption1 = ViewBindings.findChildViewById(rootView, id);
      if (ivOption1 == null) {
        break missingId;
      }

      id = 2131428561;
      AppCompatImageView ivOption2 = ViewBindings.findChildViewById(rootView, id);
      if (ivOption2 == null) {
        break missingId;
      }

      id = 2131428562;
      AppCompatImageView ivOption3 = ViewBindings.findChildViewById(rootView, id);
      if (ivOption3 == null) {
        break missingId;
      }

      id = 2131428563;
      AppCompatImageView ivOption4 = ViewBindings.findChildViewById(rootView, id);
      if (ivOption4 == null) {
        break missingId;
      }

      id = 2131428758;
      LinearLayoutCompat llOption1 = ViewBindings.findChildViewById(rootView, id);
      if (llOption1 == null) {
        break missingId;
      }

      id = 2131428759;
      LinearLayoutCompat llOption2 = ViewBindings.findChildViewById(rootView, id);
      if (llOption2 == null) {
        break missingId;
      }

      id = 2131428760;
      LinearLayoutCompat llOption3 = ViewBindings.findChildViewById(rootView, id);
      if (llOption3 == null) {
        break missingId;
      }

      id = 2131428761;
      LinearLayoutCompat llOption4 = ViewBindings.findChildViewById(rootView, id);
      if (llOption4 == null) {
        break missingId;
      }

      id = 2131428764;
      LinearLayoutCompat llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      id = 2131429043;
      ProgressBar pbAnswer = ViewBindings.findChildViewById(rootView, id);
      if (pbAnswer == null) {
        break missingId;
      }

      id = 2131429987;
      TextView tvOption1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption1 == null) {
        break missingId;
      }

      id = 2131429988;
      TextView tvOption2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption2 == null) {
        break missingId;
      }

      id = 2131429989;
      TextView tvOption3 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption3 == null) {
        break missingId;
      }

      id = 2131429990;
      TextView tvOption4 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption4 == null) {
        break missingId;
      }

      id = 2131430011;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = 2131430012;
      TextView tvQuestionNote = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionNote == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the root cast happens here, after the
      // children were found.
      return new ActivityResetPwdAnswerBinding((ConstraintLayout) rootView, backLayout, btnNext,
          btnPre, ivOption1, ivOption2, ivOption3, ivOption4, llOption1, llOption2,
          llOption3, llOption4, llOptions, pbAnswer, tvOption1, tvOption2, tvOption3,
          tvOption4, tvQuestion, tvQuestionNote);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here during setup avoids a binding with a null field that would crash later, at
    // first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
