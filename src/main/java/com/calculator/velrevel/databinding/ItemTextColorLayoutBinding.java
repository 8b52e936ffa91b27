/*
 * Wraps the item_text_color_layout layout, a FrameLayout root with two required child views, in a
 * holder with a final field for each. The inflate overloads create the tree and pass it to bind.
 * bind checks colorView and then selectView and either builds the holder or throws with the first
 * missing id's resource name.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class ItemTextColorLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts any view class at this id and callers get only the
   * base View API.
   */
  @NonNull
  public final View colorView;

  @NonNull
  public final View selectView;

  private ItemTextColorLayoutBinding(@NonNull FrameLayout rootView, @NonNull View colorView,
      @NonNull View selectView) {
    this.rootView = rootView;
    this.colorView = colorView;
    this.selectView = selectView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextColorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root comes back detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextColorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. addView below attaches the root when
    // attachToParent is true, and a null parent in that case cannot be attached.
    View root = inflater.inflate(R.layout.item_text_color_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextColorLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.colorView;
      View colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      // selectView is checked only after colorView was found, so when both are absent the message
      // names colorView.
      id = R.id.selectView;
      View selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast, which matches getRoot's declared type.
      return new ItemTextColorLayoutBinding((FrameLayout) rootView, colorView, selectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
