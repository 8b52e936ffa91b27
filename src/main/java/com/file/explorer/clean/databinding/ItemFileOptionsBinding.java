/*
 * Binds the item_file_options layout, whose FrameLayout root must contain a TextView and an
 * ImageView, to a holder with final fields. The inflate overloads inflate the layout and pass the
 * result to bind, which alone builds instances after confirming both child views exist.
 */
package com.file.explorer.clean.databinding;

import com.file.explorer.clean.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class ItemFileOptionsBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final TextView optionName;

  @NonNull public final ImageView selectIcon;

  private ItemFileOptionsBinding(@NonNull FrameLayout rootView, @NonNull TextView optionName,
      @NonNull ImageView selectIcon) {
    this.rootView = rootView;
    this.optionName = optionName;
    this.selectIcon = selectIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; attaching happens below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_file_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileOptionsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves it on the missing view; if
    // item_large_file_option_name is found but item_large_file_select_iv is not, the exception
    // names the second.
    missingId: {
      id = R.id.item_large_file_option_name;
      TextView optionName = ViewBindings.findChildViewById(rootView, id);
      if (optionName == null) {
        break missingId;
      }

      id = R.id.item_large_file_select_iv;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      return new ItemFileOptionsBinding((FrameLayout) rootView, optionName, selectIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
