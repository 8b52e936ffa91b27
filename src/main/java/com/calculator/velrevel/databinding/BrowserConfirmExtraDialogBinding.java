/*
 * Binds the browser_confirm_extra_dialog layout: a ConstraintLayout root with title, cancel and
 * confirm text views, a FrameLayout and a CheckBox. The inflate methods create the view tree and
 * pass it to bind. bind checks the five child ids in a fixed order and constructs the binding only
 * when every one resolves; otherwise it throws a NullPointerException with the first missing id's
 * resource name. browserConfirmDialogLayout is not looked up, because it is the root view itself.
 */
package com.calculator.velrevel.databinding;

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

import com.calculator.velrevel.R;

public final class BrowserConfirmExtraDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView browserConfirmDialogCancelTv;

  /**
   * Refers to the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout browserConfirmDialogLayout;

  @NonNull
  public final TextView browserConfirmDialogConfirmTv;

  @NonNull
  public final TextView browserConfirmDialogTitle;

  @NonNull
  public final FrameLayout browserLayoutCheckbox;

  @NonNull
  public final CheckBox extraConfirm;

  /**
   * Private, so every instance comes from bind with all six child references non-null.
   */
  private BrowserConfirmExtraDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView browserConfirmDialogCancelTv,
      @NonNull ConstraintLayout browserConfirmDialogLayout,
      @NonNull TextView browserConfirmDialogConfirmTv,
      @NonNull TextView browserConfirmDialogTitle, @NonNull FrameLayout browserLayoutCheckbox,
      @NonNull CheckBox extraConfirm) {
    this.rootView = rootView;
    this.browserConfirmDialogCancelTv = browserConfirmDialogCancelTv;
    this.browserConfirmDialogLayout = browserConfirmDialogLayout;
    this.browserConfirmDialogConfirmTv = browserConfirmDialogConfirmTv;
    this.browserConfirmDialogTitle = browserConfirmDialogTitle;
    this.browserLayoutCheckbox = browserLayoutCheckbox;
    this.extraConfirm = extraConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserConfirmExtraDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching; the caller must place the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserConfirmExtraDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view afterwards only on request. A non-null parent still
    // lets the inflater build the root's layout params, but attachToParent true with a null parent
    // throws on addView.
    View root = inflater.inflate(R.layout.browser_confirm_extra_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserConfirmExtraDialogBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Each step sets id before its search, so after a break id identifies the view that was not
    // found.
    missingId: {
      id = R.id.browser_confirm_dialog_cancel_tv;
      TextView browserConfirmDialogCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (browserConfirmDialogCancelTv == null) {
        break missingId;
      }

      // Taken straight from rootView without a search and without changing id, so this step never
      // triggers the failure path.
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

      // Required on its own, separately from the CheckBox: a layout lacking the
      // browser_layout_checkbox id fails here even if extra_confirm is present.
      id = R.id.browser_layout_checkbox;
      FrameLayout browserLayoutCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (browserLayoutCheckbox == null) {
        break missingId;
      }

      // The local type is CheckBox, so a view with this id of another class fails with
      // ClassCastException at assignment rather than producing a null.
      id = R.id.extra_confirm;
      CheckBox extraConfirm = ViewBindings.findChildViewById(rootView, id);
      if (extraConfirm == null) {
        break missingId;
      }

      return new BrowserConfirmExtraDialogBinding((ConstraintLayout) rootView,
          browserConfirmDialogCancelTv, browserConfirmDialogLayout, browserConfirmDialogConfirmTv,
          browserConfirmDialogTitle, browserLayoutCheckbox, extraConfirm);
    }
    // For example, a layout without extra_confirm but with the other views present reports
    // "com.calculator.velrevel:id/extra_confirm"; only the first missing id is ever named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
