/*
 * Wraps the views of the activity_answer_problem layout in typed fields, so callers need no
 * repeated lookups. Either inflate overload builds the layout and hands its root to bind. bind
 * looks up eleven required ids in a fixed order and stops at the first one that is absent,
 * throwing a NullPointerException that names its resource. The private constructor runs only after
 * every lookup succeeds, so a returned object holds no null field. The root must be a
 * ConstraintLayout, because bind casts it to one.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;

public final class ActivityAnswerProblemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backBar;

  @NonNull
  public final AppCompatButton btnda;

  @NonNull
  public final AppCompatEditText etAnswer;

  @NonNull
  public final Group groupContent;

  /**
   * Holds the view that bind finds under id tv_title_quest.
   */
  @NonNull
  public final AppCompatTextView tvProblem;

  /**
   * Holds the view that bind finds under id tv_title_top.
   */
  @NonNull
  public final AppCompatTextView tvTitleQuest;

  @NonNull
  public final AppCompatTextView tvResult;

  @NonNull
  public final AppCompatTextView tvCount;

  /**
   * Called only from bind, after all eleven lookups have returned views.
   */
  private ActivityAnswerProblemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backBar, @NonNull AppCompatButton btnda,
      @NonNull AppCompatEditText etAnswer, @NonNull Group groupContent,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvProblem, @NonNull AppCompatTextView tvTitleQuest,
      @NonNull AppCompatTextView tvResult, @NonNull AppCompatTextView tvDes,
      @NonNull AppCompatTextView tvCount) {
    this.rootView = rootView;
    this.backBar = backBar;
    this.btnda = btnda;
    this.etAnswer = etAnswer;
    this.groupContent = groupContent;
    this.tvProblem = tvProblem;
    this.tvTitleQuest = tvTitleQuest;
    this.tvResult = tvResult;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerProblemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When a parent is given, it still supplies the layout
    // params for the root, and addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_answer_problem, parent, false);
    // If the flag is true but the parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerProblemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break out of the labelled block it still names the view
    // that was missing.
    int id;
    missingId: {
      // Lookups run in this order, so the message names the first absent view. For example, if
      // both et_answer and tv_result are missing, the error reports et_answer.
      id = R.id.backBar;
      BackBarLayout backBar = rootView.findViewById(id);
      if (backBar == null) {
        break missingId;
      }

      id = R.id.btn_da;
      AppCompatButton btnda = rootView.findViewById(id);
      if (btnda == null) {
        break missingId;
      }

      id = R.id.et_answer;
      AppCompatEditText etAnswer = rootView.findViewById(id);
      if (etAnswer == null) {
        break missingId;
      }

      id = R.id.groupContent;
      Group groupContent = rootView.findViewById(id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_question;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_quest;
      AppCompatTextView tvProblem = rootView.findViewById(id);
      if (tvProblem == null) {
        break missingId;
      }

      id = R.id.tv_title_top;
      AppCompatTextView tvTitleQuest = rootView.findViewById(id);
      if (tvTitleQuest == null) {
        break missingId;
      }

      id = R.id.tv_result;
      AppCompatTextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_des_answer;
      AppCompatTextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvCount;
      AppCompatTextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityAnswerProblemBinding((ConstraintLayout) rootView, backBar, btnda,
          etAnswer, groupContent, ivIcon, tvTitle, tvProblem, tvTitleQuest, tvResult, tvDes,
          tvCount);
    }
    // getResourceName returns the full package:type/entry form, so the message reads like
    // com.calculator.velrevel:id/tv_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
