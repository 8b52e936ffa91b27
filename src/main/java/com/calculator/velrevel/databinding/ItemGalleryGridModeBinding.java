/*
 * Binds the item_gallery_grid_mode layout: a ConstraintLayout root plus five required children,
 * namely a CheckBox, three ImageViews and a TextView. Both inflate overloads pass the new tree to
 * bind. bind searches for each id in turn and builds the binding only if all are found. Otherwise
 * it throws a NullPointerException that names the first missing view. Fields are final and fixed
 * at construction.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class ItemGalleryGridModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelected;

  @NonNull
  public final ImageView ivBackupFlag;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final TextView tvVideoDuration;

  private ItemGalleryGridModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSelected, @NonNull ImageView ivBackupFlag, @NonNull ImageView ivPreview,
      @NonNull ImageView previewImage, @NonNull TextView tvVideoDuration) {
    this.rootView = rootView;
    this.cbSelected = cbSelected;
    this.ivBackupFlag = ivBackupFlag;
    this.ivPreview = ivPreview;
    this.previewImage = previewImage;
    this.tvVideoDuration = tvVideoDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryGridModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent to derive layout params from, and
    // the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryGridModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater, so bind always receives the
    // layout's own root instead of the parent. parent must be non-null when attachToParent is
    // true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_gallery_grid_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryGridModeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id set to the view that was not found.
    int id;
    // The lookup order decides which id is reported. For example, if both ivPreview and
    // previewImage are absent, the break happens at ivPreview and previewImage is never looked up.
    missingId: {
      id = R.id.cbSelected;
      CheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }

      id = R.id.ivBackupFlag;
      ImageView ivBackupFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivBackupFlag == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.previewImage;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.tvVideoDuration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      return new ItemGalleryGridModeBinding((ConstraintLayout) rootView, cbSelected, ivBackupFlag,
          ivPreview, previewImage, tvVideoDuration);
    }
    // id still holds the resource id of the failed lookup. getResourceName turns it into
    // package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
