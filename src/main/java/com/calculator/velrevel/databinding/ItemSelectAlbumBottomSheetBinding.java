/*
 * Wraps the item_select_album_bottom_sheet layout in a holder whose final fields point at its
 * image view and two text views. Both inflate overloads build the view tree and pass it to bind,
 * which looks up each child by id and either builds the holder or throws with the first id it
 * could not find. Callers that already have an inflated row view can call bind on it directly and
 * skip inflation.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.RoundCornerImageView;

public final class ItemSelectAlbumBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView ivThumbnail;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvItemCount;

  /**
   * Private, so an instance can only come from bind, and bind has already checked that every view
   * passed in is non-null.
   */
  private ItemSelectAlbumBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView ivThumbnail, @NonNull TextView tvAlbumName,
      @NonNull TextView tvItemCount) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.tvAlbumName = tvAlbumName;
    this.tvItemCount = tvItemCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectAlbumBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attachToRoot false, so the root gets layout params from
   * the parent but is not added to it. Adding happens only when attachToParent is true, and that
   * case needs a non-null parent.
   */
  @NonNull
  public static ItemSelectAlbumBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_album_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectAlbumBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivThumbnail;
      RoundCornerImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tvAlbumName;
      TextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tvItemCount;
      TextView tvItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCount == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all three children were found.
      return new ItemSelectAlbumBottomSheetBinding((ConstraintLayout) rootView, ivThumbnail,
          tvAlbumName, tvItemCount);
    }
    // getResourceName turns the int id into a package:type/entry string. If tvAlbumName were
    // absent, the message would end in id/tvAlbumName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
