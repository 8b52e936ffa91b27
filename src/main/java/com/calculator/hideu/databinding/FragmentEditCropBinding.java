/*
 * Binds the root and seven required children of the fragment_edit_crop layout into typed fields.
 * inflate creates the view tree and hands its root to bind, which looks up each child by id and
 * builds the binding only if none is missing. Unlike the edit screen binding, topBarBackground is
 * typed as a plain View, so any view class with that id is accepted.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.hideu.R;
import com.canhub.cropper.CropImageView;
import com.calculator.velrevel.soldemex.view.AlphaImageView;

public final class FragmentEditCropBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, cast to ConstraintLayout only after all lookups
   * succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBarBackground;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ImageView doneButton;

  @NonNull
  public final TextView resetButton;

  @NonNull
  public final AlphaImageView rotateButton;

  @NonNull
  public final View topBarBackground;

  private FragmentEditCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBarBackground, @NonNull ImageView closeButton,
      @NonNull CropImageView cropImageView, @NonNull ImageView doneButton,
      @NonNull TextView resetButton, @NonNull AlphaImageView rotateButton,
      @NonNull View topBarBackground) {
    this.rootView = rootView;
    this.bottomBarBackground = bottomBarBackground;
    this.closeButton = closeButton;
    this.cropImageView = cropImageView;
    this.doneButton = doneButton;
    this.resetButton = resetButton;
    this.rotateButton = rotateButton;
    this.topBarBackground = topBarBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with a null parent and no attach, so the caller must add
    // the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below instead of by the inflater. A true
    // value with a null parent fails at that call.
    View root = inflater.inflate(R.layout.fragment_edit_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditCropBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and the first null breaks out with id still set to that
    // view's id. Only a full pass reaches the constructor.
    missingId: {
      id = R.id.bottomBarBackground;
      ConstraintLayout bottomBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarBackground == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      // The generic lookup casts its result to CropImageView, so the layout must declare that
      // class, or a subclass, under this id.
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.doneButton;
      ImageView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.resetButton;
      TextView resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.rotateButton;
      AlphaImageView rotateButton = ViewBindings.findChildViewById(rootView, id);
      if (rotateButton == null) {
        break missingId;
      }

      id = R.id.topBarBackground;
      View topBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (topBarBackground == null) {
        break missingId;
      }

      return new FragmentEditCropBinding((ConstraintLayout) rootView, bottomBarBackground,
          closeButton, cropImageView, doneButton, resetButton, rotateButton, topBarBackground);
    }
    // getResourceName gives the full name of the missing id for the exception message. It throws
    // Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
