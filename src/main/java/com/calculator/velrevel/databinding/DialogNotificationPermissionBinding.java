/*
 * Wraps the dialog_notification_permission layout: two ImageViews, an AppCompatButton and two
 * TextViews under a ConstraintLayout root. Both inflate overloads inflate the layout and pass the
 * root to bind. bind resolves the five children by id, throwing for the first one it does not
 * find, before it calls the private constructor. Two fields carry names that differ from their
 * ids.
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

public final class DialogNotificationPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * closeIv is filled from id ivClose, so renaming either the field or the id does not change the
   * other.
   */
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView notifyIconIv;

  /**
   * notifyPermitBtn is filled from id notify_permit; the local variable in bind keeps the id's
   * name.
   */
  @NonNull
  public final AppCompatButton notifyPermitBtn;

  @NonNull
  public final TextView permissionDialogContentTv;

  @NonNull
  public final TextView permissionDialogTitle;

  /**
   * Private; bind is the only caller, and it passes only non-null views.
   */
  private DialogNotificationPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull ImageView notifyIconIv,
      @NonNull AppCompatButton notifyPermitBtn, @NonNull TextView permissionDialogContentTv,
      @NonNull TextView permissionDialogTitle) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.notifyIconIv = notifyIconIv;
    this.notifyPermitBtn = notifyPermitBtn;
    this.permissionDialogContentTv = permissionDialogContentTv;
    this.permissionDialogTitle = permissionDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned without a parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; the manual attach below keeps the returned View
    // as the layout root.
    View root = inflater.inflate(R.layout.dialog_notification_permission, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationPermissionBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The checks run in this order, so a layout missing both ivClose and notify_permit reports
      // ivClose.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.notify_icon_iv;
      ImageView notifyIconIv = ViewBindings.findChildViewById(rootView, id);
      if (notifyIconIv == null) {
        break missingId;
      }

      id = R.id.notify_permit;
      AppCompatButton notifyPermit = ViewBindings.findChildViewById(rootView, id);
      if (notifyPermit == null) {
        break missingId;
      }

      id = R.id.permission_dialog_content_tv;
      TextView permissionDialogContentTv = ViewBindings.findChildViewById(rootView, id);
      if (permissionDialogContentTv == null) {
        break missingId;
      }

      id = R.id.permission_dialog_title;
      TextView permissionDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionDialogTitle == null) {
        break missingId;
      }

      // The constructor arguments follow the field order, so ivClose fills closeIv and
      // notifyPermit fills notifyPermitBtn. The cast throws ClassCastException for a root that is
      // not a ConstraintLayout.
      return new DialogNotificationPermissionBinding((ConstraintLayout) rootView, ivClose,
          notifyIconIv, notifyPermit, permissionDialogContentTv, permissionDialogTitle);
    }
    // Reached only through a break, and the message names the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
