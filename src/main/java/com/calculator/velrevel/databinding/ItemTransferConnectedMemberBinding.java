/*
 * Binds one item_transfer_connected_member row. Besides the row's own head images, nickname,
 * file-info text, content frame and recycler view, it holds two nested bindings. One is for the
 * included grid layout and one for the included linear layout, and both exist in the tree
 * together. bind finds each include's root by id and then calls that binding's own bind on it, so
 * child ids are searched only inside that include. This is why ids shared by the grid and linear
 * layouts, such as btnCancel or tvState, resolve to separate views.
 */
package com.calculator.velrevel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

/**
 * 连接页成员行（接收方）。
 */
public final class ItemTransferConnectedMemberBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * A ConstraintLayout Group, so setting its visibility changes every view it references together.
   */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.Group groupReceiveInfo;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivReceiverHead;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivTowardHead;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout layoutContent;

  /**
   * Built from the view found under the id layoutGrid. Its getRoot() is that included view, and
   * its fields point into the same tree as this row.
   */
  @androidx.annotation.NonNull
  public final com.calculator.velrevel.databinding.ItemTransferConnectedGridBinding gridBinding;

  /**
   * Built from the view found under the id layoutLinear. It sits in the same tree as gridBinding,
   * and the row can show either one.
   */
  @androidx.annotation.NonNull
  public final com.calculator.velrevel.databinding.ItemTransferConnectedLinearBinding linearBinding;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvReceiveFilesInfo;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvReceiverNick;

  /**
   * The inner list of this sender's files, filled by ConnectedInnerAdapter.
   */
  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Private so that instances come only from bind, after every view and both nested bindings have
   * been resolved.
   */
  private ItemTransferConnectedMemberBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.Group groupReceiveInfo,
      @androidx.annotation.NonNull android.widget.ImageView ivReceiverHead,
      @androidx.annotation.NonNull android.widget.ImageView ivTowardHead,
      @androidx.annotation.NonNull android.widget.FrameLayout layoutContent,
      @androidx.annotation.NonNull com.calculator.velrevel.databinding.ItemTransferConnectedGridBinding gridBinding,
      @androidx.annotation.NonNull com.calculator.velrevel.databinding.ItemTransferConnectedLinearBinding linearBinding,
      @androidx.annotation.NonNull android.widget.TextView tvReceiveFilesInfo,
      @androidx.annotation.NonNull android.widget.TextView tvReceiverNick,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.groupReceiveInfo = groupReceiveInfo;
    this.ivReceiverHead = ivReceiverHead;
    this.ivTowardHead = ivTowardHead;
    this.layoutContent = layoutContent;
    this.gridBinding = gridBinding;
    this.linearBinding = linearBinding;
    this.tvReceiveFilesInfo = tvReceiveFilesInfo;
    this.tvReceiverNick = tvReceiverNick;
    this.recyclerView = recyclerView;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attachment. The caller decides where the root goes.
   */
  @androidx.annotation.NonNull
  public static ItemTransferConnectedMemberBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it directly.
   */
  @androidx.annotation.NonNull
  public static ItemTransferConnectedMemberBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's result as the row root, which bind needs for its lookups and its
    // cast.
    android.view.View root = inflater.inflate(R.layout.item_transfer_connected_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs rootView to be a ConstraintLayout whose descendants hold all nine ids listed below, and
   * whose two includes satisfy their own bind methods.
   */
  @androidx.annotation.NonNull
  public static ItemTransferConnectedMemberBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block and is reported by name.
    int id;
    missingId: {
      id = R.id.groupReceiveInfo;
      androidx.constraintlayout.widget.Group groupReceiveInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupReceiveInfo == null) {
        break missingId;
      }

      id = R.id.ivReceiverHead;
      android.widget.ImageView ivReceiverHead = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiverHead == null) {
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
      // Kept as a plain View because it is only passed on to the grid binding's bind. That call
      // casts it to ConstraintLayout and then checks the grid's ten children.
      View layoutGrid = ViewBindings.findChildViewById(rootView, id);
      if (layoutGrid == null) {
        break missingId;
      }
      // This call can throw on its own. If the include is present but lacks a child such as
      // ivFilePic_3, the exception names that inner id, not layoutGrid, and the lookups after it
      // never run.
      ItemTransferConnectedGridBinding gridBinding = ItemTransferConnectedGridBinding.bind(layoutGrid);

      id = R.id.layoutLinear;
      View layoutLinear = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinear == null) {
        break missingId;
      }
      // Same as the grid step. A missing child inside the linear include surfaces here with that
      // child's id.
      ItemTransferConnectedLinearBinding linearBinding = ItemTransferConnectedLinearBinding.bind(layoutLinear);

      id = R.id.tvReceiveFilesInfo;
      android.widget.TextView tvReceiveFilesInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveFilesInfo == null) {
        break missingId;
      }

      id = R.id.tvReceiverNick;
      android.widget.TextView tvReceiverNick = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverNick == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ItemTransferConnectedMemberBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          groupReceiveInfo, ivReceiverHead, ivTowardHead, layoutContent, gridBinding, linearBinding,
          tvReceiveFilesInfo, tvReceiverNick, recyclerView);
    }
    // Turns the last id set before the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure always ends in this exception, so the caller never receives a binding with null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
