/*
 * Binds the layout_pop_gallery_sort resource, a ConstraintLayout root holding one RecyclerView, to
 * a typed object. inflate produces the tree and passes its root to bind, which returns the binding
 * or throws if the list is absent.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class LayoutPopGallerySortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvGallerySort;

  private LayoutPopGallerySortBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvGallerySort) {
    this.rootView = rootView;
    this.rvGallerySort = rvGallerySort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopGallerySortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopGallerySortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout params here; attaching happens separately below, and a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_pop_gallery_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopGallerySortBinding bind(@NonNull View rootView) {
    // On the first missing view, id still holds its resource id for the error message.
    int id;
    // With one required view, the block either returns a binding or breaks with id set to
    // R.id.rv_gallery_sort.
    missingId: {
      id = R.id.rv_gallery_sort;
      RecyclerView rvGallerySort = ViewBindings.findChildViewById(rootView, id);
      if (rvGallerySort == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutPopGallerySortBinding((ConstraintLayout) rootView, rvGallerySort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
