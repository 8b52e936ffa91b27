/*
 * Binds the filemgr_mix_image layout, holding an image view, a title text, a checkbox and a flag
 * image as non-null fields over a ConstraintLayout root. Both inflate overloads inflate that
 * layout and delegate to bind, which is the single place where the ids are resolved and checked.
 * If any of the four ids is absent, no binding is built; a NullPointerException carrying the
 * resource name of the first missing id is thrown instead.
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

public final class FilemgrMixImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView audioIcon;

  @NonNull
  public final AppCompatTextView audioTitle;

  /**
   * A plain CheckBox bound to R.id.filemgr_checked_icon; if the layout uses a different widget
   * class, the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final CheckBox checkedIcon;

  /**
   * Bound to R.id.ivBackupFlag, the one id in this binding without the filemgr_ prefix; renaming
   * it in the layout must be matched in bind.
   */
  @NonNull
  public final ImageView backupFlag;

  private FilemgrMixImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView audioIcon, @NonNull AppCompatTextView audioTitle,
      @NonNull CheckBox checkedIcon, @NonNull ImageView backupFlag) {
    this.rootView = rootView;
    this.audioIcon = audioIcon;
    this.audioTitle = audioTitle;
    this.checkedIcon = checkedIcon;
    this.backupFlag = backupFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilemgrMixImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilemgrMixImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and attaching happens through addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.filemgr_mix_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilemgrMixImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.filemgr_audio_icon;
      AppCompatImageView audioIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioIcon == null) {
        break missingId;
      }

      id = R.id.filemgr_audio_title;
      AppCompatTextView audioTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioTitle == null) {
        break missingId;
      }

      id = R.id.filemgr_checked_icon;
      CheckBox checkedIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkedIcon == null) {
        break missingId;
      }

      // Checked last, so this id is reported as missing only when the other three were all found.
      id = R.id.ivBackupFlag;
      ImageView backupFlag = ViewBindings.findChildViewById(rootView, id);
      if (backupFlag == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new FilemgrMixImageBinding((ConstraintLayout) rootView, audioIcon, audioTitle,
          checkedIcon, backupFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
