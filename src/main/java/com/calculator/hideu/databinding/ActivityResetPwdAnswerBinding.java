/*
 * Exposes the views of one inflated layout through twenty final references: a ConstraintLayout
 * root and nineteen children looked up by ID. These include two buttons, a progress bar, two
 * question text views, a LinearLayoutCompat called llOptions, and four numbered sets of
 * LinearLayoutCompat, image view and text view. inflate inflates the resource and passes its root
 * to bind, and bind can also be called on a view inflated elsewhere. bind searches for the
 * nineteen IDs in a fixed order and constructs the binding only after every one is found. The
 * first missing ID ends the search with an exception, so no instance ever holds a null reference.
 */
package com.calculator.hideu.databinding;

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

import com.calculator.hideu.R;
import com.calculator.velrevel.views.BackBarLayout;

public final class ActivityResetPwdAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backLayout;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatButton btnPre;

  /**
   * ivOption1 to ivOption4 are distinct image views, matched by number to llOption1 to llOption4
   * and tvOption1 to tvOption4 only through their IDs. The code here does not link them in any
   * other way.
   */
  @NonNull
  public final AppCompatImageView ivOption1;

  @NonNull
  public final AppCompatImageView ivOption2;

  @NonNull
  public final AppCompatImageView ivOption3;

  @NonNull
  public final AppCompatImageView ivOption4;

  /**
   * Containers for the numbered sets, looked up separately from llOptions below. Nothing in bind
   * checks which container holds which child.
   */
  @NonNull
  public final LinearLayoutCompat llOption1;

  @NonNull
  public final LinearLayoutCompat llOption2;

  @NonNull
  public final LinearLayoutCompat llOption3;

  @NonNull
  public final LinearLayoutCompat llOption4;

  /**
   * Looked up under its own ID and kept apart from the four numbered containers.
   */
  @NonNull
  public final LinearLayoutCompat llOptions;

  /**
   * The only ProgressBar in the binding, typed as the platform widget rather than an AppCompat
   * class.
   */
  @NonNull
  public final ProgressBar pbAnswer;

  @NonNull
  public final TextView tvOption1;

  @NonNull
  public final TextView tvOption2;

  @NonNull
  public final TextView tvOption3;

  @NonNull
  public final TextView tvOption4;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvQuestionNote;

  /**
   * Private; bind is the sole caller in this class. The argument order must match the order of the
   * field assignments below, because several parameters share a type and a swap would still
   * compile.
   */
  private ActivityResetPwdAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backLayout, @NonNull AppCompatButton btnNext,
      @NonNull AppCompatButton btnPre, @NonNull AppCompatImageView ivOption1,
      @NonNull AppCompatImageView ivOption2, @NonNull AppCompatImageView ivOption3,
      @NonNull AppCompatImageView ivOption4, @NonNull LinearLayoutCompat llOption1,
      @NonNull LinearLayoutCompat llOption2, @NonNull LinearLayoutCompat llOption3,
      @NonNull LinearLayoutCompat llOption4, @NonNull LinearLayoutCompat llOptions,
      @NonNull ProgressBar pbAnswer, @NonNull TextView tvOption1, @NonNull TextView tvOption2,
      @NonNull TextView tvOption3, @NonNull TextView tvOption4, @NonNull TextView tvQuestion,
      @NonNull TextView tvQuestionNote) {
    this.rootView = rootView;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPwdAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflated root comes back detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPwdAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's root instead of parent. parent, if not null, still lends
    // layout params, and attaching is handled manually just after.
    View root = inflater.inflate(R.layout.activity_reset_pwd_answer, parent, false);
    // attachToParent true with a null parent leads to a call on null, so true needs a real
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPwdAnswerBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so a break leaves id holding the ID that failed. For
    // example, if tvOption3 is missing, all lookups through tvOption2 have already succeeded,
    // tvOption4 and the question views are never searched, and the error names tvOption3.
    missingId: {
      id = R.id.backLayout;
      BackBarLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPre;
      AppCompatButton btnPre = ViewBindings.findChildViewById(rootView, id);
      if (btnPre == null) {
        break missingId;
      }

      // The four option images are checked one by one, in order, before any container or text
      // view. The first missing one is the one reported.
      id = R.id.ivOption1;
      AppCompatImageView ivOption1 = ViewBindings.findChildViewById(rootView, id);
      if (ivOption1 == null) {
        break missingId;
      }

      id = R.id.ivOption2;
      AppCompatImageView ivOption2 = ViewBindings.findChildViewById(rootView, id);
      if (ivOption2 == null) {
        break missingId;
      }

      id = R.id.ivOption3;
      AppCompatImageView ivOption3 = ViewBindings.findChildViewById(rootView, id);
      if (ivOption3 == null) {
        break missingId;
      }

      id = R.id.ivOption4;
      AppCompatImageView ivOption4 = ViewBindings.findChildViewById(rootView, id);
      if (ivOption4 == null) {
        break missingId;
      }

      id = R.id.llOption1;
      LinearLayoutCompat llOption1 = ViewBindings.findChildViewById(rootView, id);
      if (llOption1 == null) {
        break missingId;
      }

      id = R.id.llOption2;
      LinearLayoutCompat llOption2 = ViewBindings.findChildViewById(rootView, id);
      if (llOption2 == null) {
        break missingId;
      }

      id = R.id.llOption3;
      LinearLayoutCompat llOption3 = ViewBindings.findChildViewById(rootView, id);
      if (llOption3 == null) {
        break missingId;
      }

      id = R.id.llOption4;
      LinearLayoutCompat llOption4 = ViewBindings.findChildViewById(rootView, id);
      if (llOption4 == null) {
        break missingId;
      }

      id = R.id.llOptions;
      LinearLayoutCompat llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      // pbAnswer is checked after all five containers, so a missing container is reported before a
      // missing progress bar.
      id = R.id.pbAnswer;
      ProgressBar pbAnswer = ViewBindings.findChildViewById(rootView, id);
      if (pbAnswer == null) {
        break missingId;
      }

      id = R.id.tvOption1;
      TextView tvOption1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption1 == null) {
        break missingId;
      }

      id = R.id.tvOption2;
      TextView tvOption2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption2 == null) {
        break missingId;
      }

      id = R.id.tvOption3;
      TextView tvOption3 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption3 == null) {
        break missingId;
      }

      id = R.id.tvOption4;
      TextView tvOption4 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption4 == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvQuestionNote;
      TextView tvQuestionNote = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionNote == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout. The argument order follows the
      // constructor's parameter list, not the order in which the views were looked up.
      return new ActivityResetPwdAnswerBinding((ConstraintLayout) rootView, backLayout, btnNext,
          btnPre, ivOption1, ivOption2, ivOption3, ivOption4, llOption1, llOption2, llOption3,
          llOption4, llOptions, pbAnswer, tvOption1, tvOption2, tvOption3, tvOption4, tvQuestion,
          tvQuestionNote);
    }
    // Turns the failed numeric ID into its resource name so the error identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
