/*
 * Inflates browser2_item_history or wraps an existing root, and holds its subTitle, title, favicon
 * and favorAlphabet views with the RelativeLayout root. bind looks them up in that order and
 * throws NullPointerException naming the first absent id, so a returned binding has all four
 * fields set. These are the same ids the bookmark item binds, minus marker.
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

public final class Browser2ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from R.id.browser_history_subTitle, and title from R.id.browser_history_title, so the
   * field names do not match the ids.
   */
  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView favicon;

  @NonNull
  public final TextView favorAlphabet;

  private Browser2ItemHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView subTitle, @NonNull TextView title, @NonNull ImageView favicon,
      @NonNull TextView favorAlphabet) {
    this.rootView = rootView;
    this.subTitle = subTitle;
    this.title = title;
    this.favicon = favicon;
    this.favorAlphabet = favorAlphabet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Browser2ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Browser2ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation so the returned binding wraps the item root; a
    // null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.browser2_item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Browser2ItemHistoryBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // With subTitle and title found but favicon absent, the break leaves id at R.id.favicon and
    // favor_alphabet is not searched.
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

      return new Browser2ItemHistoryBinding((RelativeLayout) rootView, subTitle, title, favicon,
          favorAlphabet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
