/*
 * Wraps a layout with a ConstraintLayout root after confirming that an edit field, three text
 * views and a plain view are present under their IDs. bind checks them in a fixed order and throws
 * a NullPointerException naming the first ID it cannot find. On success it builds the binding,
 * which keeps the root and the plain view exposed as lineCenterH. inflate creates the layout and
 * sends its root through the same bind step.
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

public final class FilemgrNewFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View lineCenterH;

  /**
   * Only rootView and lineCenterH are stored; bind passes the other views in this positional
   * order.
   */
  private FilemgrNewFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etFolderName, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull View lineCenterH) {
    this.rootView = rootView;
    this.lineCenterH = lineCenterH;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilemgrNewFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilemgrNewFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the returned view is its own root; it is added to parent
    // only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(2131624268, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilemgrNewFolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131427998;
      EditText etFolderName = rootView.findViewById(id);
      if (etFolderName == null) {
        break missingId;
      }

      id = 2131429572;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = 2131429677;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = 2131429707;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = 2131429894;
      // Looked up as a plain View, so any widget type under this ID is accepted here without a
      // cast failure.
      View lineCenterH = rootView.findViewById(id);
      if (lineCenterH == null) {
        break missingId;
      }

      // The sixth argument is passed as a literal null, not a looked-up view.
      return new FilemgrNewFolderBinding((ConstraintLayout) rootView, etFolderName, tvCancel,
          tvConfirm, tvTip, null, lineCenterH);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
