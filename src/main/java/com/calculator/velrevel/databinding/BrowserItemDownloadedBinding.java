/*
 * Holds typed references to one row of the downloaded-items layout: the root ConstraintLayout, an
 * anchor view, a checkbox, an icon, an overflow image and four text views (name, duration, size
 * ratio, time). Callers either inflate the row through one of the two inflate overloads or give an
 * existing row view to bind. Both inflate paths end in bind, which finds the eight children by id
 * and only then builds the instance. All fields are final, so a binding keeps the views it was
 * given, which suits holding one per row.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class BrowserItemDownloadedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View with no concrete widget type; bind only requires that a view with R.id.anchor
   * exists.
   */
  @NonNull
  public final View anchor;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView icon;

  /**
   * The field name differs from its id: it is looked up with R.id.popMenuView.
   */
  @NonNull
  public final AppCompatImageView popMenu;

  @NonNull
  public final CheckBox selectedMark;

  @NonNull
  public final TextView sizeRatio;

  @NonNull
  public final TextView time;

  private BrowserItemDownloadedBinding(@NonNull ConstraintLayout rootView, @NonNull View anchor,
      @NonNull TextView duration, @NonNull TextView fileName, @NonNull ImageView icon,
      @NonNull AppCompatImageView popMenu, @NonNull CheckBox selectedMark,
      @NonNull TextView sizeRatio, @NonNull TextView time) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.duration = duration;
    this.fileName = fileName;
    this.icon = icon;
    this.popMenu = popMenu;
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
  public static BrowserItemDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserItemDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the row's own root, which bind must cast to ConstraintLayout.
    // Attaching, when asked for, is done by addView. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.browser_item_downloaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserItemDownloadedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Eight lookups run in field order. Each writes id first, so a break leaves id pointing at the
    // first view that was not found, and the views after it are not looked up.
    missingId: {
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

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast succeeds only if the root of the given view is a ConstraintLayout; any other root
      // type throws ClassCastException.
      return new BrowserItemDownloadedBinding((ConstraintLayout) rootView, anchor, duration,
          fileName, icon, popMenu, selectedMark, sizeRatio, time);
    }
    // The exception names the missing view's resource; for example, a row lacking the size ratio
    // text reports the name of R.id.size_ratio.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
