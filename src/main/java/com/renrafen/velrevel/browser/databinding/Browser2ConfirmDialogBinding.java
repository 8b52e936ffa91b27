/*
 * Binds the browser2_confirm_dialog layout, a ConstraintLayout holding a title, a content text,
 * and cancel and confirm texts. inflate creates the tree and calls bind, which looks up each
 * required child by id. Only if all are found does it build the binding, with public fields for
 * them. The root itself is exposed both by getRoot and by rootAlias.
 */
package com.renrafen.velrevel.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrafen.velrevel.browser.R;

public final class Browser2ConfirmDialogBinding implements ViewBinding {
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
  public final TextView contentTv;

  private Browser2ConfirmDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView browserConfirmDialogCancelTv, @NonNull ConstraintLayout rootAlias,
      @NonNull TextView browserConfirmDialogConfirmTv, @NonNull TextView browserConfirmDialogTitle,
      @NonNull TextView contentTv) {
    this.rootView = rootView;
    this.browserConfirmDialogCancelTv = browserConfirmDialogCancelTv;
    this.rootAlias = rootAlias;
    this.browserConfirmDialogConfirmTv = browserConfirmDialogConfirmTv;
    this.browserConfirmDialogTitle = browserConfirmDialogTitle;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Browser2ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Browser2ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.browser2_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Browser2ConfirmDialogBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when a lookup fails and the labelled
    // block is left, the error names that exact view.
    int id;
    missingId: {
      id = R.id.browser_confirm_dialog_cancel_tv;
      // findChildViewById returns null when no child with this id is found, and that null is what
      // sends control to the error path.
      TextView browserConfirmDialogCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (browserConfirmDialogCancelTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining ids are checked.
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

      id = R.id.content;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      return new Browser2ConfirmDialogBinding((ConstraintLayout) rootView,
          browserConfirmDialogCancelTv, rootAlias, browserConfirmDialogConfirmTv,
          browserConfirmDialogTitle, contentTv);
    }
    // Reached only after a break. For example, if the title view is absent, the message ends with
    // the resource name of browser_confirm_dialog_title, since lookups stop at the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
