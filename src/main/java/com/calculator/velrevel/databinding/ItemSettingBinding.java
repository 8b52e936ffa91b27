/*
 * Binds a settings row with a ConstraintLayout root that holds a leading icon, an action icon, a
 * trailing icon, a title and a subtitle. bind finds all five by ID and exposes them as public
 * fields, failing on the first missing one with a NullPointerException that names its ID. Besides
 * its own inflate path, LayoutSwitchDefaultHomeAppBinding.bind calls this bind on an included row,
 * so a row reused inside that layout must carry all five IDs too.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionIcon;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final ImageView trailingIcon;

  /**
   * Parameters come in lookup order: leadingIcon, actionIcon, trailingIcon, title, subTitle. The
   * assignments map each one to the field of the same name, whatever order the fields are declared
   * in.
   */
  private ItemSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView leadingIcon, @NonNull AppCompatImageView actionIcon,
      @NonNull ImageView trailingIcon, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView subTitle) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.leadingIcon = leadingIcon;
    this.title = title;
    this.subTitle = subTitle;
    this.trailingIcon = trailingIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached and added to parent only on request, so bind always sees the
    // row root; list adapters usually pass false here.
    View root = inflater.inflate(2131624391, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131428393;
      // ImageView-typed lookups also accept AppCompatImageView and other subclasses; only a
      // non-ImageView under the ID causes a ClassCastException.
      ImageView leadingIcon = rootView.findViewById(id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = 2131428410;
      AppCompatImageView actionIcon = rootView.findViewById(id);
      if (actionIcon == null) {
        break missingId;
      }

      id = 2131428449;
      ImageView trailingIcon = rootView.findViewById(id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = 2131429644;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = 2131429712;
      AppCompatTextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout; an included row with another
      // root type fails here after the lookups pass.
      return new ItemSettingBinding((ConstraintLayout) rootView, leadingIcon, actionIcon,
          trailingIcon, title, subTitle);
    }
    // Reached only when a lookup breaks out; id still holds the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
