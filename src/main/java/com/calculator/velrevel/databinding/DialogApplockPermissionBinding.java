/*
 * Gives typed access to the dialog_applock_permission layout. The layout holds two parallel rows,
 * access_usage and apear_on_top, and each row has a button, a nested ConstraintLayout, a content
 * text, an image and a title. It also holds a close icon and a dialog title, twelve views in all.
 * The inflate overloads build the tree and hand it to bind, which finds all twelve in a fixed
 * order before calling the private constructor. The first absent view aborts binding with a
 * NullPointerException that names it, so every public field is non-null on any instance.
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

public final class DialogApplockPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton accessUsageBt;

  /**
   * This nested ConstraintLayout is a child found by id, separate from rootView even though both
   * have the same type.
   */
  @NonNull
  public final ConstraintLayout accessUsageCl;

  @NonNull
  public final TextView accessUsageContent;

  @NonNull
  public final ImageView accessUsageIv;

  @NonNull
  public final TextView accessUsageTitle;

  @NonNull
  public final AppCompatButton apearOnTopBt;

  @NonNull
  public final ConstraintLayout apearOnTopCl;

  @NonNull
  public final TextView apearOnTopContent;

  @NonNull
  public final ImageView apearOnTopIv;

  @NonNull
  public final TextView apearOnTopTitle;

  /**
   * The field name does not match its layout id: this view is bound from the ivClose id, so a
   * search of the layout for closeIcon will not find it.
   */
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView permissionDialogTitle;

  /**
   * The constructor is private, so each instance comes from bind with all twelve views already
   * checked for null.
   */
  private DialogApplockPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton accessUsageBt, @NonNull ConstraintLayout accessUsageCl,
      @NonNull TextView accessUsageContent, @NonNull ImageView accessUsageIv,
      @NonNull TextView accessUsageTitle, @NonNull AppCompatButton apearOnTopBt,
      @NonNull ConstraintLayout apearOnTopCl, @NonNull TextView apearOnTopContent,
      @NonNull ImageView apearOnTopIv, @NonNull TextView apearOnTopTitle,
      @NonNull ImageView closeIcon, @NonNull TextView permissionDialogTitle) {
    this.rootView = rootView;
    this.accessUsageBt = accessUsageBt;
    this.accessUsageCl = accessUsageCl;
    this.accessUsageContent = accessUsageContent;
    this.accessUsageIv = accessUsageIv;
    this.accessUsageTitle = accessUsageTitle;
    this.apearOnTopBt = apearOnTopBt;
    this.apearOnTopCl = apearOnTopCl;
    this.apearOnTopContent = apearOnTopContent;
    this.apearOnTopIv = apearOnTopIv;
    this.apearOnTopTitle = apearOnTopTitle;
    this.closeIcon = closeIcon;
    this.permissionDialogTitle = permissionDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApplockPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApplockPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the parent can supply layout params; it is added to the
    // parent only when attachToParent is true, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.dialog_applock_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApplockPermissionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Lookups run in field order, and the first missing id wins. For example, if
      // access_usage_content and apear_on_top_bt were both absent, the exception names
      // access_usage_content.
      id = R.id.access_usage_bt;
      AppCompatButton accessUsageBt = ViewBindings.findChildViewById(rootView, id);
      if (accessUsageBt == null) {
        break missingId;
      }

      id = R.id.access_usage_cl;
      ConstraintLayout accessUsageCl = ViewBindings.findChildViewById(rootView, id);
      if (accessUsageCl == null) {
        break missingId;
      }

      id = R.id.access_usage_content;
      TextView accessUsageContent = ViewBindings.findChildViewById(rootView, id);
      if (accessUsageContent == null) {
        break missingId;
      }

      id = R.id.access_usage_iv;
      ImageView accessUsageIv = ViewBindings.findChildViewById(rootView, id);
      if (accessUsageIv == null) {
        break missingId;
      }

      id = R.id.access_usage_title;
      TextView accessUsageTitle = ViewBindings.findChildViewById(rootView, id);
      if (accessUsageTitle == null) {
        break missingId;
      }

      id = R.id.apear_on_top_bt;
      AppCompatButton apearOnTopBt = ViewBindings.findChildViewById(rootView, id);
      if (apearOnTopBt == null) {
        break missingId;
      }

      id = R.id.apear_on_top_cl;
      ConstraintLayout apearOnTopCl = ViewBindings.findChildViewById(rootView, id);
      if (apearOnTopCl == null) {
        break missingId;
      }

      id = R.id.apear_on_top_content;
      TextView apearOnTopContent = ViewBindings.findChildViewById(rootView, id);
      if (apearOnTopContent == null) {
        break missingId;
      }

      id = R.id.apear_on_top_iv;
      ImageView apearOnTopIv = ViewBindings.findChildViewById(rootView, id);
      if (apearOnTopIv == null) {
        break missingId;
      }

      id = R.id.apear_on_top_title;
      TextView apearOnTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (apearOnTopTitle == null) {
        break missingId;
      }

      // At this step the local variable is named closeIcon but the lookup uses ivClose, so a
      // missing close view is reported as ivClose.
      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.permission_dialog_title;
      TextView permissionDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionDialogTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; if it is not, a
      // ClassCastException is thrown even though every child was found.
      return new DialogApplockPermissionBinding((ConstraintLayout) rootView, accessUsageBt,
          accessUsageCl, accessUsageContent, accessUsageIv, accessUsageTitle, apearOnTopBt,
          apearOnTopCl, apearOnTopContent, apearOnTopIv, apearOnTopTitle, closeIcon,
          permissionDialogTitle);
    }
    // Because id was overwritten before each lookup, it holds exactly the id that failed, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
