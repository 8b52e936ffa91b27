/*
 * Inflates or wraps the item_intruder_photo layout and exposes its ConstraintLayout root, three
 * required children and contentLayout. Both inflate overloads pass through bind, which looks the
 * children up in order, stops at the first missing one and throws naming its id. contentLayout is
 * the root itself, cast after the lookups, so it and getRoot() return one object.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class ItemIntruderPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field and id names differ here and for the next two fields: this one comes from id
   * intrudeLayout, so renaming in the layout must follow the id, not the field.
   */
  @NonNull
  public final FrameLayout intruderLayout;

  @NonNull
  public final AppCompatTextView intruderTime;

  @NonNull
  public final AppCompatImageView intruderPhoto;

  /**
   * Holds the same reference as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  private ItemIntruderPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout intruderLayout, @NonNull AppCompatTextView intruderTime,
      @NonNull AppCompatImageView intruderPhoto, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.intruderLayout = intruderLayout;
    this.intruderTime = intruderTime;
    this.intruderPhoto = intruderPhoto;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntruderPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntruderPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches below only on request; with attachToParent true the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_intruder_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntruderPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.intrudeLayout;
      FrameLayout intruderLayout = ViewBindings.findChildViewById(rootView, id);
      if (intruderLayout == null) {
        break missingId;
      }

      id = R.id.intrudeTimeView;
      AppCompatTextView intruderTime = ViewBindings.findChildViewById(rootView, id);
      if (intruderTime == null) {
        break missingId;
      }

      id = R.id.intruderPhotoView;
      AppCompatImageView intruderPhoto = ViewBindings.findChildViewById(rootView, id);
      if (intruderPhoto == null) {
        break missingId;
      }

      // No lookup for this field; the root is cast twice, and both casts yield the same object.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new ItemIntruderPhotoBinding((ConstraintLayout) rootView, intruderLayout, intruderTime,
          intruderPhoto, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
