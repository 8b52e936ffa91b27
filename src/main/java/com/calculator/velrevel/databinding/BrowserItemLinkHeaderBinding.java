/*
 * Wraps the link header layout, whose root view is itself a DrawableTextView. Because the binding
 * has no child views, bind does no id lookups: it only checks the view for null and casts it. Both
 * inflate overloads reach bind the same way.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.R;
import com.calculator.velrevel.applocker.view.DrawableTextView;

public final class BrowserItemLinkHeaderBinding implements ViewBinding {
  @NonNull
  private final DrawableTextView rootView;

  private BrowserItemLinkHeaderBinding(@NonNull DrawableTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DrawableTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserItemLinkHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserItemLinkHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the inflated DrawableTextView rather than the parent. A
    // true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.browser_item_link_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserItemLinkHeaderBinding bind(@NonNull View rootView) {
    // The only check in this bind; a null rootView throws NullPointerException with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a DrawableTextView.
    return new BrowserItemLinkHeaderBinding((DrawableTextView) rootView);
  }
}
