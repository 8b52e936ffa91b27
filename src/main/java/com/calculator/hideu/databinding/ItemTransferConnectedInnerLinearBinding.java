/*
 * View binding for one linear row of a connected-transfer list (item_transfer_connected_inner_linear):
 * a group header (title and count) or a file row with preview, name, size, progress and state views.
 * bind looks up every child by ID and throws with the name of the first one missing.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.calculator.velrevel.views.RoundCornerImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class ItemTransferConnectedInnerLinearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView groupTitleText;

  @NonNull
  public final TextView groupCountText;

  @NonNull
  public final View itemLayout;

  @NonNull
  public final RoundCornerImageView filePicView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView fileSizeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView extraView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView sendStatusView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView stateIconView;

  private ItemTransferConnectedInnerLinearBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView groupTitleText,
      @NonNull TextView groupCountText,
      @NonNull View itemLayout,
      @NonNull RoundCornerImageView filePicView,
      @NonNull TextView contentText,
      @NonNull TextView fileNameText,
      @NonNull ProgressBar progressBar,
      @NonNull TextView fileSizeText,
      @NonNull TextView statusText,
      @NonNull TextView extraView,
      @NonNull View dividerView,
      @NonNull ImageView sendStatusView,
      @NonNull TextView actionButton,
      @NonNull TextView errorText,
      @NonNull ImageView stateIconView) {
    this.rootView = rootView;
    this.groupTitleText = groupTitleText;
    this.groupCountText = groupCountText;
    this.itemLayout = itemLayout;
    this.filePicView = filePicView;
    this.contentText = contentText;
    this.fileNameText = fileNameText;
    this.progressBar = progressBar;
    this.fileSizeText = fileSizeText;
    this.statusText = statusText;
    this.extraView = extraView;
    this.dividerView = dividerView;
    this.sendStatusView = sendStatusView;
    this.actionButton = actionButton;
    this.errorText = errorText;
    this.stateIconView = stateIconView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferConnectedInnerLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_transfer_connected_inner_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferConnectedInnerLinearBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_title_text;
      TextView groupTitleText = ViewBindings.findChildViewById(rootView, id);
      if (groupTitleText == null) {
        break missingId;
      }

      id = R.id.group_count_text;
      TextView groupCountText = ViewBindings.findChildViewById(rootView, id);
      if (groupCountText == null) {
        break missingId;
      }

      id = R.id.item_layout;
      View itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.file_pic_view;
      RoundCornerImageView filePicView = ViewBindings.findChildViewById(rootView, id);
      if (filePicView == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.file_name_text;
      TextView fileNameText = ViewBindings.findChildViewById(rootView, id);
      if (fileNameText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.file_size_text;
      TextView fileSizeText = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.extra_view;
      TextView extraView = ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.send_status_view;
      ImageView sendStatusView = ViewBindings.findChildViewById(rootView, id);
      if (sendStatusView == null) {
        break missingId;
      }

      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.state_icon_view;
      ImageView stateIconView = ViewBindings.findChildViewById(rootView, id);
      if (stateIconView == null) {
        break missingId;
      }

      return new ItemTransferConnectedInnerLinearBinding((ConstraintLayout) rootView, groupTitleText, groupCountText, itemLayout, filePicView, contentText, fileNameText, progressBar, fileSizeText, statusText, extraView, dividerView, sendStatusView, actionButton, errorText, stateIconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
