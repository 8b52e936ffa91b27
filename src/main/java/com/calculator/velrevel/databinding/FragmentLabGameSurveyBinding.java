/*
 * Gives typed access to the views of the fragment_lab_game_survey layout, so callers need no
 * findViewById calls of their own. Either inflate method builds the view tree from that layout and
 * passes its root to bind. bind looks up twenty-one required child views by resource id and hands
 * them all to the private constructor. If any view is absent, bind throws a NullPointerException
 * naming that id, so a binding exists only when every view was found. All fields are final and set
 * once, and the root is reached through getRoot.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.FlowTextViewGroup;

public final class FragmentLabGameSurveyBinding implements ViewBinding {
  /**
   * The layout's top view, cast to FrameLayout in bind. It is not one of the looked-up children
   * and is exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton allSecond;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final AppCompatButton finishBtn;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RadioButton oneLevel;

  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final RadioButton scoreMore2;

  @NonNull
  public final LinearLayout secondItem;

  /**
   * This field is filled from the R.id.titleTv id rather than an id matching its own name, so
   * changing or removing titleTv in the layout breaks this binding.
   */
  @NonNull
  public final TextView secondItemTitle;

  @NonNull
  public final RadioButton starMore1;

  @NonNull
  public final RadioButton starMore2;

  @NonNull
  public final LinearLayout thirdItem;

  @NonNull
  public final RadioGroup radioGroup2;

  /**
   * This view type comes from the app's own views package, but it is found by id exactly like the
   * stock widgets around it.
   */
  @NonNull
  public final FlowTextViewGroup tagGroup;

  @NonNull
  public final CheckBox tagGood;

  @NonNull
  public final CheckBox tagGooda;

  @NonNull
  public final CheckBox tagGooda11;

  @NonNull
  public final CheckBox tagGooda12;

  @NonNull
  public final CheckBox tagGooda13;

  @NonNull
  public final CheckBox tagGooda14;

  @NonNull
  public final EditText thirdItemEditText;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so no field here is ever
   * null.
   */
  private FragmentLabGameSurveyBinding(@NonNull FrameLayout rootView, @NonNull RadioButton allSecond,
      @NonNull FrameLayout contentLayout, @NonNull AppCompatButton finishBtn,
      @NonNull NestedScrollView nestedScrollView, @NonNull RadioButton oneLevel,
      @NonNull RadioGroup radioGroup1, @NonNull RadioButton scoreMore2,
      @NonNull LinearLayout secondItem, @NonNull TextView secondItemTitle,
      @NonNull RadioButton starMore1, @NonNull RadioButton starMore2,
      @NonNull LinearLayout thirdItem, @NonNull RadioGroup radioGroup2,
      @NonNull FlowTextViewGroup tagGroup, @NonNull CheckBox tagGood, @NonNull CheckBox tagGooda,
      @NonNull CheckBox tagGooda11, @NonNull CheckBox tagGooda12, @NonNull CheckBox tagGooda13,
      @NonNull CheckBox tagGooda14, @NonNull EditText thirdItemEditText) {
    this.rootView = rootView;
    this.allSecond = allSecond;
    this.contentLayout = contentLayout;
    this.finishBtn = finishBtn;
    this.nestedScrollView = nestedScrollView;
    this.oneLevel = oneLevel;
    this.radioGroup1 = radioGroup1;
    this.scoreMore2 = scoreMore2;
    this.secondItem = secondItem;
    this.secondItemTitle = secondItemTitle;
    this.starMore1 = starMore1;
    this.starMore2 = starMore2;
    this.thirdItem = thirdItem;
    this.radioGroup2 = radioGroup2;
    this.tagGroup = tagGroup;
    this.tagGood = tagGood;
    this.tagGooda = tagGooda;
    this.tagGooda11 = tagGooda11;
    this.tagGooda12 = tagGooda12;
    this.tagGooda13 = tagGooda13;
    this.tagGooda14 = tagGooda14;
    this.thirdItemEditText = thirdItemEditText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same root instance on every call; no view is inflated again.
    return rootView;
  }

  @NonNull
  public static FragmentLabGameSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLabGameSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always held back here (false) and done by addView below when requested.
    View root = inflater.inflate(R.layout.fragment_lab_game_survey, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws even when the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLabGameSurveyBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing one can be reported by name.
    int id;
    // The labeled block sends every failed lookup to the single error path after it. Falling out
    // of the block's end only happens when all views were found.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so only the earliest missing
      // id in this order is ever reported.
      id = R.id.allSecond;
      // findChildViewById searches the descendants of rootView, not rootView itself, and gives
      // null when no view with this id is found.
      RadioButton allSecond = ViewBindings.findChildViewById(rootView, id);
      if (allSecond == null) {
        break missingId;
      }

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

      id = R.id.oneLevel;
      RadioButton oneLevel = ViewBindings.findChildViewById(rootView, id);
      if (oneLevel == null) {
        break missingId;
      }

      id = R.id.radioGroup1;
      RadioGroup radioGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = R.id.scoreMore2;
      RadioButton scoreMore2 = ViewBindings.findChildViewById(rootView, id);
      if (scoreMore2 == null) {
        break missingId;
      }

      id = R.id.secondItem;
      LinearLayout secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView secondItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondItemTitle == null) {
        break missingId;
      }

      id = R.id.starMore1;
      RadioButton starMore1 = ViewBindings.findChildViewById(rootView, id);
      if (starMore1 == null) {
        break missingId;
      }

      id = R.id.starMore2;
      RadioButton starMore2 = ViewBindings.findChildViewById(rootView, id);
      if (starMore2 == null) {
        break missingId;
      }

      id = R.id.thirdItem;
      LinearLayout thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      id = R.id.radioGroup2;
      RadioGroup radioGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup2 == null) {
        break missingId;
      }

      id = R.id.tagGroup;
      FlowTextViewGroup tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.tagGood;
      CheckBox tagGood = ViewBindings.findChildViewById(rootView, id);
      if (tagGood == null) {
        break missingId;
      }

      id = R.id.tagGooda;
      CheckBox tagGooda = ViewBindings.findChildViewById(rootView, id);
      if (tagGooda == null) {
        break missingId;
      }

      id = R.id.tagGooda11;
      CheckBox tagGooda11 = ViewBindings.findChildViewById(rootView, id);
      if (tagGooda11 == null) {
        break missingId;
      }

      id = R.id.tagGooda12;
      CheckBox tagGooda12 = ViewBindings.findChildViewById(rootView, id);
      if (tagGooda12 == null) {
        break missingId;
      }

      id = R.id.tagGooda13;
      CheckBox tagGooda13 = ViewBindings.findChildViewById(rootView, id);
      if (tagGooda13 == null) {
        break missingId;
      }

      id = R.id.tagGooda14;
      CheckBox tagGooda14 = ViewBindings.findChildViewById(rootView, id);
      if (tagGooda14 == null) {
        break missingId;
      }

      id = R.id.thirdItemEditText;
      EditText thirdItemEditText = ViewBindings.findChildViewById(rootView, id);
      if (thirdItemEditText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout. Any other root type fails here
      // with ClassCastException, and only after all the lookups have succeeded.
      return new FragmentLabGameSurveyBinding((FrameLayout) rootView, allSecond, contentLayout,
          finishBtn, nestedScrollView, oneLevel, radioGroup1, scoreMore2, secondItem,
          secondItemTitle, starMore1, starMore2, thirdItem, radioGroup2, tagGroup, tagGood, tagGooda,
          tagGooda11, tagGooda12, tagGooda13, tagGooda14, thirdItemEditText);
    }
    // Reached only through a break, with id still holding the id whose lookup returned null. For
    // example, if finishBtn is absent, the allSecond, contentLayout and finishBtn lookups ran, the
    // later ones were skipped, and id is R.id.finishBtn. getResourceName then turns that id into
    // its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of inflate or bind never receive a
    // half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
