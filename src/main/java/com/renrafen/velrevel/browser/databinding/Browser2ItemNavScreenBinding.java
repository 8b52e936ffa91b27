/*
 * Holds direct references to the views of the browser2_item_nav_screen layout: its
 * ConstraintLayout root and six named children. Both inflate overloads build the view tree and
 * then call bind, and bind is the only way to get an instance because the constructor is private.
 * bind looks up every required child by ID in a fixed order and throws NullPointerException naming
 * the first ID it cannot find, so any binding it returns has every field set.
 */
package com.renrafen.velrevel.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrafen.velrevel.browser.R;
import com.renrafen.velrevel.browser.views.RoundCornerImageView;

public final class Browser2ItemNavScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bgView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RoundCornerImageView ivSnapWindow;

  @NonNull
  public final ImageView ivWebIcon;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final TextView tvWebTitle;

  private Browser2ItemNavScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgView, @NonNull ImageView ivDelete,
      @NonNull RoundCornerImageView ivSnapWindow, @NonNull ImageView ivWebIcon,
      @NonNull ConstraintLayout layoutTitle, @NonNull TextView tvWebTitle) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.ivDelete = ivDelete;
    this.ivSnapWindow = ivSnapWindow;
    this.ivWebIcon = ivWebIcon;
    this.layoutTitle = layoutTitle;
    this.tvWebTitle = tvWebTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Browser2ItemNavScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Browser2ItemNavScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attachToParent is true. The parent is still used to build the
    // root's layout params, and attaching is done separately below, so bind receives the item root
    // rather than the parent that the inflater would return when attaching.
    View root = inflater.inflate(R.layout.browser2_item_nav_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Browser2ItemNavScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the search. A null result breaks out of this labeled
    // block with id still holding the failed ID. For example, if iv_delete is absent, bgView
    // passes, id is left at R.id.iv_delete, and the exception names that resource.
    missingId: {
      id = R.id.bgView;
      ConstraintLayout bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_snap_window;
      RoundCornerImageView ivSnapWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivSnapWindow == null) {
        break missingId;
      }

      id = R.id.iv_web_icon;
      ImageView ivWebIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWebIcon == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_web_title;
      TextView tvWebTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWebTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new Browser2ItemNavScreenBinding((ConstraintLayout) rootView, bgView, ivDelete,
          ivSnapWindow, ivWebIcon, layoutTitle, tvWebTitle);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
