/*
 * Binds the crop_image_view layout, whose views are inflated straight into a caller-supplied
 * parent rather than under a root of their own. The parent itself becomes the binding root. bind
 * resolves the overlay, progress bar and image view beneath it in that order, throwing with the
 * resource name of the first missing id.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.soldemex.edit.crop.view.CropOverlayView;

public final class CropImageViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CropOverlayView cropOverlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView image;

  private CropImageViewBinding(@NonNull View rootView, @NonNull CropOverlayView cropOverlay,
      @NonNull ProgressBar progressBar, @NonNull ImageView image) {
    this.rootView = rootView;
    this.cropOverlay = cropOverlay;
    this.progressBar = progressBar;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CropImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite @NonNull, because the annotation is not enforced at run time and
    // the inflate below attaches into parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so bind then searches parent
    // rather than a separate root.
    inflater.inflate(R.layout.crop_image_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CropImageViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.CropOverlayView;
      CropOverlayView cropOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cropOverlay == null) {
        break missingId;
      }

      id = R.id.CropProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ImageView_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any container type works.
      return new CropImageViewBinding(rootView, cropOverlay, progressBar, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
