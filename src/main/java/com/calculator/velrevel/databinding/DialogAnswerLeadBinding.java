/*
 * Binds the dialog_answer_lead layout, including a nested binding for a child section. bind checks
 * six ids in order (btnContinue, close, content, iv, layoutNewSpace, title) and throws a
 * NullPointerException with the resource name of the first missing one. The view found under
 * layoutNewSpace is handed to LayoutAnswerLeadBottomBinding.bind, and the resulting binding is
 * stored in bottom. The root is also exposed as container.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class DialogAnswerLeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final ImageView close;

  /**
   * Aliases rootView: bind sets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icon;

  /**
   * Built from the child view found under R.id.layoutNewSpace, not from a view of its own type.
   */
  @NonNull
  public final LayoutAnswerLeadBottomBinding bottom;

  @NonNull
  public final TextView title;

  private DialogAnswerLeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton continueButton, @NonNull ImageView close,
      @NonNull ConstraintLayout container, @NonNull TextView content, @NonNull ImageView icon,
      @NonNull LayoutAnswerLeadBottomBinding bottom, @NonNull TextView title) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.close = close;
    this.container = container;
    this.content = content;
    this.icon = icon;
    this.bottom = bottom;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnswerLeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnswerLeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_answer_lead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnswerLeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnContinue;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout fails here with
      // ClassCastException after btnContinue and close have been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Its presence is checked here. The nested bind then runs on it before title is looked up,
      // so title is searched only after that call returns.
      id = R.id.layoutNewSpace;
      View layoutNewSpace = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewSpace == null) {
        break missingId;
      }
      LayoutAnswerLeadBottomBinding bottom = LayoutAnswerLeadBottomBinding.bind(layoutNewSpace);

      // If absent, title is still reported by this binding's own throw, since id is set to
      // R.id.title first.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogAnswerLeadBinding((ConstraintLayout) rootView, continueButton, close,
          container, content, icon, bottom, title);
    }
    // If, say, iv is missing, id equals R.id.iv, and layoutNewSpace and title are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
