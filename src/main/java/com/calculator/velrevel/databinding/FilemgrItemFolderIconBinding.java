/*
 * Binds the filemgr_item_folder_icon layout, a ConstraintLayout root with a count label, a
 * thumbnail image and a title label. Both inflate overloads build the tree and pass it to bind.
 * bind requires all three children before creating the binding; the first one not found is
 * reported through a NullPointerException carrying its resource name.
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

public final class FilemgrItemFolderIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView filemgrItemFolderCount;

  @NonNull
  public final AppCompatImageView filemgrItemFolderThumbnail;

  @NonNull
  public final AppCompatTextView filemgrItemFolderTitle;

  /**
   * Only bind calls this, and only once all three views are found, so the public fields are never
   * null.
   */
  private FilemgrItemFolderIconBinding(@NonNull ConstraintLayout rootView,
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
  public static FilemgrItemFolderIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached, so the caller must add getRoot() to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilemgrItemFolderIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to generate the root's layout params. addView below attaches it,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.filemgr_item_folder_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilemgrItemFolderIconBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Count, thumbnail and title are checked in that order, and id always holds the one just
      // tried, so the error names the earliest missing view.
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

      // The cast requires a ConstraintLayout root; passing any other view type throws
      // ClassCastException here.
      return new FilemgrItemFolderIconBinding((ConstraintLayout) rootView, filemgrItemFolderCount,
          filemgrItemFolderThumbnail, filemgrItemFolderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
