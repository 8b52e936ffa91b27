/*
 * Inflates or wraps the item_recycle_file layout and holds its ConstraintLayout root with six
 * required child views in final public fields. Each inflate overload ends in bind, the only path
 * to the private constructor, which looks the children up in field order and throws for the first
 * one absent, so a returned binding has no unset child. The ivBackupFlag id is also required by
 * ItemRecycleImgOrVideoBinding, so both layouts must keep it.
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

public final class ItemRecycleFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox itemRecycleItemFileCbSelected;

  @NonNull
  public final TextView itemRecycleItemFileTvLastTime;

  @NonNull
  public final TextView itemRecycleItemFileTvName;

  @NonNull
  public final ImageView itemRecycleItemFileType;

  /**
   * Typed as plain View, so any view class under id itemRecycleItemFileVBottom satisfies the
   * lookup.
   */
  @NonNull
  public final View itemRecycleItemFileVBottom;

  @NonNull
  public final ImageView ivBackupFlag;

  private ItemRecycleFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox itemRecycleItemFileCbSelected,
      @NonNull TextView itemRecycleItemFileTvLastTime, @NonNull TextView itemRecycleItemFileTvName,
      @NonNull ImageView itemRecycleItemFileType, @NonNull View itemRecycleItemFileVBottom,
      @NonNull ImageView ivBackupFlag) {
    this.rootView = rootView;
    this.itemRecycleItemFileCbSelected = itemRecycleItemFileCbSelected;
    this.itemRecycleItemFileTvLastTime = itemRecycleItemFileTvLastTime;
    this.itemRecycleItemFileTvName = itemRecycleItemFileTvName;
    this.itemRecycleItemFileType = itemRecycleItemFileType;
    this.itemRecycleItemFileVBottom = itemRecycleItemFileVBottom;
    this.ivBackupFlag = ivBackupFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the root itself; the parent only supplies
    // layout params, and addView below attaches when asked.
    View root = inflater.inflate(R.layout.item_recycle_file, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.itemRecycleItemFileCbSelected;
      // The generic result is cast on assignment, so a view under this id that is not a CheckBox
      // throws ClassCastException, not the missing-view error.
      CheckBox itemRecycleItemFileCbSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemRecycleItemFileCbSelected == null) {
        break missingId;
      }

      id = R.id.itemRecycleItemFileTvLastTime;
      TextView itemRecycleItemFileTvLastTime = ViewBindings.findChildViewById(rootView, id);
      if (itemRecycleItemFileTvLastTime == null) {
        break missingId;
      }

      id = R.id.itemRecycleItemFileTvName;
      TextView itemRecycleItemFileTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemRecycleItemFileTvName == null) {
        break missingId;
      }

      id = R.id.itemRecycleItemFileType;
      ImageView itemRecycleItemFileType = ViewBindings.findChildViewById(rootView, id);
      if (itemRecycleItemFileType == null) {
        break missingId;
      }

      id = R.id.itemRecycleItemFileVBottom;
      View itemRecycleItemFileVBottom = ViewBindings.findChildViewById(rootView, id);
      if (itemRecycleItemFileVBottom == null) {
        break missingId;
      }

      id = R.id.ivBackupFlag;
      ImageView ivBackupFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivBackupFlag == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the root is cast here, after them, so a
      // root of another type fails only at this point.
      return new ItemRecycleFileBinding((ConstraintLayout) rootView, itemRecycleItemFileCbSelected,
          itemRecycleItemFileTvLastTime, itemRecycleItemFileTvName, itemRecycleItemFileType,
          itemRecycleItemFileVBottom, ivBackupFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
