/*
 * Wraps the item_transfer_gallery_grid layout. inflate builds the view tree from that resource,
 * adds it to a parent if asked, and passes it to bind. bind looks up each required child by ID and
 * stores it in a final field: the checkbox, the rounded preview image, the duration text, the
 * placeholder view and a nested title binding. Callers then reach these views without further
 * lookups. bind either returns a binding with every field set or throws, so no partly filled
 * instance is ever made.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.RoundCornerImageView;

public final class ItemTransferGalleryGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelected;

  @NonNull
  public final RoundCornerImageView ivPreview;

  @NonNull
  public final ItemAllFileTitleBinding layoutTitle;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final View viewPlaceHolder;

  /**
   * Private, so instances only come from bind, which has already checked that each argument is
   * non-null.
   */
  private ItemTransferGalleryGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSelected, @NonNull RoundCornerImageView ivPreview,
      @NonNull ItemAllFileTitleBinding layoutTitle, @NonNull TextView tvVideoDuration,
      @NonNull View viewPlaceHolder) {
    this.rootView = rootView;
    this.cbSelected = cbSelected;
    this.ivPreview = ivPreview;
    this.layoutTitle = layoutTitle;
    this.tvVideoDuration = tvVideoDuration;
    this.viewPlaceHolder = viewPlaceHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferGalleryGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferGalleryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout parameters, and attaching is done separately so
    // that the inflated root, not the parent, goes to bind. When attachToParent is true, parent
    // must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_transfer_gallery_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferGalleryGridBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it holds the ID that failed. For
      // example, a missing ivPreview leaves id equal to R.id.ivPreview, and the cbSelected found
      // earlier is discarded.
      id = R.id.cbSelected;
      CheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      RoundCornerImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The included title layout is wrapped in its own binding, and callers reach its views
      // through the layoutTitle field.
      ItemAllFileTitleBinding binding_layoutTitle = ItemAllFileTitleBinding.bind(layoutTitle);

      id = R.id.tvVideoDuration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R.id.viewPlaceHolder;
      View viewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceHolder == null) {
        break missingId;
      }

      return new ItemTransferGalleryGridBinding((ConstraintLayout) rootView, cbSelected, ivPreview,
          binding_layoutTitle, tvVideoDuration, viewPlaceHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
