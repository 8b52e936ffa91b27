/*
 * Binds the item_browser_ad layout, a FrameLayout root with one AppCompatImageView child. inflate
 * creates the view, optionally attaches it and delegates to bind. bind checks for that single
 * child and throws a NullPointerException naming its ID if it is missing.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class ItemBrowserAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only view looked up. It must sit beneath the root, not be the root itself, because the
   * lookup searches the root's children.
   */
  @NonNull
  public final AppCompatImageView ivGameBanner;

  private ItemBrowserAdBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivGameBanner) {
    this.rootView = rootView;
    this.ivGameBanner = ivGameBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrowserAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, which leaves the caller to add
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrowserAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_browser_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrowserAdBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID set for the error message.
    int id;
    missingId: {
      id = R.id.ivGameBanner;
      AppCompatImageView ivGameBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivGameBanner == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException.
      return new ItemBrowserAdBinding((FrameLayout) rootView, ivGameBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
