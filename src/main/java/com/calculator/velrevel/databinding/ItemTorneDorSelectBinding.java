/*
 * Binds the item_hide_apps_select layout, a ConstraintLayout row holding a CheckBox, an app icon
 * and an app name. The inflate overloads inflate the layout, optionally attach it, and hand the
 * root to bind. bind resolves the three children by ID in that order and returns a holder whose
 * final fields stay fixed to those views. A missing child ends binding with an exception instead
 * of a partially filled holder.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class ItemTorneDorSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelected;

  @NonNull
  public final AppCompatImageView ivAppIcon;

  @NonNull
  public final AppCompatTextView tvAppName;

  private ItemTorneDorSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSelected, @NonNull AppCompatImageView ivAppIcon,
      @NonNull AppCompatTextView tvAppName) {
    this.rootView = rootView;
    this.cbSelected = cbSelected;
    this.ivAppIcon = ivAppIcon;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTorneDorSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTorneDorSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the inflater size the root for that parent while still
    // returning the root itself, which bind needs.
    View root = inflater.inflate(R.layout.item_hide_apps_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTorneDorSelectBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id set to that view's ID. If cbSelected is missing,
    // neither ivAppIcon nor tvAppName is searched and the message names cbSelected.
    missingId: {
      id = R.id.cbSelected;
      CheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      AppCompatImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      AppCompatTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      return new ItemTorneDorSelectBinding((ConstraintLayout) rootView, cbSelected, ivAppIcon,
          tvAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
