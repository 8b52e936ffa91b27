/*
 * Wraps the inflated browser history row so callers reach its subtitle, title, favicon and letter
 * views through typed fields instead of repeated id lookups. Both inflate overloads build the tree
 * from R.layout.browser_item_history and pass the root to bind. bind either returns an instance
 * with every field filled or throws, and the private constructor makes bind the only way to create
 * one.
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

public final class BrowserItemHistoryBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; typed as RelativeLayout because bind casts the root to that
   * class.
   */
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

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private BrowserItemHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView browserHistorySubTitle, @NonNull TextView browserHistoryTitle,
      @NonNull ImageView favicon, @NonNull TextView favorAlphabet) {
    this.rootView = rootView;
    this.browserHistorySubTitle = browserHistorySubTitle;
    this.browserHistoryTitle = browserHistoryTitle;
    this.favicon = favicon;
    this.favorAlphabet = favorAlphabet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container; the caller must
    // add it to a layout later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; attaching
    // happens below, and a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.browser_item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserItemHistoryBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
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

      // Reached only when all four lookups succeed; a root of any other class fails this cast with
      // ClassCastException.
      return new BrowserItemHistoryBinding((RelativeLayout) rootView, browserHistorySubTitle,
          browserHistoryTitle, favicon, favorAlphabet);
    }
    // id still holds the first child that was not found in lookup order, so if favicon and
    // favor_alphabet are both absent, only favicon is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
