/*
 * Binds a popup-menu layout whose root is a CardView to its three TextView entries. bind checks
 * menuMoveToAlbum, menuRename and menuSetWallpaper in that order and throws, naming the first one
 * missing. Otherwise it casts the root to CardView for the constructor.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class PhotoPreviewMenuPopupBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as a CardView, matching the cast in bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView menuMoveToAlbum;

  @NonNull
  public final TextView menuRename;

  @NonNull
  public final TextView menuSetWallpaper;

  private PhotoPreviewMenuPopupBinding(@NonNull CardView rootView,
      @NonNull TextView menuMoveToAlbum, @NonNull TextView menuRename,
      @NonNull TextView menuSetWallpaper) {
    this.rootView = rootView;
    this.menuMoveToAlbum = menuMoveToAlbum;
    this.menuRename = menuRename;
    this.menuSetWallpaper = menuSetWallpaper;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent, leaving the root detached.
   */
  @NonNull
  public static PhotoPreviewMenuPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, only supplies layout params, and addView runs only on request. With
   * attachToParent true and a null parent, addView throws.
   */
  @NonNull
  public static PhotoPreviewMenuPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_preview_menu_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoPreviewMenuPopupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so it can be reported.
    int id;
    // The first null lookup breaks out, so the entries later in order are not searched.
    missingId: {
      id = R.id.menuMoveToAlbum;
      TextView menuMoveToAlbum = ViewBindings.findChildViewById(rootView, id);
      if (menuMoveToAlbum == null) {
        break missingId;
      }

      id = R.id.menuRename;
      TextView menuRename = ViewBindings.findChildViewById(rootView, id);
      if (menuRename == null) {
        break missingId;
      }

      id = R.id.menuSetWallpaper;
      TextView menuSetWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (menuSetWallpaper == null) {
        break missingId;
      }

      // The CardView cast comes after all three lookups, so a root of another type throws
      // ClassCastException only once every entry is found.
      return new PhotoPreviewMenuPopupBinding((CardView) rootView, menuMoveToAlbum, menuRename,
          menuSetWallpaper);
    }
    // Reached only through a break, so id names the first entry not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
