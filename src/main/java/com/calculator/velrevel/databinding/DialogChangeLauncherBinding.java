/*
 * Binds the dialog_change_launcher layout to typed fields for one image and four text views.
 * Inflating, with or without a parent, funnels into bind, which resolves the five children by id
 * in a fixed order and constructs the holder only after all are found. The first id not present
 * below the root is reported by name in a NullPointerException, and no instance is returned.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class DialogChangeLauncherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAccessUsage;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogChangeLauncherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAccessUsage, @NonNull TextView tvCancel, @NonNull TextView tvChange,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAccessUsage = ivAccessUsage;
    this.tvCancel = tvCancel;
    this.tvChange = tvChange;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: with no parent, the returned root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_change_launcher, parent, false);
    // Attaching happens by hand after inflating with false, so a true flag with a null parent
    // fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeLauncherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAccessUsage;
      ImageView ivAccessUsage = ViewBindings.findChildViewById(rootView, id);
      if (ivAccessUsage == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvChange;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogChangeLauncherBinding((ConstraintLayout) rootView, ivAccessUsage, tvCancel,
          tvChange, tvContent, tvTitle);
    }
    // Reached only through a break; getResourceName turns the value left in id into its
    // package-qualified name, in the form package:id/tvTitle, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
