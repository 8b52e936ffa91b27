/*
 * Binds the item_un_hide_path layout: a ConstraintLayout root containing a checkbox, an inner
 * content layout and two text views for a name and a value. inflate produces the tree, and bind
 * resolves the children by ID. bind returns a complete binding or throws with the name of the
 * first missing ID. The root view is exposed twice, once through getRoot() and once as the
 * container field.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class ItemUnHidePathBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbUnHidePath;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvUnHidePathValue;

  @NonNull
  public final TextView tvUnHidePathName;

  /**
   * The parameter list puts tvUnHidePathName before tvUnHidePathValue, the reverse of the field
   * declarations, and bind passes them in this parameter order.
   */
  private ItemUnHidePathBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbUnHidePath,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout layoutContent,
      @NonNull TextView tvUnHidePathName, @NonNull TextView tvUnHidePathValue) {
    this.rootView = rootView;
    this.cbUnHidePath = cbUnHidePath;
    this.container = container;
    this.layoutContent = layoutContent;
    this.tvUnHidePathValue = tvUnHidePathValue;
    this.tvUnHidePathName = tvUnHidePathName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnHidePathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnHidePathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that bind always receives the inflated root. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_un_hide_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnHidePathBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cbUnHidePath;
      CheckBox cbUnHidePath = ViewBindings.findChildViewById(rootView, id);
      if (cbUnHidePath == null) {
        break missingId;
      }

      // container is the root itself, so it needs no lookup and can never be the missing view. It
      // and rootView refer to the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // The name and value views are checked in that order, so if both are missing the exception
      // reports tvUnHidePathName.
      id = R.id.tvUnHidePathName;
      TextView tvUnHidePathName = ViewBindings.findChildViewById(rootView, id);
      if (tvUnHidePathName == null) {
        break missingId;
      }

      id = R.id.tvUnHidePathValue;
      TextView tvUnHidePathValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUnHidePathValue == null) {
        break missingId;
      }

      return new ItemUnHidePathBinding((ConstraintLayout) rootView, cbUnHidePath, container,
          layoutContent, tvUnHidePathName, tvUnHidePathValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
