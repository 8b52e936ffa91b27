/*
 * Wraps the fragment_retrieve_pwd_none_answer layout in a binding with twelve typed child
 * references plus the root. The children include three LinearLayout sections, buttons, text views
 * and a nested DialogAnswerLeadBinding. This class only finds them and sets no visibility or state
 * on any of them. inflate creates the view tree and delegates to bind. bind checks each id in
 * declaration order and throws a NullPointerException naming the first absent one.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;

public final class FragmentRetrievePwdNoneAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the child with id backLayout.
   */
  @NonNull
  public final BackBarLayout backBarLayout;

  @NonNull
  public final AppCompatButton btCheckNetwork;

  @NonNull
  public final AppCompatButton btTryAgain;

  @NonNull
  public final AppCompatImageView ivWrong;

  /**
   * Declared as a ProgressBar. bind assigns whatever view carries id lottieView, so that view must
   * be a ProgressBar or the assignment throws ClassCastException.
   */
  @NonNull
  public final ProgressBar lottieView;

  /**
   * This field and the next two come from snake_case ids, parent_in_calm, parent_loading and
   * parent_no_net, so field names and ids do not match letter for letter.
   */
  @NonNull
  public final LinearLayout parentInCalm;

  @NonNull
  public final LinearLayout parentLoading;

  @NonNull
  public final LinearLayout parentNoNet;

  /**
   * A nested binding rather than a view, built in bind from the child with id parent_show_answer.
   */
  @NonNull
  public final DialogAnswerLeadBinding parentShowAnswer;

  /**
   * Filled from id tv_loading; the next field likewise comes from tv_no_answer.
   */
  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvNoAnswer;

  @NonNull
  public final AppCompatTextView tvWrongTitle;

  private FragmentRetrievePwdNoneAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backBarLayout, @NonNull AppCompatButton btCheckNetwork,
      @NonNull AppCompatButton btTryAgain, @NonNull AppCompatImageView ivWrong,
      @NonNull ProgressBar lottieView, @NonNull LinearLayout parentInCalm,
      @NonNull LinearLayout parentLoading, @NonNull LinearLayout parentNoNet,
      @NonNull DialogAnswerLeadBinding parentShowAnswer, @NonNull TextView tvLoading,
      @NonNull TextView tvNoAnswer, @NonNull AppCompatTextView tvWrongTitle) {
    this.rootView = rootView;
    this.backBarLayout = backBarLayout;
    this.btCheckNetwork = btCheckNetwork;
    this.btTryAgain = btTryAgain;
    this.ivWrong = ivWrong;
    this.lottieView = lottieView;
    this.parentInCalm = parentInCalm;
    this.parentLoading = parentLoading;
    this.parentNoNet = parentNoNet;
    this.parentShowAnswer = parentShowAnswer;
    this.tvLoading = tvLoading;
    this.tvNoAnswer = tvNoAnswer;
    this.tvWrongTitle = tvWrongTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRetrievePwdNoneAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRetrievePwdNoneAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a parent only lends layout params. When attachToParent is
    // true the root is added manually, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.fragment_retrieve_pwd_none_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRetrievePwdNoneAnswerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Twelve lookups in a row. A missing view anywhere stops the chain at once, and later views
    // are not searched.
    missingId: {
      id = R.id.backLayout;
      BackBarLayout backBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (backBarLayout == null) {
        break missingId;
      }

      id = R.id.btCheckNetwork;
      AppCompatButton btCheckNetwork = ViewBindings.findChildViewById(rootView, id);
      if (btCheckNetwork == null) {
        break missingId;
      }

      id = R.id.btTryAgain;
      AppCompatButton btTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btTryAgain == null) {
        break missingId;
      }

      id = R.id.ivWrong;
      AppCompatImageView ivWrong = ViewBindings.findChildViewById(rootView, id);
      if (ivWrong == null) {
        break missingId;
      }

      id = R.id.lottieView;
      ProgressBar lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.parent_in_calm;
      LinearLayout parentInCalm = ViewBindings.findChildViewById(rootView, id);
      if (parentInCalm == null) {
        break missingId;
      }

      id = R.id.parent_loading;
      LinearLayout parentLoading = ViewBindings.findChildViewById(rootView, id);
      if (parentLoading == null) {
        break missingId;
      }

      id = R.id.parent_no_net;
      LinearLayout parentNoNet = ViewBindings.findChildViewById(rootView, id);
      if (parentNoNet == null) {
        break missingId;
      }

      id = R.id.parent_show_answer;
      // Found as a plain View only so it can be wrapped by DialogAnswerLeadBinding.bind. The null
      // check precedes that call, so an absent container is reported here under
      // parent_show_answer.
      View parentShowAnswer = ViewBindings.findChildViewById(rootView, id);
      if (parentShowAnswer == null) {
        break missingId;
      }
      DialogAnswerLeadBinding binding_parentShowAnswer = DialogAnswerLeadBinding.bind(parentShowAnswer);

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_no_answer;
      TextView tvNoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAnswer == null) {
        break missingId;
      }

      id = R.id.tvWrongTitle;
      AppCompatTextView tvWrongTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongTitle == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded. The root must be a ConstraintLayout for this
      // cast to pass.
      return new FragmentRetrievePwdNoneAnswerBinding((ConstraintLayout) rootView, backBarLayout,
          btCheckNetwork, btTryAgain, ivWrong, lottieView, parentInCalm, parentLoading, parentNoNet,
          binding_parentShowAnswer, tvLoading, tvNoAnswer, tvWrongTitle);
    }
    // id still holds the failing lookup's id, which getResourceName turns into a readable name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
