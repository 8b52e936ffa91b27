/*
 * Binds one item_transfer_connected_owner row. Its shape mirrors the member row, with owner head,
 * nickname and file-info text in place of the receiver ones. The row holds a content frame, a
 * recycler view, and nested bindings for both the grid and linear includes. bind resolves the
 * row's own ids in order, handing each include's root to that binding's bind before moving on, so
 * a fault inside an include is reported with the inner view's id.
 */
package com.calculator.velrevel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

/**
 * 连接页所有者行。
 */
public final class ItemTransferConnectedOwnerBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * A ConstraintLayout Group, so one visibility change applies to all the views it references.
   */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.Group groupOwnerInfo;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivOwnerHead;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivTowardHead;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout layoutContent;

  /**
   * Created from the view whose id is layoutGrid. Its fields are views inside that include,
   * searched only there.
   */
  @androidx.annotation.NonNull
  public final com.calculator.velrevel.databinding.ItemTransferConnectedGridBinding gridBinding;

  /**
   * Created from the view whose id is layoutLinear. It lives in the same row tree as gridBinding.
   */
  @androidx.annotation.NonNull
  public final com.calculator.velrevel.databinding.ItemTransferConnectedLinearBinding linearBinding;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvOwnerFilesInfo;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvOwnerNick;

  /**
   * The inner list of this sender's files, filled by ConnectedInnerAdapter.
   */
  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Private so that only bind constructs it, once all nine lookups and both nested binds have
   * succeeded.
   */
  private ItemTransferConnectedOwnerBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.Group groupOwnerInfo,
      @androidx.annotation.NonNull android.widget.ImageView ivOwnerHead,
      @androidx.annotation.NonNull android.widget.ImageView ivTowardHead,
      @androidx.annotation.NonNull android.widget.FrameLayout layoutContent,
      @androidx.annotation.NonNull com.calculator.velrevel.databinding.ItemTransferConnectedGridBinding gridBinding,
      @androidx.annotation.NonNull com.calculator.velrevel.databinding.ItemTransferConnectedLinearBinding linearBinding,
      @androidx.annotation.NonNull android.widget.TextView tvOwnerFilesInfo,
      @androidx.annotation.NonNull android.widget.TextView tvOwnerNick,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.groupOwnerInfo = groupOwnerInfo;
    this.ivOwnerHead = ivOwnerHead;
    this.ivTowardHead = ivTowardHead;
    this.layoutContent = layoutContent;
    this.gridBinding = gridBinding;
    this.linearBinding = linearBinding;
    this.tvOwnerFilesInfo = tvOwnerFilesInfo;
    this.tvOwnerNick = tvOwnerNick;
    this.recyclerView = recyclerView;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attachment, leaving placement to the caller.
   */
  @androidx.annotation.NonNull
  public static ItemTransferConnectedOwnerBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must not be null, since addView is called on it without
   * a check.
   */
  @androidx.annotation.NonNull
  public static ItemTransferConnectedOwnerBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the row root rather than the parent.
    android.view.View root = inflater.inflate(R.layout.item_transfer_connected_owner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout for the final cast, and its descendants must hold every
   * row id and both includes.
   */
  @androidx.annotation.NonNull
  public static ItemTransferConnectedOwnerBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block and is reported by name.
    int id;
    missingId: {
      id = R.id.groupOwnerInfo;
      androidx.constraintlayout.widget.Group groupOwnerInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupOwnerInfo == null) {
        break missingId;
      }

      id = R.id.ivOwnerHead;
      android.widget.ImageView ivOwnerHead = ViewBindings.findChildViewById(rootView, id);
      if (ivOwnerHead == null) {
        break missingId;
      }

      id = R.id.ivTowardHead;
      android.widget.ImageView ivTowardHead = ViewBindings.findChildViewById(rootView, id);
      if (ivTowardHead == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      android.widget.FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutGrid;
      // Only the include's root is found here. Its own children are checked by the grid binding's
      // bind on the next line.
      View layoutGrid = ViewBindings.findChildViewById(rootView, id);
      if (layoutGrid == null) {
        break missingId;
      }
      // If the grid include lacks one of its children, this call throws with the inner id, and the
      // owner lookups after it are skipped.
      ItemTransferConnectedGridBinding gridBinding = ItemTransferConnectedGridBinding.bind(layoutGrid);

      id = R.id.layoutLinear;
      View layoutLinear = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinear == null) {
        break missingId;
      }
      // As with the grid include, a missing child of the linear layout is reported here under that
      // child's id.
      ItemTransferConnectedLinearBinding linearBinding = ItemTransferConnectedLinearBinding.bind(layoutLinear);

      id = R.id.tvOwnerFilesInfo;
      android.widget.TextView tvOwnerFilesInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerFilesInfo == null) {
        break missingId;
      }

      id = R.id.tvOwnerNick;
      android.widget.TextView tvOwnerNick = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerNick == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ItemTransferConnectedOwnerBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          groupOwnerInfo, ivOwnerHead, ivTowardHead, layoutContent, gridBinding, linearBinding, tvOwnerFilesInfo,
          tvOwnerNick, recyclerView);
    }
    // The id still set from the failed step becomes the resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Every failure ends in this exception, never in a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
