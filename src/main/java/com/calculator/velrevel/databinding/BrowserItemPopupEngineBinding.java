/*
 * Holds typed references to one entry of the search-engine popup: a root RelativeLayout with a
 * text view and an image. Both inflate overloads end in bind, which finds the two children by id
 * and builds the instance only when both exist. Callers with an existing entry view can call bind
 * directly.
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

public final class BrowserItemPopupEngineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up with R.id.browser_popup_item rather than an id matching the field name.
   */
  @NonNull
  public final TextView popupItem;

  @NonNull
  public final ImageView image;

  private BrowserItemPopupEngineBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView popupItem, @NonNull ImageView image) {
    this.rootView = rootView;
    this.popupItem = popupItem;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserItemPopupEngineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the entry stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserItemPopupEngineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the entry's own root. addView attaches it only when
    // attachToParent is true, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.browser_item_popup_engine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserItemPopupEngineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each search sets id first. If the text view is missing, the break happens before the image
    // is looked up, and id stays R.id.browser_popup_item.
    missingId: {
      id = R.id.browser_popup_item;
      TextView popupItem = ViewBindings.findChildViewById(rootView, id);
      if (popupItem == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the given view is not a RelativeLayout.
      return new BrowserItemPopupEngineBinding((RelativeLayout) rootView, popupItem, image);
    }
    // The message names the missing view's resource, derived from the id saved before the failed
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
