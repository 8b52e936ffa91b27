/*
 * Binds the item_large_files layout, a ConstraintLayout row, to final fields for its checkbox, two
 * image views and two text views. Inflation goes through bind, the sole caller of the private
 * constructor, so an instance exists only once all five child views were found, and its fields
 * stay fixed for its lifetime.
 */
package com.file.explorer.clean.databinding;

import com.file.explorer.clean.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class ItemLargeFilesBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AppCompatCheckBox checkbox;

  @NonNull public final ImageView icon;

  @NonNull public final TextView name;

  @NonNull public final TextView size;

  @NonNull public final ImageView videoIcon;

  private ItemLargeFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull ImageView icon, @NonNull TextView name,
      @NonNull TextView size, @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.icon = icon;
    this.name = name;
    this.size = size;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLargeFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLargeFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps the parent's layout params while
    // bind still receives the item root rather than the parent.
    View root = inflater.inflate(R.layout.item_large_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLargeFilesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss, so only one missing ID is reported
    // even if several are absent; with item_large_file_size and item_large_file_video_ic both
    // missing, the message names item_large_file_size.
    missingId: {
      id = R.id.item_large_file_cb;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.item_large_file_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_large_file_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.item_large_file_size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.item_large_file_video_ic;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      return new ItemLargeFilesBinding((ConstraintLayout) rootView, checkbox, icon, name, size,
          videoIcon);
    }
    // getResourceName turns the int ID into its readable package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
