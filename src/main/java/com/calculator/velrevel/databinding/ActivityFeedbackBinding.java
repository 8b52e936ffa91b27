/*
 * Gives typed, non-null references to the views of the activity_feedback layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up ten child views by id in
 * a fixed order and hands them, with the root, to the private constructor. A missing view aborts
 * bind with an exception, so any instance that exists has every field filled, and the references
 * stay fixed once it is built.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  /**
   * A ConstraintLayout Group, which shows or hides the views it references as one unit rather than
   * holding them as children.
   */
  @NonNull
  public final Group deleteDesGroup;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final BackBarLayout layoutTitle;

  @NonNull
  public final View lineView;

  @NonNull
  public final CheckBox lostFileCheckBox;

  @NonNull
  public final ConstraintLayout lostFileCl;

  @NonNull
  public final RadioButton noRadio;

  @NonNull
  public final TextView useDeleteDesTv;

  @NonNull
  public final RadioButton yesRadio;

  /**
   * Called only from bind, and only after every lookup has succeeded, so none of these fields is
   * stored as null.
   */
  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull Group deleteDesGroup,
      @NonNull EditText etContent, @NonNull BackBarLayout layoutTitle, @NonNull View lineView,
      @NonNull CheckBox lostFileCheckBox, @NonNull ConstraintLayout lostFileCl,
      @NonNull RadioButton noRadio, @NonNull TextView useDeleteDesTv,
      @NonNull RadioButton yesRadio) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.deleteDesGroup = deleteDesGroup;
    this.etContent = etContent;
    this.layoutTitle = layoutTitle;
    this.lineView = lineView;
    this.lostFileCheckBox = lostFileCheckBox;
    this.lostFileCl = lostFileCl;
    this.noRadio = noRadio;
    this.useDeleteDesTv = useDeleteDesTv;
    this.yesRadio = yesRadio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the root's layout parameters from the XML, and the view
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while giving false lets the inflater create layout parameters that suit
    // parent's type without attaching the view. The attach is then done once, explicitly, below.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // The first view that cannot be found ends the lookup and is reported by its id.
    int id;
    // Each id is assigned before its lookup, so a break leaves id naming the view that failed. For
    // example, if btnSubmit and deleteDesGroup resolve but etContent does not, id is
    // R.id.etContent when the block exits, and the seven later lookups are skipped.
    missingId: {
      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.deleteDesGroup;
      Group deleteDesGroup = ViewBindings.findChildViewById(rootView, id);
      if (deleteDesGroup == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      BackBarLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.lostFileCheckBox;
      CheckBox lostFileCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (lostFileCheckBox == null) {
        break missingId;
      }

      id = R.id.lostFileCl;
      ConstraintLayout lostFileCl = ViewBindings.findChildViewById(rootView, id);
      if (lostFileCl == null) {
        break missingId;
      }

      id = R.id.noRadio;
      RadioButton noRadio = ViewBindings.findChildViewById(rootView, id);
      if (noRadio == null) {
        break missingId;
      }

      id = R.id.useDeleteDesTv;
      TextView useDeleteDesTv = ViewBindings.findChildViewById(rootView, id);
      if (useDeleteDesTv == null) {
        break missingId;
      }

      id = R.id.yesRadio;
      RadioButton yesRadio = ViewBindings.findChildViewById(rootView, id);
      if (yesRadio == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // all ten children were found.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, btnSubmit, deleteDesGroup,
          etContent, layoutTitle, lineView, lostFileCheckBox, lostFileCl, noRadio, useDeleteDesTv,
          yesRadio);
    }
    // Turns the integer id into its readable resource name, so the message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
