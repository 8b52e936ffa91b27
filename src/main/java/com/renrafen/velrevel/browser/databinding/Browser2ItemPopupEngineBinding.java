/*
 * Binds the browser2_item_popup_engine layout: a RelativeLayout root with one TextView and one
 * ImageView. Callers either inflate a fresh tree, with or without attaching it to a parent, or
 * pass an existing root to bind. Both paths meet in bind, which checks the two IDs in order and
 * throws on the first that is missing.
 */
package com.renrafen.velrevel.browser.databinding;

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

import com.renrafen.velrevel.browser.R;

public final class Browser2ItemPopupEngineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView browserPopupItem;

  @NonNull
  public final ImageView image;

  private Browser2ItemPopupEngineBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView browserPopupItem, @NonNull ImageView image) {
    this.rootView = rootView;
    this.browserPopupItem = browserPopupItem;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Browser2ItemPopupEngineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Browser2ItemPopupEngineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root take layout params from the parent
    // while the method still returns the inflated root.
    View root = inflater.inflate(R.layout.browser2_item_popup_engine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Browser2ItemPopupEngineBinding bind(@NonNull View rootView) {
    int id;
    // browser_popup_item is checked before image, so when both are absent the error names
    // browser_popup_item.
    missingId: {
      id = R.id.browser_popup_item;
      TextView browserPopupItem = ViewBindings.findChildViewById(rootView, id);
      if (browserPopupItem == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a RelativeLayout.
      return new Browser2ItemPopupEngineBinding((RelativeLayout) rootView, browserPopupItem,
          image);
    }
    // Resolves the failing ID to its resource name so the exception states which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
