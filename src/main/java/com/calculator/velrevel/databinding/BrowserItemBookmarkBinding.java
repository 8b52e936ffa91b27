/*
 * Binds the views of the browser_item_bookmark layout, whose root must be a RelativeLayout, to
 * final fields. The inflate methods create the tree and pass it to bind. bind looks up all five
 * child IDs in order and constructs an instance only when each one is found; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class BrowserItemBookmarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView browserHistorySubTitle;

  @NonNull
  public final TextView browserHistoryTitle;

  @NonNull
  public final ImageView favicon;

  @NonNull
  public final TextView favorAlphabet;

  @NonNull
  public final CheckBox marker;

  /**
   * Private; only bind calls it, after checking every argument for null.
   */
  private BrowserItemBookmarkBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView browserHistorySubTitle, @NonNull TextView browserHistoryTitle,
      @NonNull ImageView favicon, @NonNull TextView favorAlphabet, @NonNull CheckBox marker) {
    this.rootView = rootView;
    this.browserHistorySubTitle = browserHistorySubTitle;
    this.browserHistoryTitle = browserHistoryTitle;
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
  public static BrowserItemBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserItemBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a non-null parent only supplies LayoutParams, and
    // attaching happens below, so the returned binding wraps the row root rather than parent.
    View root = inflater.inflate(R.layout.browser_item_bookmark, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the cast at the end throws ClassCastException after all
   * lookups succeed.
   */
  @NonNull
  public static BrowserItemBookmarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID is reported: if both browser_history_subTitle and marker are
      // absent, the message names browser_history_subTitle.
      id = R.id.browser_history_subTitle;
      TextView browserHistorySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (browserHistorySubTitle == null) {
        break missingId;
      }

      id = R.id.browser_history_title;
      TextView browserHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (browserHistoryTitle == null) {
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
      CheckBox marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      return new BrowserItemBookmarkBinding((RelativeLayout) rootView, browserHistorySubTitle,
          browserHistoryTitle, favicon, favorAlphabet, marker);
    }
    // id still holds the ID whose lookup failed when the break was taken.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
