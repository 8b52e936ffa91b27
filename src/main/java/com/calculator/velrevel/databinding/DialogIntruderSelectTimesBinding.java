/*
 * Binds the dialog_intruder_select_times layout to typed fields: a RadioGroup, four text views and
 * five RadioButtons under a ConstraintLayout root. inflate(inflater) delegates to the
 * three-argument inflate, which inflates the layout, adds it to a parent if asked, and passes the
 * root to bind. bind looks up each of the ten children by id in a fixed order. It either builds
 * the binding with all of them or throws, naming the first id it could not find.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class DialogIntruderSelectTimesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup allRadioGroup;

  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final AppCompatTextView confirmTv;

  @NonNull
  public final AppCompatTextView dialogDes;

  @NonNull
  public final AppCompatTextView dialogTitle;

  /**
   * selectTimes1 to selectTimes5 come from the ids selectTimes_1 to selectTimes_5. The field names
   * drop the underscore, so searching for the id text will not find these fields.
   */
  @NonNull
  public final RadioButton selectTimes1;

  @NonNull
  public final RadioButton selectTimes2;

  @NonNull
  public final RadioButton selectTimes3;

  @NonNull
  public final RadioButton selectTimes4;

  @NonNull
  public final RadioButton selectTimes5;

  /**
   * Private: the only caller is bind, which passes views that have already been checked for null.
   */
  private DialogIntruderSelectTimesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup allRadioGroup, @NonNull AppCompatTextView cancelTv,
      @NonNull AppCompatTextView confirmTv, @NonNull AppCompatTextView dialogDes,
      @NonNull AppCompatTextView dialogTitle, @NonNull RadioButton selectTimes1,
      @NonNull RadioButton selectTimes2, @NonNull RadioButton selectTimes3,
      @NonNull RadioButton selectTimes4, @NonNull RadioButton selectTimes5) {
    this.rootView = rootView;
    this.allRadioGroup = allRadioGroup;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.dialogDes = dialogDes;
    this.dialogTitle = dialogTitle;
    this.selectTimes1 = selectTimes1;
    this.selectTimes2 = selectTimes2;
    this.selectTimes3 = selectTimes3;
    this.selectTimes4 = selectTimes4;
    this.selectTimes5 = selectTimes5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIntruderSelectTimesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntruderSelectTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root; the parent, if any,
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.dialog_intruder_select_times, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntruderSelectTimesBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The label lets each failed lookup jump past the constructor call with id still set to the
      // failing id. The lookups run in field order, so a layout missing both cancelTv and
      // selectTimes_3 reports cancelTv.
      id = R.id.allRadioGroup;
      // findChildViewById returns null instead of throwing when no child has the id, and each null
      // check below depends on that.
      RadioGroup allRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (allRadioGroup == null) {
        break missingId;
      }

      id = R.id.cancelTv;
      AppCompatTextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      AppCompatTextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.dialog_des;
      AppCompatTextView dialogDes = ViewBindings.findChildViewById(rootView, id);
      if (dialogDes == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.selectTimes_1;
      RadioButton selectTimes1 = ViewBindings.findChildViewById(rootView, id);
      if (selectTimes1 == null) {
        break missingId;
      }

      id = R.id.selectTimes_2;
      RadioButton selectTimes2 = ViewBindings.findChildViewById(rootView, id);
      if (selectTimes2 == null) {
        break missingId;
      }

      id = R.id.selectTimes_3;
      RadioButton selectTimes3 = ViewBindings.findChildViewById(rootView, id);
      if (selectTimes3 == null) {
        break missingId;
      }

      id = R.id.selectTimes_4;
      RadioButton selectTimes4 = ViewBindings.findChildViewById(rootView, id);
      if (selectTimes4 == null) {
        break missingId;
      }

      id = R.id.selectTimes_5;
      RadioButton selectTimes5 = ViewBindings.findChildViewById(rootView, id);
      if (selectTimes5 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails with ClassCastException at this cast, even
      // when all ten children were found.
      return new DialogIntruderSelectTimesBinding((ConstraintLayout) rootView, allRadioGroup,
          cancelTv, confirmTv, dialogDes, dialogTitle, selectTimes1, selectTimes2, selectTimes3,
          selectTimes4, selectTimes5);
    }
    // The message combines the fixed prefix with the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
