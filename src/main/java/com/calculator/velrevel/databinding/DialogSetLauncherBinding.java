/*
 * Binds the dialog_set_launcher layout, exposing its ConstraintLayout root, one ImageView, three
 * TextViews and one AppCompatButton as final fields. inflate creates the tree and defers to bind,
 * which looks up the five children in declaration order. The binding is constructed only when all
 * five exist; otherwise bind throws a NullPointerException carrying the resource name of the first
 * one missing. Fields are fixed at construction, so a binding keeps the views found at bind time
 * even if the tree changes later.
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

public final class DialogSetLauncherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAccessUsage;

  @NonNull
  public final TextView tvAllowUsage;

  @NonNull
  public final TextView tvMaybeLatter;

  @NonNull
  public final TextView tvRemoveIcon;

  /**
   * The view under this id must be an AppCompatButton or a subclass, since bind assigns the found
   * view to this type.
   */
  @NonNull
  public final AppCompatButton tvSetDefault;

  private DialogSetLauncherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAccessUsage, @NonNull TextView tvAllowUsage,
      @NonNull TextView tvMaybeLatter, @NonNull TextView tvRemoveIcon,
      @NonNull AppCompatButton tvSetDefault) {
    this.rootView = rootView;
    this.ivAccessUsage = ivAccessUsage;
    this.tvAllowUsage = tvAllowUsage;
    this.tvMaybeLatter = tvMaybeLatter;
    this.tvRemoveIcon = tvRemoveIcon;
    this.tvSetDefault = tvSetDefault;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false or omitted, the root stays detached and the caller must add it. With
   * true, parent must be non-null or addView throws.
   */
  @NonNull
  public static DialogSetLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_set_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetLauncherBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so the code after the labeled block can report which id
    // failed without tracking it separately.
    int id;
    missingId: {
      id = R.id.ivAccessUsage;
      ImageView ivAccessUsage = ViewBindings.findChildViewById(rootView, id);
      if (ivAccessUsage == null) {
        break missingId;
      }

      id = R.id.tvAllowUsage;
      TextView tvAllowUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowUsage == null) {
        break missingId;
      }

      id = R.id.tvMaybeLatter;
      TextView tvMaybeLatter = ViewBindings.findChildViewById(rootView, id);
      if (tvMaybeLatter == null) {
        break missingId;
      }

      id = R.id.tvRemoveIcon;
      TextView tvRemoveIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveIcon == null) {
        break missingId;
      }

      id = R.id.tvSetDefault;
      AppCompatButton tvSetDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvSetDefault == null) {
        break missingId;
      }

      return new DialogSetLauncherBinding((ConstraintLayout) rootView, ivAccessUsage, tvAllowUsage,
          tvMaybeLatter, tvRemoveIcon, tvSetDefault);
    }
    // getResourceName turns the numeric id into a readable name for the message. It throws
    // Resources.NotFoundException if the id is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
