/*
 * Gives typed access to the fifteen required views of the fragment_lab_lucky_survey layout. The
 * inflate methods build the view tree and hand its root to bind. bind finds each child by resource
 * id in a fixed order and then calls the private constructor. The first missing id ends the
 * process with a NullPointerException carrying that id's resource name. Snake_case ids such as
 * vote_ai are stored in camel-case fields such as voteAi.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class FragmentLabLuckySurveyBinding implements ViewBinding {
  /**
   * The inflated top view, which must be a FrameLayout for the cast in bind to succeed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final AppCompatButton finishBtn;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * A Space only takes up room, yet bind still requires it, so removing it from the layout makes
   * binding fail.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final CheckBox voteAi;

  @NonNull
  public final CheckBox voteBaby;

  @NonNull
  public final CheckBox voteInbox;

  @NonNull
  public final CheckBox voteMask;

  @NonNull
  public final CheckBox voteSimi;

  @NonNull
  public final EditText voteTx;

  @NonNull
  public final RadioButton yesVote;

  @NonNull
  public final LinearLayout yesVoteLayout;

  @NonNull
  public final RadioGroup yesVoteRadioGroup;

  @NonNull
  public final RadioButton yesVoteRg1;

  /**
   * Reached only from bind once every lookup succeeded, so all fields are non-null and never
   * change afterwards.
   */
  private FragmentLabLuckySurveyBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull AppCompatButton finishBtn,
      @NonNull NestedScrollView nestedScrollView, @NonNull Space space, @NonNull TextView titleTv,
      @NonNull CheckBox voteAi, @NonNull CheckBox voteBaby, @NonNull CheckBox voteInbox,
      @NonNull CheckBox voteMask, @NonNull CheckBox voteSimi, @NonNull EditText voteTx,
      @NonNull RadioButton yesVote, @NonNull LinearLayout yesVoteLayout,
      @NonNull RadioGroup yesVoteRadioGroup, @NonNull RadioButton yesVoteRg1) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.finishBtn = finishBtn;
    this.nestedScrollView = nestedScrollView;
    this.space = space;
    this.titleTv = titleTv;
    this.voteAi = voteAi;
    this.voteBaby = voteBaby;
    this.voteInbox = voteInbox;
    this.voteMask = voteMask;
    this.voteSimi = voteSimi;
    this.voteTx = voteTx;
    this.yesVote = yesVote;
    this.yesVoteLayout = yesVoteLayout;
    this.yesVoteRadioGroup = yesVoteRadioGroup;
    this.yesVoteRg1 = yesVoteRg1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLabLuckySurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLabLuckySurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent is used only to build layout params for
    // the root.
    View root = inflater.inflate(R.layout.fragment_lab_lucky_survey, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, since addView is called on parent
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLabLuckySurveyBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing one can be reported by name.
    int id;
    // Each null lookup breaks out of this block to the shared error path. Running off the block's
    // end means every view was present.
    missingId: {
      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.finishBtn;
      AppCompatButton finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The layout id uses snake_case (vote_ai) while the field is camel case. Renaming either the
      // id or the field breaks the match.
      id = R.id.vote_ai;
      CheckBox voteAi = ViewBindings.findChildViewById(rootView, id);
      if (voteAi == null) {
        break missingId;
      }

      id = R.id.vote_baby;
      CheckBox voteBaby = ViewBindings.findChildViewById(rootView, id);
      if (voteBaby == null) {
        break missingId;
      }

      id = R.id.vote_inbox;
      CheckBox voteInbox = ViewBindings.findChildViewById(rootView, id);
      if (voteInbox == null) {
        break missingId;
      }

      id = R.id.vote_mask;
      CheckBox voteMask = ViewBindings.findChildViewById(rootView, id);
      if (voteMask == null) {
        break missingId;
      }

      id = R.id.vote_simi;
      CheckBox voteSimi = ViewBindings.findChildViewById(rootView, id);
      if (voteSimi == null) {
        break missingId;
      }

      id = R.id.vote_tx;
      EditText voteTx = ViewBindings.findChildViewById(rootView, id);
      if (voteTx == null) {
        break missingId;
      }

      id = R.id.yesVote;
      RadioButton yesVote = ViewBindings.findChildViewById(rootView, id);
      if (yesVote == null) {
        break missingId;
      }

      id = R.id.yesVoteLayout;
      LinearLayout yesVoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (yesVoteLayout == null) {
        break missingId;
      }

      id = R.id.yesVoteRadioGroup;
      RadioGroup yesVoteRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (yesVoteRadioGroup == null) {
        break missingId;
      }

      id = R.id.yesVoteRg1;
      RadioButton yesVoteRg1 = ViewBindings.findChildViewById(rootView, id);
      if (yesVoteRg1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout, even though
      // every child lookup passed.
      return new FragmentLabLuckySurveyBinding((FrameLayout) rootView, contentLayout, finishBtn,
          nestedScrollView, space, titleTv, voteAi, voteBaby, voteInbox, voteMask, voteSimi, voteTx,
          yesVote, yesVoteLayout, yesVoteRadioGroup, yesVoteRg1);
    }
    // id still holds the failed lookup's id. For example, if vote_ai is missing, the lookups up to
    // titleTv have passed and id is R.id.vote_ai. getResourceName turns that id into its full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly here means no caller ever holds a binding with a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
