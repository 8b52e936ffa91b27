/*
 * Gives typed access to the dialog_backup_guide layout: one image and four AppCompatTextView
 * views, a title, a content text, tvGotoBackup and tvMaybeLatter. Both inflate overloads funnel
 * into bind, which looks up the five ids in a fixed order and calls the private constructor only
 * when every lookup succeeds. A failed lookup stops at once and throws a NullPointerException that
 * carries the missing id's resource name. The resulting fields are final and non-null, so callers
 * can use them without checks.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class DialogBackupGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvGotoBackup;

  @NonNull
  public final AppCompatTextView tvMaybeLatter;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * This constructor is reached only from bind, after all five views have been found, so no field
   * is ever null.
   */
  private DialogBackupGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvGotoBackup, @NonNull AppCompatTextView tvMaybeLatter,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvContent = tvContent;
    this.tvGotoBackup = tvGotoBackup;
    this.tvMaybeLatter = tvMaybeLatter;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBackupGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBackupGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with the parent but not attached, so it gets layout params that fit
    // that parent; attaching happens only when attachToParent is true, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.dialog_backup_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBackupGuideBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Lookups run from imageView through tvTitle. If tvContent and tvTitle were both absent, the
      // message names tvContent, because binding stops at the first gap.
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvGotoBackup;
      AppCompatTextView tvGotoBackup = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoBackup == null) {
        break missingId;
      }

      id = R.id.tvMaybeLatter;
      AppCompatTextView tvMaybeLatter = ViewBindings.findChildViewById(rootView, id);
      if (tvMaybeLatter == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type throws ClassCastException
      // after all five lookups have passed.
      return new DialogBackupGuideBinding((ConstraintLayout) rootView, imageView, tvContent,
          tvGotoBackup, tvMaybeLatter, tvTitle);
    }
    // id still holds the id whose lookup failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
