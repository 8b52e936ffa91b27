/*
 * Holds typed references to the icon and the text of the filemgr_item_path layout, so callers do
 * not have to look up ids again. The inflate overloads build the view tree from that layout and
 * hand it to bind. bind looks up each required child and either returns a binding or throws,
 * naming the first id it could not find. getRoot returns the top view of the layout, which bind
 * expects to be a RelativeLayout.
 */
package com.calculator.velrevel.databinding;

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

import com.calculator.velrevel.R;

public final class FilemgrItemPathBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pathIcon;

  @NonNull
  public final TextView pathText;

  private FilemgrItemPathBinding(@NonNull RelativeLayout rootView, @NonNull ImageView pathIcon,
      @NonNull TextView pathText) {
    this.rootView = rootView;
    this.pathIcon = pathIcon;
    this.pathText = pathText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilemgrItemPathBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root of the layout are not turned into
    // layout params, so the caller must supply those if it needs them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilemgrItemPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attach false, so the parent only supplies layout params; the addView
    // below does the attaching, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.filemgr_item_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilemgrItemPathBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.filemgr_path_iv;
      ImageView pathIcon = ViewBindings.findChildViewById(rootView, id);
      if (pathIcon == null) {
        break missingId;
      }

      id = R.id.filemgr_path_tv;
      TextView pathText = ViewBindings.findChildViewById(rootView, id);
      if (pathText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a RelativeLayout, for
      // example when bind is called on a child view instead of the root of the layout.
      return new FilemgrItemPathBinding((RelativeLayout) rootView, pathIcon, pathText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
