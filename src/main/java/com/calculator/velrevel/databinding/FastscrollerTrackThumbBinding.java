/*
 * Binds the fastscroller_track_thumb layout, which exposes a thumb ImageView and a track
 * LinearLayout. Unlike the other bindings, inflate adds the layout's views straight into the given
 * parent and then binds that parent, so the parent itself becomes the root.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

/**
 * Fastscroller_track_thumb 视图绑定。
 */
public final class FastscrollerTrackThumbBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final LinearLayout trackView;

  private FastscrollerTrackThumbBinding(@NonNull View rootView, @NonNull ImageView thumbImage,
      @NonNull LinearLayout trackView) {
    this.rootView = rootView;
    this.thumbImage = thumbImage;
    this.trackView = trackView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FastscrollerTrackThumbBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out leaves id on the first
    // view not found, and the error after the block names it; the thumb is checked before the
    // track.
    missingId: {
      id = R.id.thumbIV;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.trackView;
      LinearLayout trackView = ViewBindings.findChildViewById(rootView, id);
      if (trackView == null) {
        break missingId;
      }

      return new FastscrollerTrackThumbBinding(rootView, thumbImage, trackView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FastscrollerTrackThumbBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations are not enforced at runtime, so a null parent is refused explicitly rather than
    // failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.fastscroller_track_thumb, parent);
    return bind(parent);
  }
}
