/*
 * Inflates or wraps the item_recycle_img_or_video layout and keeps its ConstraintLayout root and
 * seven required child views in final public fields. Both inflate overloads end in bind, which is
 * the only caller of the private constructor, checks each child id in field order and throws a
 * NullPointerException naming the first one missing. Like ItemRecycleFileBinding, it requires the
 * ivBackupFlag id.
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

public final class ItemRecycleImgOrVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox itemRecycleItemImageCbSelected;

  @NonNull
  public final ImageView itemRecycleItemImageIvPlay;

  @NonNull
  public final ImageView itemRecycleItemImageIvPreview;

  @NonNull
  public final TextView itemRecycleItemImageTvLastTime;

  @NonNull
  public final TextView itemRecycleItemImageTvName;

  /**
   * Typed as plain View, so any view class under id itemRecycleItemImageVBottom satisfies the
   * lookup.
   */
  @NonNull
  public final View itemRecycleItemImageVBottom;

  @NonNull
  public final ImageView ivBackupFlag;

  private ItemRecycleImgOrVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox itemRecycleItemImageCbSelected,
      @NonNull ImageView itemRecycleItemImageIvPlay,
      @NonNull ImageView itemRecycleItemImageIvPreview,
      @NonNull TextView itemRecycleItemImageTvLastTime, @NonNull TextView itemRecycleItemImageTvName,
      @NonNull View itemRecycleItemImageVBottom, @NonNull ImageView ivBackupFlag) {
    this.rootView = rootView;
    this.itemRecycleItemImageCbSelected = itemRecycleItemImageCbSelected;
    this.itemRecycleItemImageIvPlay = itemRecycleItemImageIvPlay;
    this.itemRecycleItemImageIvPreview = itemRecycleItemImageIvPreview;
    this.itemRecycleItemImageTvLastTime = itemRecycleItemImageTvLastTime;
    this.itemRecycleItemImageTvName = itemRecycleItemImageTvName;
    this.itemRecycleItemImageVBottom = itemRecycleItemImageVBottom;
    this.ivBackupFlag = ivBackupFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleImgOrVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleImgOrVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the root; the parent only lends layout
    // params, and addView below attaches on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recycle_img_or_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleImgOrVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.itemRecycleItemImageCbSelected;
      CheckBox itemRecycleItemImageCbSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemRecycleItemImageCbSelected == null) {
        break missingId;
      }

      id = R.id.itemRecycleItemImageIvPlay;
      // Cast on assignment: a view under this id that is not an ImageView throws
      // ClassCastException rather than the missing-view error.
      ImageView itemRecycleItemImageIvPlay = ViewBindings.findChildViewById(rootView, id);
      if (itemRecycleItemImageIvPlay == null) {
        break missingId;
      }

      id = R.id.itemRecycleItemImageIvPreview;
      ImageView itemRecycleItemImageIvPreview = ViewBindings.findChildViewById(rootView, id);
      if (itemRecycleItemImageIvPreview == null) {
        break missingId;
      }

      id = R.id.itemRecycleItemImageTvLastTime;
      TextView itemRecycleItemImageTvLastTime = ViewBindings.findChildViewById(rootView, id);
      if (itemRecycleItemImageTvLastTime == null) {
        break missingId;
      }

      id = R.id.itemRecycleItemImageTvName;
      TextView itemRecycleItemImageTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemRecycleItemImageTvName == null) {
        break missingId;
      }

      id = R.id.itemRecycleItemImageVBottom;
      View itemRecycleItemImageVBottom = ViewBindings.findChildViewById(rootView, id);
      if (itemRecycleItemImageVBottom == null) {
        break missingId;
      }

      id = R.id.ivBackupFlag;
      // Last lookup: a layout lacking only ivBackupFlag passes the first six checks and fails
      // here, so the exception names ivBackupFlag.
      ImageView ivBackupFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivBackupFlag == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast happens here, so a root that
      // is not a ConstraintLayout fails only after them.
      return new ItemRecycleImgOrVideoBinding((ConstraintLayout) rootView,
          itemRecycleItemImageCbSelected, itemRecycleItemImageIvPlay,
          itemRecycleItemImageIvPreview, itemRecycleItemImageTvLastTime,
          itemRecycleItemImageTvName, itemRecycleItemImageVBottom, ivBackupFlag);
    }
    // id still holds the value set just before the failed lookup, because each break leaves the
    // block right after its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
