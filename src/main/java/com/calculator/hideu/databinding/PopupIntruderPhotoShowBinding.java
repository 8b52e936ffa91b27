/*
 * Wraps the popup_intruder_photo_show layout, whose ConstraintLayout root holds a single
 * PhotoView, and gives callers typed handles to both. Inflating and binding directly both end in
 * bind. bind fails with a NullPointerException naming intruderPhotoView when that view is absent.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.hideu.R;
import com.calculator.hideu.magicam.view.photo.photoview.PhotoView;

public final class PopupIntruderPhotoShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView intruderPhotoView;

  private PopupIntruderPhotoShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView intruderPhotoView) {
    this.rootView = rootView;
    this.intruderPhotoView = intruderPhotoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupIntruderPhotoShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupIntruderPhotoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView after inflation rather than by the inflater. A true
    // attachToParent with a null parent therefore throws at addView.
    View root = inflater.inflate(R.layout.popup_intruder_photo_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, intruderPhotoView is the only id the error path can report. A root that
   * is not a ConstraintLayout fails at the cast instead.
   */
  @NonNull
  public static PopupIntruderPhotoShowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.intruderPhotoView;
      PhotoView intruderPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (intruderPhotoView == null) {
        break missingId;
      }

      return new PopupIntruderPhotoShowBinding((ConstraintLayout) rootView, intruderPhotoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
