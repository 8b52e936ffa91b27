/*
 * Holds typed references to the seven views of the dialog_custom_question layout: two editable
 * text fields and five text views. Callers reach it by inflating through either overload or by
 * passing an inflated view to bind. bind resolves each child by id and constructs the holder only
 * when all seven exist. Field names are camel case while most resource ids are snake case, so
 * enterAnswer comes from enter_answer, while tvInputCount keeps the same spelling as its id.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class DialogCustomQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText enterAnswer;

  @NonNull
  public final AppCompatEditText enterQuestion;

  @NonNull
  public final AppCompatTextView questionTip;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvInputCount;

  /**
   * Bound to R.id.tv_que_input_count, which is distinct from tvInputCount above; that field comes
   * from R.id.tvInputCount.
   */
  @NonNull
  public final AppCompatTextView tvQueInputCount;

  private DialogCustomQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText enterAnswer, @NonNull AppCompatEditText enterQuestion,
      @NonNull AppCompatTextView questionTip, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvInputCount,
      @NonNull AppCompatTextView tvQueInputCount) {
    this.rootView = rootView;
    this.enterAnswer = enterAnswer;
    this.enterQuestion = enterQuestion;
    this.questionTip = questionTip;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvInputCount = tvInputCount;
    this.tvQueInputCount = tvQueInputCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params come from one and there is nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, gives layout params only; adding happens below, and attachToParent true
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_custom_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in the order of the fields; the first null breaks out with id left on that
    // view, and the later lookups are not run.
    missingId: {
      id = R.id.enter_answer;
      AppCompatEditText enterAnswer = ViewBindings.findChildViewById(rootView, id);
      if (enterAnswer == null) {
        break missingId;
      }

      id = R.id.enter_question;
      AppCompatEditText enterQuestion = ViewBindings.findChildViewById(rootView, id);
      if (enterQuestion == null) {
        break missingId;
      }

      id = R.id.question_tip;
      AppCompatTextView questionTip = ViewBindings.findChildViewById(rootView, id);
      if (questionTip == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvInputCount;
      AppCompatTextView tvInputCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCount == null) {
        break missingId;
      }

      id = R.id.tv_que_input_count;
      AppCompatTextView tvQueInputCount = ViewBindings.findChildViewById(rootView, id);
      if (tvQueInputCount == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new DialogCustomQuestionBinding((ConstraintLayout) rootView, enterAnswer,
          enterQuestion, questionTip, tvCancel, tvConfirm, tvInputCount, tvQueInputCount);
    }
    // getResourceName yields the qualified form, for example package:id/enter_question, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
