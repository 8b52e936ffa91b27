/*
 * Binds the lib_clean_sub_item_multi layout to a project CheckBox, an ImageView and a TextView
 * under a RelativeLayout root, held in final fields. Both inflate overloads funnel into bind,
 * which finds the views by ID in a fixed order, throws NullPointerException on the first miss and
 * otherwise calls the private constructor.
 */
package com.file.explorer.clean.databinding;

import com.file.explorer.clean.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.file.explorer.clean.widget.CheckBox;

public final class LibCleanSubItemMultiBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so a layout whose root is another type fails there with
   * ClassCastException.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final CheckBox checkbox;

  @NonNull public final ImageView icon;

  @NonNull public final TextView name;

  private LibCleanSubItemMultiBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkbox, @NonNull ImageView icon, @NonNull TextView name) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibCleanSubItemMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibCleanSubItemMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lib_clean_sub_item_multi, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; the view is added with the layout
      // params inflate derived from that parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibCleanSubItemMultiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new LibCleanSubItemMultiBinding((RelativeLayout) rootView, checkbox, icon, name);
    }
    // id still holds the ID of the first view not found, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
