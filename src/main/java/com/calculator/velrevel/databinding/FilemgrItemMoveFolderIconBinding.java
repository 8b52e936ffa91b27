/*
 * Binds the filemgr_item_move_folder_icon layout, a ConstraintLayout root with a count label, a
 * thumbnail image and a title label. The inflate overloads build the view tree and hand it to
 * bind. bind looks up the same three ids that FilemgrItemFolderIconBinding uses, so the two
 * bindings differ only in which layout they inflate. The binding is constructed only when all
 * three views are present; otherwise a NullPointerException names the missing id.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class FilemgrItemMoveFolderIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView filemgrItemFolderCount;

  @NonNull
  public final AppCompatImageView filemgrItemFolderThumbnail;

  @NonNull
  public final AppCompatTextView filemgrItemFolderTitle;

  /**
   * Reached only from bind after every lookup has succeeded, so all three public fields are
   * non-null.
   */
  private FilemgrItemMoveFolderIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView filemgrItemFolderCount,
      @NonNull AppCompatImageView filemgrItemFolderThumbnail,
      @NonNull AppCompatTextView filemgrItemFolderTitle) {
    this.rootView = rootView;
    this.filemgrItemFolderCount = filemgrItemFolderCount;
    this.filemgrItemFolderThumbnail = filemgrItemFolderThumbnail;
    this.filemgrItemFolderTitle = filemgrItemFolderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilemgrItemMoveFolderIconBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root is detached and has no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilemgrItemMoveFolderIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used just to build the root's layout params. The later addView performs the
    // attach, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.filemgr_item_move_folder_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilemgrItemMoveFolderIconBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // These ids match the folder icon layout's entries, so findChildViewById must find them
      // inside this layout's own tree. The count is checked first, so it is reported when several
      // views are absent.
      id = R.id.filemgr_item_folder_count;
      AppCompatTextView filemgrItemFolderCount = ViewBindings.findChildViewById(rootView, id);
      if (filemgrItemFolderCount == null) {
        break missingId;
      }

      id = R.id.filemgr_item_folder_thumbnail;
      AppCompatImageView filemgrItemFolderThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (filemgrItemFolderThumbnail == null) {
        break missingId;
      }

      id = R.id.filemgr_item_folder_title;
      AppCompatTextView filemgrItemFolderTitle = ViewBindings.findChildViewById(rootView, id);
      if (filemgrItemFolderTitle == null) {
        break missingId;
      }

      // The cast assumes the view given to bind is a ConstraintLayout; any other root throws
      // ClassCastException before a binding is built.
      return new FilemgrItemMoveFolderIconBinding((ConstraintLayout) rootView,
          filemgrItemFolderCount, filemgrItemFolderThumbnail, filemgrItemFolderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
