/*
 * Checks that a layout with a ConstraintLayout root contains five required children: three text
 * views, a nested ConstraintLayout and an edit field. Only when all are found does bind wrap the
 * root. The constructor stores just the root, so the children it checks are reached through
 * getRoot and further lookups. The inflate overloads create the layout and always pass its root
 * through the same checks.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FilemgrCreateDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The parameter order differs from the lookup order in bind; bind passes the found views in
   * exactly this order.
   */
  private FilemgrCreateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvConfirm, @NonNull ConstraintLayout viewCreateFolder,
      @NonNull TextView tvCancel, @NonNull EditText etFolderName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilemgrCreateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilemgrCreateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added by hand, so bind always receives the layout
    // root; attachToParent true with a null parent throws.
    View root = inflater.inflate(2131624250, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilemgrCreateDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches the whole subtree under rootView, so a matching ID at any depth
    // satisfies it.
    missingId: {
      id = 2131428133;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = 2131428134;
      // The lookup is typed, so a view under this ID that is not a ConstraintLayout causes a
      // ClassCastException rather than the missing-view message.
      ConstraintLayout viewCreateFolder = rootView.findViewById(id);
      if (viewCreateFolder == null) {
        break missingId;
      }

      id = 2131428135;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = 2131428136;
      EditText etFolderName = rootView.findViewById(id);
      if (etFolderName == null) {
        break missingId;
      }

      id = 2131428137;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FilemgrCreateDialogBinding((ConstraintLayout) rootView, tvConfirm,
          viewCreateFolder, tvCancel, etFolderName, tvTitle);
    }
    // The message carries the resource name of the first absent view, taken from the id left by
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
