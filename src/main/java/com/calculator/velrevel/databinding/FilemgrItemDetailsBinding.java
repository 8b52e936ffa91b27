/*
 * Binds the filemgr_item_details layout: a ConstraintLayout root holding a detail image, a video
 * duration label, a preview image, a selection check box and the tvSdCard text view. The inflate
 * overloads produce the view tree and pass it to bind. bind resolves the five children one by one
 * and constructs the binding only after all are found. Any absent child stops the lookup with a
 * NullPointerException that names its resource id.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class FilemgrItemDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView filemgrItemDetailImage;

  @NonNull
  public final AppCompatTextView filemgrItemVideoDuration;

  @NonNull
  public final AppCompatImageView filemgrPreviewImage;

  @NonNull
  public final AppCompatCheckBox filemgrSelectedMark;

  @NonNull
  public final AppCompatTextView tvSdCard;

  /**
   * Private and invoked solely by bind after every lookup has passed, so each public field holds a
   * non-null view.
   */
  private FilemgrItemDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView filemgrItemDetailImage,
      @NonNull AppCompatTextView filemgrItemVideoDuration,
      @NonNull AppCompatImageView filemgrPreviewImage,
      @NonNull AppCompatCheckBox filemgrSelectedMark, @NonNull AppCompatTextView tvSdCard) {
    this.rootView = rootView;
    this.filemgrItemDetailImage = filemgrItemDetailImage;
    this.filemgrItemVideoDuration = filemgrItemVideoDuration;
    this.filemgrPreviewImage = filemgrPreviewImage;
    this.filemgrSelectedMark = filemgrSelectedMark;
    this.tvSdCard = tvSdCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilemgrItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root stays detached and gets no layout params from a
    // container; the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilemgrItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching is
    // done by addView afterwards, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.filemgr_item_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilemgrItemDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run detail image, duration, preview, selected mark, then tvSdCard. Because id is
      // overwritten before each one, a break reports the earliest missing view in that sequence.
      id = R.id.filemgr_item_detail_image;
      AppCompatImageView filemgrItemDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (filemgrItemDetailImage == null) {
        break missingId;
      }

      id = R.id.filemgr_item_video_duration;
      AppCompatTextView filemgrItemVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (filemgrItemVideoDuration == null) {
        break missingId;
      }

      id = R.id.filemgr_preview_image;
      AppCompatImageView filemgrPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (filemgrPreviewImage == null) {
        break missingId;
      }

      id = R.id.filemgr_selected_mark;
      AppCompatCheckBox filemgrSelectedMark = ViewBindings.findChildViewById(rootView, id);
      if (filemgrSelectedMark == null) {
        break missingId;
      }

      id = R.id.tvSdCard;
      AppCompatTextView tvSdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvSdCard == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a differently typed root throws
      // ClassCastException here.
      return new FilemgrItemDetailsBinding((ConstraintLayout) rootView, filemgrItemDetailImage,
          filemgrItemVideoDuration, filemgrPreviewImage, filemgrSelectedMark, tvSdCard);
    }
    // The resource name gives a readable message. For example, if only the selected mark is
    // absent, the text ends with the package's id/filemgr_selected_mark entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
