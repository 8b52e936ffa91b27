/*
 * Binds the fragment_seucrity_problem layout to typed fields: a back bar, a confirm button, an
 * editable answer field, a RecyclerView, image and text views, and a Space. inflate builds the
 * layout and then hands its root to bind. bind resolves all eleven children by id in a fixed order
 * and builds the holder only when every one exists. Otherwise it throws, naming the first id it
 * could not find, and views later in the order are not checked.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;

public final class FragmentSeucrityProblemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backBar;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatImageView customProblemIv;

  @NonNull
  public final AppCompatEditText enterAnswer;

  @NonNull
  public final AppCompatImageView ivArrowQuestionNew;

  @NonNull
  public final AppCompatTextView questionTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView setQuestionDesc;

  @NonNull
  public final AppCompatTextView tvInputCount;

  @NonNull
  public final AppCompatTextView tvSkip;

  @NonNull
  public final Space view;

  /**
   * Private; only bind calls it, after each looked-up view has been checked for null.
   */
  private FragmentSeucrityProblemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backBar, @NonNull AppCompatButton btnConfirm,
      @NonNull AppCompatImageView customProblemIv, @NonNull AppCompatEditText enterAnswer,
      @NonNull AppCompatImageView ivArrowQuestionNew, @NonNull AppCompatTextView questionTv,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView setQuestionDesc,
      @NonNull AppCompatTextView tvInputCount, @NonNull AppCompatTextView tvSkip,
      @NonNull Space view) {
    this.rootView = rootView;
    this.backBar = backBar;
    this.btnConfirm = btnConfirm;
    this.customProblemIv = customProblemIv;
    this.enterAnswer = enterAnswer;
    this.ivArrowQuestionNew = ivArrowQuestionNew;
    this.questionTv = questionTv;
    this.recyclerView = recyclerView;
    this.setQuestionDesc = setQuestionDesc;
    this.tvInputCount = tvInputCount;
    this.tvSkip = tvSkip;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeucrityProblemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root has no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeucrityProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own root for bind; a given parent
    // is used only to build layout params.
    View root = inflater.inflate(R.layout.fragment_seucrity_problem, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeucrityProblemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    // A break out of this labeled block skips construction and reaches the throw, with id holding
    // the lookup that failed.
    missingId: {
      id = R.id.backBar;
      BackBarLayout backBar = ViewBindings.findChildViewById(rootView, id);
      if (backBar == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.custom_problem_iv;
      AppCompatImageView customProblemIv = ViewBindings.findChildViewById(rootView, id);
      if (customProblemIv == null) {
        break missingId;
      }

      id = R.id.enter_answer;
      // Typed as AppCompatEditText; a view of another class with the id enter_answer fails the
      // cast with ClassCastException rather than reading as missing.
      AppCompatEditText enterAnswer = ViewBindings.findChildViewById(rootView, id);
      if (enterAnswer == null) {
        break missingId;
      }

      id = R.id.ivArrowQuestionNew;
      AppCompatImageView ivArrowQuestionNew = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowQuestionNew == null) {
        break missingId;
      }

      id = R.id.question_tv;
      AppCompatTextView questionTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The RecyclerView is only located here; attaching an adapter or layout manager is left to
      // the caller.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.set_question_desc;
      AppCompatTextView setQuestionDesc = ViewBindings.findChildViewById(rootView, id);
      if (setQuestionDesc == null) {
        break missingId;
      }

      id = R.id.tvInputCount;
      AppCompatTextView tvInputCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCount == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      AppCompatTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.view;
      // A Space under the id view is required like any other child; if it is absent, binding fails
      // even though every other view was found.
      Space view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root is cast to ConstraintLayout here,
      // so a root of another type fails only at this point.
      return new FragmentSeucrityProblemBinding((ConstraintLayout) rootView, backBar, btnConfirm,
          customProblemIv, enterAnswer, ivArrowQuestionNew, questionTv, recyclerView,
          setQuestionDesc, tvInputCount, tvSkip, view);
    }
    // For example, if set_question_desc is absent, the message ends with
    // com.calculator.velrevel:id/set_question_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
