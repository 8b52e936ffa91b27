/*
 * Binds the browser_confirm_dialog layout: a ConstraintLayout root holding a title, a content text
 * and cancel and confirm text views. inflate builds the view tree and hands it to bind. bind looks
 * up the four text views in order and builds the binding only if all four exist; otherwise it
 * throws a NullPointerException carrying the missing id's resource name.
 * browserConfirmDialogLayout is the root itself, so it and getRoot return the same object.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class BrowserConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView browserConfirmDialogCancelTv;

  /**
   * The same object as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout browserConfirmDialogLayout;

  @NonNull
  public final TextView browserConfirmDialogConfirmTv;

  @NonNull
  public final TextView browserConfirmDialogTitle;

  @NonNull
  public final TextView content;

  private BrowserConfirmDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView browserConfirmDialogCancelTv,
      @NonNull ConstraintLayout browserConfirmDialogLayout,
      @NonNull TextView browserConfirmDialogConfirmTv,
      @NonNull TextView browserConfirmDialogTitle, @NonNull TextView content) {
    this.rootView = rootView;
    this.browserConfirmDialogCancelTv = browserConfirmDialogCancelTv;
    this.browserConfirmDialogLayout = browserConfirmDialogLayout;
    this.browserConfirmDialogConfirmTv = browserConfirmDialogConfirmTv;
    this.browserConfirmDialogTitle = browserConfirmDialogTitle;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below. With
    // attachToParent true, a null parent throws.
    View root = inflater.inflate(R.layout.browser_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserConfirmDialogBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Each lookup writes its id before searching, so breaking out leaves id naming the view that
    // was missing.
    missingId: {
      id = R.id.browser_confirm_dialog_cancel_tv;
      TextView browserConfirmDialogCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (browserConfirmDialogCancelTv == null) {
        break missingId;
      }

      // No lookup and no change to id: the root is used directly, so this step cannot fail and
      // does not affect which id a later error reports.
      ConstraintLayout browserConfirmDialogLayout = (ConstraintLayout) rootView;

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
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root is cast once here and once for browserConfirmDialogLayout; both give the same
      // reference.
      return new BrowserConfirmDialogBinding((ConstraintLayout) rootView,
          browserConfirmDialogCancelTv, browserConfirmDialogLayout, browserConfirmDialogConfirmTv,
          browserConfirmDialogTitle, content);
    }
    // For example, if content is absent while the other three text views exist, id still holds
    // R.id.content and the message ends in "com.calculator.velrevel:id/content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
