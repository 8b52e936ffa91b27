/*
 * Wraps the item_text_simple layout, a ConstraintLayout root holding an AppCompatTextView and a
 * plain View, in a holder exposing both. inflate produces the tree from the layout resource and
 * delegates to bind. bind checks each child id in order and either builds the holder or throws
 * naming the first id not found.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class ItemTextSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findChildViewById is generic, so the declared AppCompatTextView type decides the cast at
   * assignment. A different view class at this id would throw ClassCastException instead of
   * producing null.
   */
  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, with every argument already null-checked.
   */
  private ItemTextSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textView, @NonNull View view) {
    this.rootView = rootView;
    this.textView = textView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, returning a detached root with no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only uses parent for layout params. The explicit
    // addView below attaches when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.item_text_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextSimpleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Expects a ConstraintLayout root; any other root type throws ClassCastException here.
      return new ItemTextSimpleBinding((ConstraintLayout) rootView, textView, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
