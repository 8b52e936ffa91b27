/*
 * Binds the browser2_item_resource layout, a LinearLayout root with two TextViews, to public
 * fields. The inflate overloads create the tree and attach it to a parent only on request, then
 * pass the root to bind. bind is the sole place an instance is built: it confirms both TextViews
 * exist and otherwise throws NullPointerException with the missing view's resource name.
 */
package com.renrafen.velrevel.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrafen.velrevel.browser.R;

public final class Browser2ItemResourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView browserResourceItemName;

  @NonNull
  public final TextView browserResourceItemUrl;

  private Browser2ItemResourceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView browserResourceItemName, @NonNull TextView browserResourceItemUrl) {
    this.rootView = rootView;
    this.browserResourceItemName = browserResourceItemName;
    this.browserResourceItemUrl = browserResourceItemUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Browser2ItemResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Browser2ItemResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that bind gets the LinearLayout root. With true, the inflater
    // would return the parent instead.
    View root = inflater.inflate(R.layout.browser2_item_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Browser2ItemResourceBinding bind(@NonNull View rootView) {
    int id;
    // The name view is looked up first and the URL view second. A missing name view ends the
    // search at once, with id holding its ID.
    missingId: {
      id = R.id.browser_resource_item_name;
      TextView browserResourceItemName = ViewBindings.findChildViewById(rootView, id);
      if (browserResourceItemName == null) {
        break missingId;
      }

      id = R.id.browser_resource_item_url;
      TextView browserResourceItemUrl = ViewBindings.findChildViewById(rootView, id);
      if (browserResourceItemUrl == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other type throws ClassCastException at
      // this cast.
      return new Browser2ItemResourceBinding((LinearLayout) rootView, browserResourceItemName,
          browserResourceItemUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
