/*
 * Binds the lib_clean_sub_item layout, a RelativeLayout holding a project CheckBox, an ImageView
 * and a TextView, to a holder with final fields. Instances come only from bind, which checks the
 * three child views in order and throws on the first one absent.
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

public final class LibCleanSubItemBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final CheckBox checkbox;

  @NonNull public final ImageView icon;

  @NonNull public final TextView name;

  private LibCleanSubItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView icon, @NonNull TextView name) {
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
  public static LibCleanSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibCleanSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the parent's layout
    // params while letting bind run on the item root rather than on the parent.
    View root = inflater.inflate(R.layout.lib_clean_sub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibCleanSubItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed, for example name when checkbox and icon exist,
    // and the code after the block turns it into the exception message.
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

      return new LibCleanSubItemBinding((RelativeLayout) rootView, checkbox, icon, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
