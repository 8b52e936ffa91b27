package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

/**
 * This class represents a binding class for the filemgr_item_list layout file.
 * It provides a convenient way to access the views in the layout programmatically.
 */
public final class FilemgrItemListBinding implements ViewBinding {
  /**
   * Every field is assigned once by the private constructor, which bind calls only after all
   * lookups succeed, so no field is null on a built instance.
   */
  @NonNull
  private final ConstraintLayout rootView;  // The root view of the layout

  @NonNull
  public final CheckBox filemgrSelectedMark;  // Checkbox for marking selected items

  @NonNull
  public final ImageView ivBackupFlag;  // ImageView for the backup flag

  @NonNull
  public final ImageView ivPreview;  // ImageView for the file preview

  @NonNull
  public final TextView tvDate;  // TextView for the date of the file

  @NonNull
  public final TextView tvDuration;  // TextView for the duration

  @NonNull
  public final TextView tvFileName;  // TextView for the file name

  // Constructor for the binding class, called by the bind method
  private FilemgrItemListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox filemgrSelectedMark, @NonNull ImageView ivBackupFlag,
      @NonNull ImageView ivPreview, @NonNull TextView tvDate, @NonNull TextView tvDuration,
      @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.filemgrSelectedMark = filemgrSelectedMark;
    this.ivBackupFlag = ivBackupFlag;
    this.ivPreview = ivPreview;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvFileName = tvFileName;
  }

  /**
   * Returns the root view of the layout file.
   * @return The root view of the layout
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent.
   * It returns an instance of this class with all views bound.
   *
   * @param layoutInflater The LayoutInflater instance used to inflate the layout
   * @return An instance of this class with all views bound
   */
  @NonNull
  public static FilemgrItemListBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // With no parent, the layout_* attributes on the root element of filemgr_item_list are not
    // applied.
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaching it to the given parent.
   * It returns an instance of this class with all views bound.
   *
   * @param layoutInflater The LayoutInflater instance used to inflate the layout
   * @param parent The parent view for the inflated layout
   * @param attachToParent Whether the inflated layout should be attached to the parent view
   * @return An instance of this class with all views bound
   */
  @NonNull
  public static FilemgrItemListBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so inflate returns the item root instead of the parent;
    // the parent still supplies the layout params.
    View root = layoutInflater.inflate(R.layout.filemgr_item_list, parent, false);
    if (attachToParent) {
      // attachToParent may be true only with a non-null parent, otherwise this throws
      // NullPointerException.
      parent.addView(root);  // Attach the inflated layout to the parent view if required
    }
    // Bind the views and return the binding instance
    return bind(root);
  }

  /**
   * This method is called by the inflate method to bind the views in the layout.
   *
   * @param rootView The root view of the layout
   * @return An instance of this class with all views bound
   */
  @NonNull
  public static FilemgrItemListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first view not found; any later
    // missing views go unreported.
    missingId: {
      id = R.id.filemgr_selected_mark;
      // The lookup is generic, so a view with this id that is not a CheckBox fails here with
      // ClassCastException rather than returning null.
      CheckBox filemgr_selected_mark = ViewBindings.findChildViewById(rootView, id);
      if (filemgr_selected_mark == null) {
        break missingId;
      }

      id = R.id.ivBackupFlag;
      ImageView ivBackupFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivBackupFlag == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // The root cast runs only after every child is found; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new FilemgrItemListBinding((ConstraintLayout) rootView, filemgr_selected_mark,
          ivBackupFlag, ivPreview, tvDate, tvDuration, tvFileName);
    }
    // Reached only through a break; the message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
