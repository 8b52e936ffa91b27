/*
 * Gives typed access to the views of the dialog_transfer_reconnect layout: a RoundCornerImageView
 * and three TextViews under a ConstraintLayout root. inflate builds the tree and passes its root
 * to bind. bind resolves ivQrCode, tvTitle, tvWifiName and tvWifiPassword in that order and builds
 * the binding only when all four are found; otherwise it throws, naming the first missing id.
 * getRoot returns that root for display.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.RoundCornerImageView;

public final class DialogTransferReconnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view found under ivQrCode must be a RoundCornerImageView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView ivQrCode;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWifiName;

  @NonNull
  public final TextView tvWifiPassword;

  private DialogTransferReconnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView ivQrCode, @NonNull TextView tvTitle,
      @NonNull TextView tvWifiName, @NonNull TextView tvWifiPassword) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.tvTitle = tvTitle;
    this.tvWifiName = tvWifiName;
    this.tvWifiPassword = tvWifiPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransferReconnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransferReconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps root pointing at the layout's own top view for bind. Attaching, if
    // requested, is done next and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_transfer_reconnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransferReconnectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Stops at the first absent view, leaving id set to that view's id.
    missingId: {
      id = R.id.ivQrCode;
      RoundCornerImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWifiName;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      id = R.id.tvWifiPassword;
      TextView tvWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiPassword == null) {
        break missingId;
      }

      // Needs the layout root to be a ConstraintLayout, or the cast throws.
      return new DialogTransferReconnectBinding((ConstraintLayout) rootView, ivQrCode, tvTitle,
          tvWifiName, tvWifiPassword);
    }
    // Reported as a full name such as com.calculator.velrevel:id/tvWifiName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
