/*
 * Binds the item_gallery_list_mode layout, a ConstraintLayout root, to six required children: a
 * CheckBox, two ImageViews and three TextViews. Either inflate overload creates the tree and
 * passes it to bind. bind looks up every id in order and constructs the binding only when all six
 * are present. A missing child ends the method with a NullPointerException carrying that child's
 * resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class ItemGalleryListModeBinding implements ViewBinding {
  /**
   * Not public, and readable only through getRoot. It is the root handed to bind, narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelected;

  @NonNull
  public final ImageView ivBackupFlag;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFileName;

  private ItemGalleryListModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSelected, @NonNull ImageView ivBackupFlag, @NonNull ImageView ivPreview,
      @NonNull TextView tvDate, @NonNull TextView tvDuration, @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.cbSelected = cbSelected;
    this.ivBackupFlag = ivBackupFlag;
    this.ivPreview = ivPreview;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryListModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryListModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach so that it returns the layout root rather than the
    // parent, and bind gets the right tree. Attachment, if requested, happens through addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_gallery_list_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryListModeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id set to the view that was not found.
    int id;
    // The searches stop at the first absent view. For example, if only tvDate is missing, then
    // cbSelected, ivBackupFlag and ivPreview are found first, the break leaves id at R.id.tvDate,
    // and tvDuration and tvFileName are skipped.
    missingId: {
      id = R.id.cbSelected;
      CheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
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

      // The root cast comes after all six lookups succeed. A root of another type therefore raises
      // ClassCastException rather than the missing-view exception.
      return new ItemGalleryListModeBinding((ConstraintLayout) rootView, cbSelected, ivBackupFlag,
          ivPreview, tvDate, tvDuration, tvFileName);
    }
    // The message ends with the full resource name, e.g. "com.calculator.velrevel:id/tvDuration".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
