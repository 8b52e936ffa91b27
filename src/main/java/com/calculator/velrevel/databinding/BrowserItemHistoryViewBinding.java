/*
 * Holds typed references to one browser history entry: a root LinearLayout with a title text, an
 * edit icon and a favicon. Both inflate overloads end in bind, and callers may also bind a view
 * they already have. bind resolves the three children by id, failing on the first missing one,
 * then builds the instance. All fields are final.
 */
package com.calculator.velrevel.databinding;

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

import com.calculator.velrevel.R;

public final class BrowserItemHistoryViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView browserHistoryTitle;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView favicon;

  private BrowserItemHistoryViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView browserHistoryTitle, @NonNull ImageView editIcon,
      @NonNull ImageView favicon) {
    this.rootView = rootView;
    this.browserHistoryTitle = browserHistoryTitle;
    this.editIcon = editIcon;
    this.favicon = favicon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserItemHistoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the entry is inflated without container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserItemHistoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the entry's root, not the parent. Attaching is left to
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.browser_item_history_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserItemHistoryViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break exits with id naming the first absent
    // view. Later views are not checked after a break.
    missingId: {
      id = R.id.browser_history_title;
      TextView browserHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (browserHistoryTitle == null) {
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

      // Throws ClassCastException if the root of the given view is not a LinearLayout.
      return new BrowserItemHistoryViewBinding((LinearLayout) rootView, browserHistoryTitle,
          editIcon, favicon);
    }
    // For example, an entry without a favicon reaches this line with id equal to R.id.favicon, and
    // the message includes that resource's name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
