/*
 * Inflates browser2_item_downloading or wraps an existing root, and exposes eight child views,
 * including a ProgressBar and an action image, with the ConstraintLayout root. Both inflate
 * overloads end in bind, which finds action, duration, fileName, icon, progress, selectedMark,
 * sizeRatio and status in that order. A missing child ends the sequence with a
 * NullPointerException naming its id. Otherwise all eight views go to the private constructor, so
 * every public field is non-null once a binding exists. The layout shares the duration, file_name,
 * icon, selected_mark and size_ratio ids with the downloaded item layout.
 */
package com.renrafen.velrevel.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrafen.velrevel.browser.R;

public final class Browser2ItemDownloadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * action and selectedMark are both AppCompatImageView; a view of another type under either id
   * fails the typed assignment in bind.
   */
  @NonNull
  public final AppCompatImageView action;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatImageView selectedMark;

  @NonNull
  public final TextView sizeRatio;

  @NonNull
  public final TextView status;

  private Browser2ItemDownloadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView action, @NonNull TextView duration, @NonNull TextView fileName,
      @NonNull ImageView icon, @NonNull ProgressBar progress,
      @NonNull AppCompatImageView selectedMark, @NonNull TextView sizeRatio,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.action = action;
    this.duration = duration;
    this.fileName = fileName;
    this.icon = icon;
    this.progress = progress;
    this.selectedMark = selectedMark;
    this.sizeRatio = sizeRatio;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Browser2ItemDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Browser2ItemDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand so the method can return the item root;
    // with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.browser2_item_downloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Browser2ItemDownloadingBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // id is overwritten before each lookup so that, on a break, it names the failed child. For
    // example, a layout missing only status passes seven lookups and reports R.id.status.
    missingId: {
      id = R.id.action;
      AppCompatImageView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.selected_mark;
      AppCompatImageView selectedMark = ViewBindings.findChildViewById(rootView, id);
      if (selectedMark == null) {
        break missingId;
      }

      id = R.id.size_ratio;
      TextView sizeRatio = ViewBindings.findChildViewById(rootView, id);
      if (sizeRatio == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Only reached with all eight views found; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new Browser2ItemDownloadingBinding((ConstraintLayout) rootView, action, duration,
          fileName, icon, progress, selectedMark, sizeRatio, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
