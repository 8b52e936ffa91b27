/*
 * Holds typed references to one row of the in-progress download layout. This layout has everything
 * the downloaded row has except a time text, plus an action image, a ProgressBar and a status
 * text. Views reach bind either from the two inflate overloads or directly from the caller. bind
 * resolves ten children by id and builds the instance only when all are present. Each field is
 * final and refers to a view inside the bound root.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class BrowserItemDownloadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An image view separate from popMenu, looked up with R.id.action.
   */
  @NonNull
  public final AppCompatImageView action;

  @NonNull
  public final View anchor;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView icon;

  /**
   * Looked up with R.id.popMenuView, not an id matching the field name.
   */
  @NonNull
  public final AppCompatImageView popMenu;

  /**
   * The one ProgressBar in this binding, found with R.id.progress.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CheckBox selectedMark;

  @NonNull
  public final TextView sizeRatio;

  @NonNull
  public final TextView status;

  private BrowserItemDownloadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView action, @NonNull View anchor, @NonNull TextView duration,
      @NonNull TextView fileName, @NonNull ImageView icon, @NonNull AppCompatImageView popMenu,
      @NonNull ProgressBar progress, @NonNull CheckBox selectedMark, @NonNull TextView sizeRatio,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.action = action;
    this.anchor = anchor;
    this.duration = duration;
    this.fileName = fileName;
    this.icon = icon;
    this.popMenu = popMenu;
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
  public static BrowserItemDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the row comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserItemDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root, which bind casts to ConstraintLayout.
    // addView below attaches it only when asked. A null parent combined with true fails there.
    View root = inflater.inflate(R.layout.browser_item_downloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserItemDownloadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The ten lookups set id before each search, so after a break id holds the id of the first
    // missing view. For example, if status is absent, the nine earlier lookups succeed and id ends
    // as R.id.status.
    missingId: {
      id = R.id.action;
      AppCompatImageView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.anchor;
      View anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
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

      id = R.id.popMenuView;
      AppCompatImageView popMenu = ViewBindings.findChildViewById(rootView, id);
      if (popMenu == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.selected_mark;
      CheckBox selectedMark = ViewBindings.findChildViewById(rootView, id);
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

      // Casts the root to ConstraintLayout; a different root type throws ClassCastException
      // instead of the missing-view error.
      return new BrowserItemDownloadingBinding((ConstraintLayout) rootView, action, anchor,
          duration, fileName, icon, popMenu, progress, selectedMark, sizeRatio, status);
    }
    // Only a break reaches this throw. It reports the missing view by its resource name, which
    // getResourceName derives from id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
