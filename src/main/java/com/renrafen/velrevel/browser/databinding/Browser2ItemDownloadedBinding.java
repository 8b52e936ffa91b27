/*
 * Inflates browser2_item_downloaded or wraps a root that is already inflated, and keeps its six
 * child views beside the ConstraintLayout root. Control ends in bind: the inflater is told not to
 * attach, the root is optionally added to parent, and bind then looks up duration, fileName, icon,
 * selectedMark, sizeRatio and time in that order. The first lookup that returns null stops the
 * sequence and becomes a NullPointerException naming that id. Callers therefore get either a
 * binding with every field set or no binding at all.
 */
package com.renrafen.velrevel.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrafen.velrevel.browser.R;

public final class Browser2ItemDownloadedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView icon;

  /**
   * Typed as AppCompatImageView, so the view under R.id.selected_mark must be that class or a
   * subclass for the typed assignment in bind to succeed.
   */
  @NonNull
  public final AppCompatImageView selectedMark;

  @NonNull
  public final TextView sizeRatio;

  @NonNull
  public final TextView time;

  private Browser2ItemDownloadedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView duration, @NonNull TextView fileName, @NonNull ImageView icon,
      @NonNull AppCompatImageView selectedMark, @NonNull TextView sizeRatio, @NonNull TextView time) {
    this.rootView = rootView;
    this.duration = duration;
    this.fileName = fileName;
    this.icon = icon;
    this.selectedMark = selectedMark;
    this.sizeRatio = sizeRatio;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Browser2ItemDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Browser2ItemDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.browser2_item_downloaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Browser2ItemDownloadedBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The six lookups run in field order. For instance, with duration and file_name present but
    // icon missing, the break leaves id at R.id.icon and the last three are never searched.
    missingId: {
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

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new Browser2ItemDownloadedBinding((ConstraintLayout) rootView, duration, fileName, icon,
          selectedMark, sizeRatio, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
