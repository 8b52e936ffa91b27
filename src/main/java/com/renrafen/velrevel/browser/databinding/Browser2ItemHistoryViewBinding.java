/*
 * Inflates browser2_item_history_view or wraps an existing root, and exposes title, editIcon and
 * favicon with the LinearLayout root. bind resolves the three children in that order and throws
 * NullPointerException naming the first absent id, so every field of a returned binding is set.
 */
package com.renrafen.velrevel.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrafen.velrevel.browser.R;

public final class Browser2ItemHistoryViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Read from R.id.browser_history_title, the same id that the history and bookmark item bindings
   * use for their titles.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView favicon;

  private Browser2ItemHistoryViewBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull ImageView editIcon, @NonNull ImageView favicon) {
    this.rootView = rootView;
    this.title = title;
    this.editIcon = editIcon;
    this.favicon = favicon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Browser2ItemHistoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Browser2ItemHistoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the method returns the item root. parent only supplies layout
    // params unless attachToParent adds the root to it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.browser2_item_history_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Browser2ItemHistoryViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // If edit_icon is the first id missing, id still equals R.id.edit_icon at the break and the
    // message names it; favicon is then not looked up.
    missingId: {
      id = R.id.browser_history_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.edit_icon;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.favicon;
      ImageView favicon = ViewBindings.findChildViewById(rootView, id);
      if (favicon == null) {
        break missingId;
      }

      return new Browser2ItemHistoryViewBinding((LinearLayout) rootView, title, editIcon, favicon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
