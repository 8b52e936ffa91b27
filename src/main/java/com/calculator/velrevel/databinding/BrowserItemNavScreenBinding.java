/*
 * Holds typed references to one browser tab card: the root ConstraintLayout, a delete image, a
 * RoundCornerImageView snapshot, a site icon, a title ConstraintLayout and a title text. Views
 * come from the two inflate overloads or straight from a caller into bind. bind resolves the five
 * children by id in order and builds the instance only when all are found. The fields are final
 * and keep the views found at bind time.
 */
package com.calculator.velrevel.databinding;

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

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.RoundCornerImageView;

public final class BrowserItemNavScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up with R.id.iv_delete; several field names here differ from their ids.
   */
  @NonNull
  public final ImageView deleteButton;

  /**
   * Its type is RoundCornerImageView, so the view with R.id.iv_snap_window must be of that class,
   * or the assignment in bind fails.
   */
  @NonNull
  public final RoundCornerImageView snapWindow;

  @NonNull
  public final ImageView webIcon;

  /**
   * A nested ConstraintLayout inside the root, found with R.id.layoutTitle.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView webTitle;

  private BrowserItemNavScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteButton, @NonNull RoundCornerImageView snapWindow,
      @NonNull ImageView webIcon, @NonNull ConstraintLayout titleLayout,
      @NonNull TextView webTitle) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.snapWindow = snapWindow;
    this.webIcon = webIcon;
    this.titleLayout = titleLayout;
    this.webTitle = webTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserItemNavScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserItemNavScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the card's own root as the return value for bind; addView attaches it afterwards
    // when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.browser_item_nav_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserItemNavScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each of the five searches, so a break leaves it at the first missing
    // view, for example R.id.layoutTitle if only the title layout is absent.
    missingId: {
      id = R.id.iv_delete;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.iv_snap_window;
      RoundCornerImageView snapWindow = ViewBindings.findChildViewById(rootView, id);
      if (snapWindow == null) {
        break missingId;
      }

      id = R.id.iv_web_icon;
      ImageView webIcon = ViewBindings.findChildViewById(rootView, id);
      if (webIcon == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_web_title;
      TextView webTitle = ViewBindings.findChildViewById(rootView, id);
      if (webTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new BrowserItemNavScreenBinding((ConstraintLayout) rootView, deleteButton, snapWindow,
          webIcon, titleLayout, webTitle);
    }
    // Reached only after a break. getResourceName turns the saved id into the name used in the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
