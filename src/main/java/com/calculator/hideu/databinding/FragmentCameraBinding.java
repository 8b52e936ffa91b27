/*
 * Binds the views of the camera layout to typed fields. inflate builds the view tree from the
 * layout, bind looks up each required child by id, and the constructor stores the found views so
 * callers reach them without searching again. bind returns a binding only when all twenty-one
 * lookups it makes succeed. Otherwise it throws an exception naming the first id that was not
 * found.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;

import com.calculator.hideu.R;
import com.calculator.velrevel.soldemex.view.AlphaImageView;
import com.calculator.velrevel.soldemex.view.FocusTextureView;
import com.calculator.velrevel.soldemex.view.RadiusImageView;
import com.calculator.velrevel.views.StatusBarView;

/**
 * Instances only hold references, and every field is final. getRoot hands the fragment host the
 * ConstraintLayout given as rootView.
 */
public final class FragmentCameraBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns; bind produces it by casting the view
   * it receives to this type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AlphaImageView backButton;

  @NonNull
  public final AlphaImageView alphaImage;

  @NonNull
  public final AlphaImageView capture;

  @NonNull
  public final AlphaImageView capturedImage;

  @NonNull
  public final Group captureGroup;

  @NonNull
  public final AlphaImageView captureImg1;

  @NonNull
  public final AlphaImageView captureImg2;

  @NonNull
  public final TextView captureText;

  @NonNull
  public final AlphaImageView cover;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final RadiusImageView flash;

  @NonNull
  public final Placeholder flashAnchor;

  @NonNull
  public final View focusView;

  @NonNull
  public final FocusTextureView textureView;

  @NonNull
  public final Group secondGroup;

  /**
   * Filled from the child whose id is toggle_layout; no id called spacing is looked up.
   */
  @NonNull
  public final View spacing;

  @NonNull
  public final Group thirdGroup;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final SeekBar zoomBar;

  /**
   * Assigns the views as given and checks none of them; bind is the path that confirms each one
   * was found before calling here.
   */
  public FragmentCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout camera, @NonNull AlphaImageView backButton,
      @NonNull AlphaImageView alphaImage, @NonNull AlphaImageView capture,
      @NonNull AlphaImageView capturedImage, @NonNull Group captureGroup,
      @NonNull AlphaImageView captureImg1, @NonNull AlphaImageView captureImg2,
      @NonNull TextView captureText, @NonNull AlphaImageView cover,
      @NonNull ImageView filter, @NonNull RadiusImageView flash,
      @NonNull Placeholder flashAnchor, @NonNull StatusBarView focus, @NonNull View focusView,
      @NonNull FocusTextureView textureView, @NonNull Group secondGroup, @NonNull View spacing,
      @NonNull Group thirdGroup, @NonNull TextView valueText, @NonNull SeekBar zoomBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.alphaImage = alphaImage;
    this.capture = capture;
    this.capturedImage = capturedImage;
    this.captureGroup = captureGroup;
    this.captureImg1 = captureImg1;
    this.captureImg2 = captureImg2;
    this.captureText = captureText;
    this.cover = cover;
    this.filter = filter;
    this.flash = flash;
    this.flashAnchor = flashAnchor;
    this.focusView = focusView;
    this.textureView = textureView;
    this.secondGroup = secondGroup;
    this.spacing = spacing;
    this.thirdGroup = thirdGroup;
    this.valueText = valueText;
    this.zoomBar = zoomBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the view comes back detached and its layout
    // parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent; a
    // parent, when given, still supplies layout parameters, and attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root, not the parent, as the view handed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below and skips the
    // return; reaching the end of the block means every view was found.
    missingId: {
      id = R.id.container;
      // Lookups run in this order and stop at the first null, so only the earliest missing view is
      // reported even when several are absent.
      ConstraintLayout camera = rootView.findViewById(id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.back_button;
      AlphaImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.alpha_image;
      AlphaImageView alphaImage = rootView.findViewById(id);
      if (alphaImage == null) {
        break missingId;
      }

      id = R.id.capture;
      AlphaImageView capture = rootView.findViewById(id);
      if (capture == null) {
        break missingId;
      }

      id = R.id.captured_image;
      AlphaImageView capturedImage = rootView.findViewById(id);
      if (capturedImage == null) {
        break missingId;
      }

      id = R.id.capture_group;
      Group captureGroup = rootView.findViewById(id);
      if (captureGroup == null) {
        break missingId;
      }

      id = R.id.capture_img1;
      AlphaImageView captureImg1 = rootView.findViewById(id);
      if (captureImg1 == null) {
        break missingId;
      }

      id = R.id.capture_img2;
      AlphaImageView captureImg2 = rootView.findViewById(id);
      if (captureImg2 == null) {
        break missingId;
      }

      id = R.id.capture_text;
      TextView captureText = rootView.findViewById(id);
      if (captureText == null) {
        break missingId;
      }

      id = R.id.cover;
      AlphaImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.filter;
      ImageView filter = rootView.findViewById(id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.flash;
      RadiusImageView flash = rootView.findViewById(id);
      if (flash == null) {
        break missingId;
      }

      id = R.id.flash_anchor;
      Placeholder flashAnchor = rootView.findViewById(id);
      if (flashAnchor == null) {
        break missingId;
      }

      id = R.id.focus;
      StatusBarView focus = rootView.findViewById(id);
      if (focus == null) {
        break missingId;
      }

      id = R.id.focus_view;
      View focusView = rootView.findViewById(id);
      if (focusView == null) {
        break missingId;
      }

      id = R.id.texture_view;
      FocusTextureView textureView = rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.secondGroup;
      Group secondGroup = rootView.findViewById(id);
      if (secondGroup == null) {
        break missingId;
      }

      id = R.id.toggle_layout;
      View spacing = rootView.findViewById(id);
      if (spacing == null) {
        break missingId;
      }

      id = R.id.thirdGroup;
      Group thirdGroup = rootView.findViewById(id);
      if (thirdGroup == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.zoomBar;
      SeekBar zoomBar = rootView.findViewById(id);
      if (zoomBar == null) {
        break missingId;
      }

      // The cast requires the passed root itself to be a ConstraintLayout; any other view type
      // throws ClassCastException here, even after every lookup succeeded.
      return new FragmentCameraBinding((ConstraintLayout) rootView, camera, backButton,
          alphaImage, capture, capturedImage, captureGroup, captureImg1, captureImg2,
          captureText, cover, filter, flash, flashAnchor, focus, focusView, textureView,
          secondGroup, spacing, thirdGroup, valueText, zoomBar);
    }
    // For example, if captured_image is absent, id still holds R.id.captured_image, and
    // getResourceName turns it into a name of the form package:id/captured_image for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as an unchecked NullPointerException, so callers are not forced to catch it and a
    // missing view surfaces as a runtime failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
