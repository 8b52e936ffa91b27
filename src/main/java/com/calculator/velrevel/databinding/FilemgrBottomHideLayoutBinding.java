/*
 * Binds filemgr_bottom_hide_layout, a ConstraintLayout root with six required child views found by
 * id. Besides its own inflate methods, bind is called by the details and from-folder bindings on
 * the view they find under filemgr_bottom_layout, so a missing child here makes those bindings
 * fail too.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.applocker.view.DrawableTextView;

/**
 * Filemgr_bottom_hide_layout 视图绑定。
 */
public final class FilemgrBottomHideLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView folderIcon;

  @NonNull
  public final LinearLayout folderLayout;

  @NonNull
  public final DrawableTextView hideButton;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView selectAlbum;

  /**
   * Typed as plain View, so any view class under that id is accepted.
   */
  @NonNull
  public final View viewDivider;

  private FilemgrBottomHideLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView folderIcon, @NonNull LinearLayout folderLayout,
      @NonNull DrawableTextView hideButton, @NonNull FrameLayout frameLayout,
      @NonNull TextView selectAlbum, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.folderIcon = folderIcon;
    this.folderLayout = folderLayout;
    this.hideButton = hideButton;
    this.frameLayout = frameLayout;
    this.selectAlbum = selectAlbum;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilemgrBottomHideLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in field order; id always holds the id currently searched, so on break
    // it names the first absent view. Example: if filemgr_select_album is missing, the first four
    // succeed, id is set to filemgr_select_album, the lookup returns null and the thrown message
    // carries that resource name.
    missingId: {
      id = R.id.filemgr_folder;
      ImageView folderIcon = ViewBindings.findChildViewById(rootView, id);
      if (folderIcon == null) {
        break missingId;
      }

      id = R.id.filemgr_folder_layout;
      LinearLayout folderLayout = ViewBindings.findChildViewById(rootView, id);
      if (folderLayout == null) {
        break missingId;
      }

      id = R.id.filemgr_fragment_details_bottom_hide;
      DrawableTextView hideButton = ViewBindings.findChildViewById(rootView, id);
      if (hideButton == null) {
        break missingId;
      }

      id = R.id.filemgr_frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.filemgr_select_album;
      TextView selectAlbum = ViewBindings.findChildViewById(rootView, id);
      if (selectAlbum == null) {
        break missingId;
      }

      id = R.id.filemgr_view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Casting only after every lookup succeeds means a non-ConstraintLayout root surfaces as
      // ClassCastException, not as a missing-id error.
      return new FilemgrBottomHideLayoutBinding((ConstraintLayout) rootView, folderIcon,
          folderLayout, hideButton, frameLayout, selectAlbum, viewDivider);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FilemgrBottomHideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilemgrBottomHideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root even though attachment is left
    // to the next step; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.filemgr_bottom_hide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
