/*
 * Binds a search-bar layout whose root is a LinearLayout, giving access to three looked-up
 * children plus searchBarRoot. bind checks the logo, the icon and the hint in that order and
 * throws, naming the first missing id. Otherwise it passes the same root to the constructor twice.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class LayoutWidgetSearchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView searchBarLogo;

  /**
   * The same object that getRoot returns. bind assigns the root here instead of searching for it,
   * so this field can never be the one reported missing.
   */
  @NonNull
  public final LinearLayout searchBarRoot;

  @NonNull
  public final ImageButton searchWidgetSearchIcon;

  @NonNull
  public final TextView tvSearchHint;

  /**
   * bind passes the same view for rootView and rootView0, and rootView0 is stored as
   * searchBarRoot.
   */
  private LayoutWidgetSearchBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView searchBarLogo, @NonNull LinearLayout rootView0,
      @NonNull ImageButton searchWidgetSearchIcon, @NonNull TextView tvSearchHint) {
    this.rootView = rootView;
    this.searchBarLogo = searchBarLogo;
    this.searchBarRoot = rootView0;
    this.searchWidgetSearchIcon = searchWidgetSearchIcon;
    this.tvSearchHint = tvSearchHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_widget_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If the logo and the hint are both missing, only the logo's id is reported, because the first
   * break ends the block.
   */
  @NonNull
  public static LayoutWidgetSearchBarBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.searchBarLogo;
      ImageView searchBarLogo = ViewBindings.findChildViewById(rootView, id);
      if (searchBarLogo == null) {
        break missingId;
      }

      // The root is cast between the logo and icon lookups. A root of another type throws
      // ClassCastException only after the logo is found, and before the icon and hint are checked.
      LinearLayout rootView0 = (LinearLayout) rootView;

      id = R.id.search_widget_search_icon;
      ImageButton searchWidgetSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchWidgetSearchIcon == null) {
        break missingId;
      }

      id = R.id.tvSearchHint;
      TextView tvSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHint == null) {
        break missingId;
      }

      return new LayoutWidgetSearchBarBinding((LinearLayout) rootView, searchBarLogo, rootView0,
          searchWidgetSearchIcon, tvSearchHint);
    }
    // Reached only through a break, with id holding the failed lookup's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
