/*
 * Binds a loading view that is inflated straight into a required parent rather than as a
 * standalone root. inflate attaches the layout's contents to parent and then binds parent itself,
 * so the binding's root is the parent. bind requires one ImageView under its ID, searched anywhere
 * in the given view's subtree.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewLoadingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewLoadingBinding(@NonNull View rootView, @NonNull ImageView bt) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Unlike the other inflate overloads, this one requires a parent, because the inflated views
    // are attached to it and it becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent at once, so a separate addView call is not
    // needed.
    inflater.inflate(2131624727, parent);
    // bind is given parent rather than the inflated view, so the lookup searches the whole parent,
    // including any children it already had.
    return bind(parent);
  }

  @NonNull
  public static ViewLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131428578;
      ImageView bt = rootView.findViewById(id);
      if (bt == null) {
        break missingId;
      }

      return new ViewLoadingBinding(rootView, bt);
    }
    // Reached only when the ImageView lookup fails; id still holds its ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
