/*
 * Binds the filemgr_item_all_files layout, a RelativeLayout root holding a count label, an image
 * and a text label. The inflate overloads build the tree and pass it to bind. bind looks up the
 * three children in a fixed order and builds the binding only when all of them exist. A missing
 * child ends the lookup with a NullPointerException carrying that child's resource name.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class FilemgrItemAllFilesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView filemgrFragmentAllFilesCount;

  @NonNull
  public final AppCompatImageView filemgrFragmentAllFilesImages;

  @NonNull
  public final AppCompatTextView filemgrFragmentAllFilesText;

  /**
   * Private and called only by bind once every lookup has succeeded, so all three fields are
   * guaranteed non-null.
   */
  private FilemgrItemAllFilesBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView filemgrFragmentAllFilesCount,
      @NonNull AppCompatImageView filemgrFragmentAllFilesImages,
      @NonNull AppCompatTextView filemgrFragmentAllFilesText) {
    this.rootView = rootView;
    this.filemgrFragmentAllFilesCount = filemgrFragmentAllFilesCount;
    this.filemgrFragmentAllFilesImages = filemgrFragmentAllFilesImages;
    this.filemgrFragmentAllFilesText = filemgrFragmentAllFilesText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilemgrItemAllFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout params are not resolved against any container
    // and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilemgrItemAllFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and calling addView separately keeps bind on the same
    // path for both cases. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.filemgr_item_all_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilemgrItemAllFilesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run count, then images, then text; id holds the most recent one, so the first
      // absent view in that order is the one reported.
      id = R.id.filemgr_fragment_all_files_count;
      AppCompatTextView filemgrFragmentAllFilesCount = ViewBindings.findChildViewById(rootView, id);
      if (filemgrFragmentAllFilesCount == null) {
        break missingId;
      }

      id = R.id.filemgr_fragment_all_files_images;
      AppCompatImageView filemgrFragmentAllFilesImages = ViewBindings.findChildViewById(rootView, id);
      if (filemgrFragmentAllFilesImages == null) {
        break missingId;
      }

      id = R.id.filemgr_fragment_all_files_text;
      AppCompatTextView filemgrFragmentAllFilesText = ViewBindings.findChildViewById(rootView, id);
      if (filemgrFragmentAllFilesText == null) {
        break missingId;
      }

      // Casting assumes bind receives this layout's RelativeLayout root; any other view type
      // throws ClassCastException here.
      return new FilemgrItemAllFilesBinding((RelativeLayout) rootView, filemgrFragmentAllFilesCount,
          filemgrFragmentAllFilesImages, filemgrFragmentAllFilesText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
