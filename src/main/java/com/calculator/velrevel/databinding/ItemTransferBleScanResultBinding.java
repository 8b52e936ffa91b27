/*
 * Wraps the item_transfer_ble_scan_result layout, a ConstraintLayout root with an ImageView and a
 * TextView, in a holder with final fields for both. Either inflate overload builds the tree and
 * calls bind. bind looks up each child by id and either builds the holder or throws with the first
 * missing id's resource name.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class ItemTransferBleScanResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUserHead;

  @NonNull
  public final TextView tvReceiverName;

  /**
   * Private; only bind constructs this, passing views it has already confirmed are non-null.
   */
  private ItemTransferBleScanResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivUserHead, @NonNull TextView tvReceiverName) {
    this.rootView = rootView;
    this.ivUserHead = ivUserHead;
    this.tvReceiverName = tvReceiverName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferBleScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller gets a detached root without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferBleScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is added by the explicit addView, which
    // runs when attachToParent is true and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_transfer_ble_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferBleScanResultBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivUserHead;
      ImageView ivUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHead == null) {
        break missingId;
      }

      // tvReceiverName is checked second, so if both children were missing, the exception would
      // name ivUserHead instead.
      id = R.id.tvReceiverName;
      TextView tvReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ItemTransferBleScanResultBinding((ConstraintLayout) rootView, ivUserHead,
          tvReceiverName);
    }
    // The message ends in the missing child's entry name, for example id/tvReceiverName when only
    // the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
