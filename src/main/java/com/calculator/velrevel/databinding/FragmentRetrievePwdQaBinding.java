/*
 * Binds the views of fragment_retrieve_pwd_qa: a back bar, an answer field with a confirm button,
 * warning views and a nested bottom layout. Callers get a binding from inflate or from bind on an
 * existing root. Either way bind walks ten ids in a fixed order and returns only when all are
 * found. Otherwise it throws a NullPointerException with the first missing id's resource name.
 * Every field is final and set once by the private constructor.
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
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;

public final class FragmentRetrievePwdQaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from id backLayout rather than an id named after the field.
   */
  @NonNull
  public final BackBarLayout backBarLayout;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * Typed as AppCompatEditText, so the view under id etAnswer must be of that type or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final AppCompatEditText etAnswer;

  /**
   * A ConstraintLayout Group is itself a view with an id, so it is found the same way as the other
   * children.
   */
  @NonNull
  public final Group groupWarning;

  @NonNull
  public final AppCompatImageView ivWarning;

  /**
   * Holds a nested binding built in bind from the view with id layoutBottom, not the view itself.
   */
  @NonNull
  public final LayoutRetrievePwdBottomBinding layoutBottom;

  @NonNull
  public final AppCompatTextView tvInputCount;

  @NonNull
  public final AppCompatTextView tvQuestion;

  @NonNull
  public final AppCompatTextView tvVerifyQuestion;

  @NonNull
  public final AppCompatTextView tvWarning;

  private FragmentRetrievePwdQaBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backBarLayout, @NonNull AppCompatButton btnConfirm,
      @NonNull AppCompatEditText etAnswer, @NonNull Group groupWarning,
      @NonNull AppCompatImageView ivWarning, @NonNull LayoutRetrievePwdBottomBinding layoutBottom,
      @NonNull AppCompatTextView tvInputCount, @NonNull AppCompatTextView tvQuestion,
      @NonNull AppCompatTextView tvVerifyQuestion, @NonNull AppCompatTextView tvWarning) {
    this.rootView = rootView;
    this.backBarLayout = backBarLayout;
    this.btnConfirm = btnConfirm;
    this.etAnswer = etAnswer;
    this.groupWarning = groupWarning;
    this.ivWarning = ivWarning;
    this.layoutBottom = layoutBottom;
    this.tvInputCount = tvInputCount;
    this.tvQuestion = tvQuestion;
    this.tvVerifyQuestion = tvVerifyQuestion;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRetrievePwdQaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the returned root still has to be added somewhere by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRetrievePwdQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so a parent only supplies layout params. Adding is done
    // explicitly and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_retrieve_pwd_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRetrievePwdQaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ten lookups, each storing its id before searching. The first failure breaks out with that
    // id, and later views are not searched.
    missingId: {
      id = R.id.backLayout;
      BackBarLayout backBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (backBarLayout == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etAnswer;
      AppCompatEditText etAnswer = ViewBindings.findChildViewById(rootView, id);
      if (etAnswer == null) {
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
      // Searched as a plain View because it is only passed to LayoutRetrievePwdBottomBinding.bind.
      // The null check first ensures an absent container is reported here as layoutBottom.
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      LayoutRetrievePwdBottomBinding binding_layoutBottom = LayoutRetrievePwdBottomBinding.bind(layoutBottom);

      id = R.id.tvInputCount;
      AppCompatTextView tvInputCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCount == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      AppCompatTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvVerifyQuestion;
      AppCompatTextView tvVerifyQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyQuestion == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      AppCompatTextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // All ten lookups succeeded. The root must be a ConstraintLayout, else the cast throws
      // ClassCastException.
      return new FragmentRetrievePwdQaBinding((ConstraintLayout) rootView, backBarLayout,
          btnConfirm, etAnswer, groupWarning, ivWarning, binding_layoutBottom, tvInputCount,
          tvQuestion, tvVerifyQuestion, tvWarning);
    }
    // Converts the last stored id, the one that failed, into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
