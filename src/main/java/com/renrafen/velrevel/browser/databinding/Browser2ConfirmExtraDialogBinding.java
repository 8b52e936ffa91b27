/*
 * Binds the browser2_confirm_extra_dialog layout, a ConstraintLayout with title, cancel and
 * confirm texts plus a FrameLayout and a CheckBox. bind fetches each child by id in a fixed order
 * and returns a binding only when all five are present; otherwise it throws, naming the first
 * absent one. inflate just creates the tree and delegates to bind.
 */
package com.renrafen.velrevel.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrafen.velrevel.browser.R;

public final class Browser2ConfirmExtraDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView browserConfirmDialogCancelTv;

  @NonNull
  public final ConstraintLayout rootAlias;

  @NonNull
  public final TextView browserConfirmDialogConfirmTv;

  @NonNull
  public final TextView browserConfirmDialogTitle;

  @NonNull
  public final FrameLayout browserLayoutCheckbox;

  @NonNull
  public final CheckBox extraConfirmBox;

  private Browser2ConfirmExtraDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView browserConfirmDialogCancelTv, @NonNull ConstraintLayout rootAlias,
      @NonNull TextView browserConfirmDialogConfirmTv, @NonNull TextView browserConfirmDialogTitle,
      @NonNull FrameLayout browserLayoutCheckbox, @NonNull CheckBox extraConfirmBox) {
    this.rootView = rootView;
    this.browserConfirmDialogCancelTv = browserConfirmDialogCancelTv;
    this.rootAlias = rootAlias;
    this.browserConfirmDialogConfirmTv = browserConfirmDialogConfirmTv;
    this.browserConfirmDialogTitle = browserConfirmDialogTitle;
    this.browserLayoutCheckbox = browserLayoutCheckbox;
    this.extraConfirmBox = extraConfirmBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Browser2ConfirmExtraDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Browser2ConfirmExtraDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // while still returning the layout root that bind needs.
    View root = inflater.inflate(R.layout.browser2_confirm_extra_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Browser2ConfirmExtraDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error after the labelled block can report it.
    int id;
    missingId: {
      id = R.id.browser_confirm_dialog_cancel_tv;
      TextView browserConfirmDialogCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (browserConfirmDialogCancelTv == null) {
        break missingId;
      }

      // rootAlias is the root view itself under another name; the cast throws ClassCastException
      // for a root of another type.
      ConstraintLayout rootAlias = (ConstraintLayout) rootView;

      id = R.id.browser_confirm_dialog_confirm_tv;
      TextView browserConfirmDialogConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (browserConfirmDialogConfirmTv == null) {
        break missingId;
      }

      id = R.id.browser_confirm_dialog_title;
      TextView browserConfirmDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (browserConfirmDialogTitle == null) {
        break missingId;
      }

      // The FrameLayout and the CheckBox below are each looked up by their own id; bind checks
      // only that each exists, not how they are nested.
      id = R.id.browser_layout_checkbox;
      FrameLayout browserLayoutCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (browserLayoutCheckbox == null) {
        break missingId;
      }

      id = R.id.extra_confirm;
      // The CheckBox is looked up under the extra_confirm id but stored in the extraConfirmBox
      // field.
      CheckBox extraConfirmBox = ViewBindings.findChildViewById(rootView, id);
      if (extraConfirmBox == null) {
        break missingId;
      }

      return new Browser2ConfirmExtraDialogBinding((ConstraintLayout) rootView,
          browserConfirmDialogCancelTv, rootAlias, browserConfirmDialogConfirmTv,
          browserConfirmDialogTitle, browserLayoutCheckbox, extraConfirmBox);
    }
    // Example: a layout missing only browser_layout_checkbox passes the first three lookups and
    // breaks at the fourth, so the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
