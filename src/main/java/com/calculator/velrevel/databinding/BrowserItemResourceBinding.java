/*
 * Holds typed references to one resource list entry: a root LinearLayout with a name text and a
 * URL text. The two inflate overloads funnel into bind, which can also wrap an existing view. bind
 * finds both text views by id and builds the instance only if both are present; otherwise it
 * throws.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class BrowserItemResourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemUrl;

  private BrowserItemResourceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemName, @NonNull TextView itemUrl) {
    this.rootView = rootView;
    this.itemName = itemName;
    this.itemUrl = itemUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserItemResourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserItemResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the returned view is the entry root, not the parent, so bind receives the layout
    // itself. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.browser_item_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserItemResourceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The name is looked up first with R.id.browser_resource_item_name, then the URL. A break
    // leaves id at whichever view was missing first.
    missingId: {
      id = R.id.browser_resource_item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.browser_resource_item_url;
      TextView itemUrl = ViewBindings.findChildViewById(rootView, id);
      if (itemUrl == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException.
      return new BrowserItemResourceBinding((LinearLayout) rootView, itemName, itemUrl);
    }
    // For example, a layout without the URL text reports the resource name of
    // R.id.browser_resource_item_url.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
