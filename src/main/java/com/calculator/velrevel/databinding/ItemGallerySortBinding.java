/*
 * Binds the item_gallery_sort layout, whose root is a LinearLayout, to two required children: an
 * ImageView and a TextView. Inflation goes through bind, which requires both ids and otherwise
 * throws a NullPointerException naming the first absent one.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class ItemGallerySortBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as LinearLayout, which narrows the ViewBinding return type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGallerySortSelected;

  @NonNull
  public final TextView tvGallerySortType;

  private ItemGallerySortBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGallerySortSelected, @NonNull TextView tvGallerySortType) {
    this.rootView = rootView;
    this.ivGallerySortSelected = ivGallerySortSelected;
    this.tvGallerySortType = tvGallerySortType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGallerySortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGallerySortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attachment keeps the returned view equal to the layout root. The optional
    // addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gallery_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGallerySortBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id set to the view that was not found.
    int id;
    // There are only two lookups. If ivGallerySortSelected is absent, the break happens before
    // tvGallerySortType is searched, so the message names ivGallerySortSelected even when both are
    // missing.
    missingId: {
      id = R.id.ivGallerySortSelected;
      ImageView ivGallerySortSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivGallerySortSelected == null) {
        break missingId;
      }

      id = R.id.tvGallerySortType;
      TextView tvGallerySortType = ViewBindings.findChildViewById(rootView, id);
      if (tvGallerySortType == null) {
        break missingId;
      }

      // rootView must be a LinearLayout. Otherwise this cast fails with ClassCastException after
      // both children are found.
      return new ItemGallerySortBinding((LinearLayout) rootView, ivGallerySortSelected,
          tvGallerySortType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
