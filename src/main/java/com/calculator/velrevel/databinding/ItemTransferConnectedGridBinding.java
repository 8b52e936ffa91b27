/*
 * Wraps one inflated item_transfer_connected_grid tree and holds typed references to its cancel
 * image, frame, four preview images, inner picture layout and three text views. Callers either
 * call inflate, which builds the tree and passes it to bind, or call bind directly on a tree that
 * already exists, as the member and owner row bindings do for their grid child. bind finds each
 * child once and the private constructor stores it, so later use needs no lookups. Construction
 * either sets every field or throws, so no field is left null.
 */
package com.calculator.velrevel.databinding;

import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

/**
 * 连接页网格布局项（四张文件预览图）。
 */
public final class ItemTransferConnectedGridBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @androidx.annotation.NonNull
  public final android.widget.ImageView btnCancel;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout frameLayout;

  /**
   * The four preview slots are separate fields, resolved in order from the ids ivFilePic_1 to
   * ivFilePic_4.
   */
  @androidx.annotation.NonNull
  public final com.calculator.velrevel.transfer.ui.widget.ConnectedRoundCornerImageView ivFilePic1;

  @androidx.annotation.NonNull
  public final com.calculator.velrevel.transfer.ui.widget.ConnectedRoundCornerImageView ivFilePic2;

  @androidx.annotation.NonNull
  public final com.calculator.velrevel.transfer.ui.widget.ConnectedRoundCornerImageView ivFilePic3;

  @androidx.annotation.NonNull
  public final com.calculator.velrevel.transfer.ui.widget.ConnectedRoundCornerImageView ivFilePic4;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutPics;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvLittleTitle;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvState;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvSubTitle;

  /**
   * Private so that instances come only from bind, after every argument has been found in the
   * tree. The references are stored exactly as passed.
   */
  private ItemTransferConnectedGridBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      @androidx.annotation.NonNull android.widget.ImageView btnCancel,
      @androidx.annotation.NonNull android.widget.FrameLayout frameLayout,
      @androidx.annotation.NonNull com.calculator.velrevel.transfer.ui.widget.ConnectedRoundCornerImageView ivFilePic1,
      @androidx.annotation.NonNull com.calculator.velrevel.transfer.ui.widget.ConnectedRoundCornerImageView ivFilePic2,
      @androidx.annotation.NonNull com.calculator.velrevel.transfer.ui.widget.ConnectedRoundCornerImageView ivFilePic3,
      @androidx.annotation.NonNull com.calculator.velrevel.transfer.ui.widget.ConnectedRoundCornerImageView ivFilePic4,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout layoutPics,
      @androidx.annotation.NonNull android.widget.TextView tvLittleTitle,
      @androidx.annotation.NonNull android.widget.TextView tvState,
      @androidx.annotation.NonNull android.widget.TextView tvSubTitle) {
    this.rootLayout = rootLayout;
    this.btnCancel = btnCancel;
    this.frameLayout = frameLayout;
    this.ivFilePic1 = ivFilePic1;
    this.ivFilePic2 = ivFilePic2;
    this.ivFilePic3 = ivFilePic3;
    this.ivFilePic4 = ivFilePic4;
    this.layoutPics = layoutPics;
    this.tvLittleTitle = tvLittleTitle;
    this.tvState = tvState;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and the caller must add getRoot() to
   * a container itself.
   */
  @androidx.annotation.NonNull
  public static ItemTransferConnectedGridBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent may be passed with attachToParent false, in which case it only supplies layout params
   * for the root. With attachToParent true the parent must be non-null, because addView is called
   * on it directly.
   */
  @androidx.annotation.NonNull
  public static ItemTransferConnectedGridBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so that it returns the item root. With true it would return
    // the parent, and bind would search the wrong view and cast it.
    android.view.View root = inflater.inflate(R.layout.item_transfer_connected_grid, parent, false);
    // Adding the view after inflation has the same effect as attaching inside inflate, but bind
    // still receives the item root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all ten ids, and builds the binding only when every
   * lookup succeeds. rootView must itself be a ConstraintLayout, or the cast at the end throws
   * ClassCastException.
   */
  @androidx.annotation.NonNull
  public static ItemTransferConnectedGridBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block and is reported by name.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed.
    missingId: {
      id = R.id.btnCancel;
      android.widget.ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      android.widget.FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.ivFilePic_1;
      com.calculator.velrevel.transfer.ui.widget.ConnectedRoundCornerImageView ivFilePic1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePic1 == null) {
        break missingId;
      }

      id = R.id.ivFilePic_2;
      com.calculator.velrevel.transfer.ui.widget.ConnectedRoundCornerImageView ivFilePic2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePic2 == null) {
        break missingId;
      }

      id = R.id.ivFilePic_3;
      com.calculator.velrevel.transfer.ui.widget.ConnectedRoundCornerImageView ivFilePic3 = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePic3 == null) {
        break missingId;
      }

      id = R.id.ivFilePic_4;
      com.calculator.velrevel.transfer.ui.widget.ConnectedRoundCornerImageView ivFilePic4 = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePic4 == null) {
        break missingId;
      }

      id = R.id.layoutPics;
      androidx.constraintlayout.widget.ConstraintLayout layoutPics = ViewBindings.findChildViewById(rootView, id);
      if (layoutPics == null) {
        break missingId;
      }

      id = R.id.tvLittleTitle;
      android.widget.TextView tvLittleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLittleTitle == null) {
        break missingId;
      }

      id = R.id.tvState;
      android.widget.TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      android.widget.TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      return new ItemTransferConnectedGridBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          btnCancel, frameLayout, ivFilePic1, ivFilePic2, ivFilePic3, ivFilePic4, layoutPics, tvLittleTitle, tvState,
          tvSubTitle);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if tvState is
    // absent, the message names id/tvState qualified by its package instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means no caller ever gets a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
