/*
 * Binds the first_delete_tip_dialog layout, holding a content container and three texts (tip,
 * cancel, ok) under a ConstraintLayout root. inflate builds the tree and calls bind. bind resolves
 * the four ids in order and constructs the binding only when all are present. Otherwise it throws
 * with the resource name of the first missing id.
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

public final class FirstDeleteTipDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An inner ConstraintLayout bound to R.id.layoutContent; it has the same type as the root but is
   * a separate view, so getRoot and contentLayout are not interchangeable.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView deleteTipText;

  @NonNull
  public final TextView okText;

  private FirstDeleteTipDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView cancelText,
      @NonNull TextView deleteTipText, @NonNull TextView okText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.cancelText = cancelText;
    this.deleteTipText = deleteTipText;
    this.okText = okText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstDeleteTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the root of the layout are not applied, and the
    // caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstDeleteTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the inflated root, which bind needs; a true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.first_delete_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstDeleteTipDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      // The container is checked first, so a layout missing both it and tvOk reports
      // layoutContent.
      id = R.id.layoutContent;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvDeleteTip;
      TextView deleteTipText = ViewBindings.findChildViewById(rootView, id);
      if (deleteTipText == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when all four
      // children were found.
      return new FirstDeleteTipDialogBinding((ConstraintLayout) rootView, contentLayout, cancelText,
          deleteTipText, okText);
    }
    // The message uses the full resource name of the first id that could not be found, not its
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
