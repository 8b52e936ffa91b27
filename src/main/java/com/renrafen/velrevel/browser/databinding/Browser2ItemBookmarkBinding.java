/*
 * Inflates browser2_item_bookmark or wraps an existing root, and holds its five child views with
 * the RelativeLayout root for direct access. inflate hands off to bind, which finds the children
 * in the order subTitle, title, favicon, favorAlphabet, marker. bind throws NullPointerException
 * naming the first absent id, so a returned binding has no null fields. The ids it binds match
 * those of the history item, plus marker.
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

public final class Browser2ItemBookmarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to R.id.browser_history_subTitle rather than an id named after this field; title
   * likewise comes from R.id.browser_history_title.
   */
  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView favicon;

  @NonNull
  public final TextView favorAlphabet;

  @NonNull
  public final ImageView marker;

  private Browser2ItemBookmarkBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView subTitle, @NonNull TextView title, @NonNull ImageView favicon,
      @NonNull TextView favorAlphabet, @NonNull ImageView marker) {
    this.rootView = rootView;
    this.subTitle = subTitle;
    this.title = title;
    this.favicon = favicon;
    this.favorAlphabet = favorAlphabet;
    this.marker = marker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Browser2ItemBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Browser2ItemBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below rather than passed to the inflater, so inflate returns the
    // item root and not parent; a true flag with a null parent throws from addView.
    View root = inflater.inflate(R.layout.browser2_item_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Browser2ItemBookmarkBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A break leaves id at the lookup that failed and skips the constructor call. If marker alone
    // is missing, the four earlier lookups succeed and the message names the marker id.
    missingId: {
      id = R.id.browser_history_subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.browser_history_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.favicon;
      ImageView favicon = ViewBindings.findChildViewById(rootView, id);
      if (favicon == null) {
        break missingId;
      }

      id = R.id.favor_alphabet;
      TextView favorAlphabet = ViewBindings.findChildViewById(rootView, id);
      if (favorAlphabet == null) {
        break missingId;
      }

      id = R.id.marker;
      ImageView marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root must be a RelativeLayout or
      // the cast throws.
      return new Browser2ItemBookmarkBinding((RelativeLayout) rootView, subTitle, title, favicon,
          favorAlphabet, marker);
    }
    // getResourceName returns the package:type/entry form, so the message ends with a full id name
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
