/*
 * Binds the filemgr_item_audio layout: a ConstraintLayout root with an icon, a title, a CheckBox,
 * the ivBackupFlag ImageView and the tvSdCard text view. Both inflate overloads build the tree and
 * send it to bind. bind checks the five children in a fixed order and constructs the binding only
 * when every one is present. Otherwise it throws a NullPointerException naming the first missing
 * view.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class FilemgrItemAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView filemgrAudioIcon;

  @NonNull
  public final AppCompatTextView filemgrAudioTitle;

  @NonNull
  public final CheckBox filemgrCheckedIcon;

  @NonNull
  public final ImageView ivBackupFlag;

  @NonNull
  public final AppCompatTextView tvSdCard;

  /**
   * Only bind constructs instances, after all five lookups succeed, which is what makes every
   * public field non-null.
   */
  private FilemgrItemAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView filemgrAudioIcon, @NonNull AppCompatTextView filemgrAudioTitle,
      @NonNull CheckBox filemgrCheckedIcon, @NonNull ImageView ivBackupFlag,
      @NonNull AppCompatTextView tvSdCard) {
    this.rootView = rootView;
    this.filemgrAudioIcon = filemgrAudioIcon;
    this.filemgrAudioTitle = filemgrAudioTitle;
    this.filemgrCheckedIcon = filemgrCheckedIcon;
    this.ivBackupFlag = ivBackupFlag;
    this.tvSdCard = tvSdCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilemgrItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root is returned detached, without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilemgrItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. Attaching is done by addView
    // below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.filemgr_item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilemgrItemAudioBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order here decides which id is reported: if the title and tvSdCard are both absent,
      // the title's id is the one in the error, since it is checked earlier.
      id = R.id.filemgr_audio_icon;
      AppCompatImageView filemgrAudioIcon = ViewBindings.findChildViewById(rootView, id);
      if (filemgrAudioIcon == null) {
        break missingId;
      }

      id = R.id.filemgr_audio_title;
      AppCompatTextView filemgrAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (filemgrAudioTitle == null) {
        break missingId;
      }

      id = R.id.filemgr_checked_icon;
      CheckBox filemgrCheckedIcon = ViewBindings.findChildViewById(rootView, id);
      if (filemgrCheckedIcon == null) {
        break missingId;
      }

      id = R.id.ivBackupFlag;
      ImageView ivBackupFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivBackupFlag == null) {
        break missingId;
      }

      id = R.id.tvSdCard;
      AppCompatTextView tvSdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvSdCard == null) {
        break missingId;
      }

      // The cast requires bind to receive a ConstraintLayout; any other root throws
      // ClassCastException instead of the missing-view error.
      return new FilemgrItemAudioBinding((ConstraintLayout) rootView, filemgrAudioIcon,
          filemgrAudioTitle, filemgrCheckedIcon, ivBackupFlag, tvSdCard);
    }
    // Converting the id to its resource name makes the exception text show the entry name, for
    // example ivBackupFlag, instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
