/*
 * Binds the views of the fragment_camera layout into one object that holds a typed, non-null field
 * for each of twenty-one view IDs. The inflate overloads create the view tree and pass its root to
 * bind. bind resolves the IDs one after another and builds the binding only when none is missing.
 * If an ID is missing, it throws a NullPointerException naming the first absent ID, so a binding
 * never holds a null view. getRoot returns the outer ConstraintLayout that contains every bound
 * view.
 */
package com.calculator.velrevel.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.soldemex.view.AlphaImageView;
import com.calculator.velrevel.soldemex.view.FocusTextureView;
import com.calculator.velrevel.soldemex.view.RadiusImageView;
import com.calculator.velrevel.views.StatusBarView;

/**
 * Holds references only; the views keep their own state, and this object adds no behaviour beyond
 * lookup.
 */
public final class FragmentCameraBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root; lookups still find its children because the search
   * covers whole subtrees.
   */
  @NonNull
  public final ConstraintLayout bottomBarBackground;

  @NonNull
  public final AlphaImageView captureButton;

  @NonNull
  public final AlphaImageView closeView;

  @NonNull
  public final AlphaImageView facingView;

  @NonNull
  public final AlphaImageView flashAuto;

  /**
   * Group fields have no drawing of their own; setting a Group's visibility changes every view it
   * lists, so a cluster of views can be toggled with one call.
   */
  @NonNull
  public final Group flashGroup;

  @NonNull
  public final AlphaImageView flashOff;

  @NonNull
  public final AlphaImageView flashOn;

  @NonNull
  public final TextView flashTipView;

  @NonNull
  public final AlphaImageView flashView;

  @NonNull
  public final ImageView focusImage;

  @NonNull
  public final RadiusImageView galleryView;

  /**
   * A ConstraintLayout Placeholder moves whichever view is set as its content into the
   * Placeholder's own position and constraints.
   */
  @NonNull
  public final Placeholder placeHolder;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final View textureForeground;

  @NonNull
  public final FocusTextureView textureView;

  @NonNull
  public final Group topActionGroup;

  @NonNull
  public final View topBarBackground;

  @NonNull
  public final Group zoomGroup;

  @NonNull
  public final TextView zoomLevel;

  @NonNull
  public final SeekBar zoomSeekBar;

  /**
   * Private, so every instance passes the null checks in bind first; it just stores each reference
   * once in a final field.
   */
  private FragmentCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBarBackground, @NonNull AlphaImageView captureButton,
      @NonNull AlphaImageView closeView, @NonNull AlphaImageView facingView,
      @NonNull AlphaImageView flashAuto, @NonNull Group flashGroup,
      @NonNull AlphaImageView flashOff, @NonNull AlphaImageView flashOn,
      @NonNull TextView flashTipView, @NonNull AlphaImageView flashView,
      @NonNull ImageView focusImage, @NonNull RadiusImageView galleryView,
      @NonNull Placeholder placeHolder, @NonNull StatusBarView statusBarView,
      @NonNull View textureForeground, @NonNull FocusTextureView textureView,
      @NonNull Group topActionGroup, @NonNull View topBarBackground, @NonNull Group zoomGroup,
      @NonNull TextView zoomLevel, @NonNull SeekBar zoomSeekBar) {
    this.rootView = rootView;
    this.bottomBarBackground = bottomBarBackground;
    this.captureButton = captureButton;
    this.closeView = closeView;
    this.facingView = facingView;
    this.flashAuto = flashAuto;
    this.flashGroup = flashGroup;
    this.flashOff = flashOff;
    this.flashOn = flashOn;
    this.flashTipView = flashTipView;
    this.flashView = flashView;
    this.focusImage = focusImage;
    this.galleryView = galleryView;
    this.placeHolder = placeHolder;
    this.statusBarView = statusBarView;
    this.textureForeground = textureForeground;
    this.textureView = textureView;
    this.topActionGroup = topActionGroup;
    this.topBarBackground = topBarBackground;
    this.zoomGroup = zoomGroup;
    this.zoomLevel = zoomLevel;
    this.zoomSeekBar = zoomSeekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no LayoutParams from its layout_ attributes until it is
   * placed in a container.
   */
  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root, which bind needs; the
    // parent, when given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null; callers passing true must supply a
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a fully populated binding or throws; there is no partial result.
   */
  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup leaves this block with id set to that ID. For example, if zoomGroup
    // and zoomSeekBar were both absent, only zoomGroup is reported, because it is checked first.
    missingId: {
      id = R.id.bottomBarBackground;
      // findChildViewById searches below the root, not the root itself, and yields null when the
      // ID is absent. A view found under the ID but of a different class throws ClassCastException
      // at this assignment.
      ConstraintLayout bottomBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarBackground == null) {
        break missingId;
      }

      id = R.id.captureButton;
      AlphaImageView captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.closeView;
      AlphaImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.facingView;
      AlphaImageView facingView = ViewBindings.findChildViewById(rootView, id);
      if (facingView == null) {
        break missingId;
      }

      id = R.id.flashAuto;
      AlphaImageView flashAuto = ViewBindings.findChildViewById(rootView, id);
      if (flashAuto == null) {
        break missingId;
      }

      id = R.id.flashGroup;
      Group flashGroup = ViewBindings.findChildViewById(rootView, id);
      if (flashGroup == null) {
        break missingId;
      }

      id = R.id.flashOff;
      AlphaImageView flashOff = ViewBindings.findChildViewById(rootView, id);
      if (flashOff == null) {
        break missingId;
      }

      id = R.id.flashOn;
      AlphaImageView flashOn = ViewBindings.findChildViewById(rootView, id);
      if (flashOn == null) {
        break missingId;
      }

      id = R.id.flashTipView;
      TextView flashTipView = ViewBindings.findChildViewById(rootView, id);
      if (flashTipView == null) {
        break missingId;
      }

      id = R.id.flashView;
      AlphaImageView flashView = ViewBindings.findChildViewById(rootView, id);
      if (flashView == null) {
        break missingId;
      }

      id = R.id.focusImage;
      ImageView focusImage = ViewBindings.findChildViewById(rootView, id);
      if (focusImage == null) {
        break missingId;
      }

      id = R.id.galleryView;
      RadiusImageView galleryView = ViewBindings.findChildViewById(rootView, id);
      if (galleryView == null) {
        break missingId;
      }

      id = R.id.placeHolder;
      Placeholder placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.textureForeground;
      View textureForeground = ViewBindings.findChildViewById(rootView, id);
      if (textureForeground == null) {
        break missingId;
      }

      id = R.id.textureView;
      FocusTextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.topActionGroup;
      Group topActionGroup = ViewBindings.findChildViewById(rootView, id);
      if (topActionGroup == null) {
        break missingId;
      }

      id = R.id.topBarBackground;
      View topBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (topBarBackground == null) {
        break missingId;
      }

      id = R.id.zoomGroup;
      Group zoomGroup = ViewBindings.findChildViewById(rootView, id);
      if (zoomGroup == null) {
        break missingId;
      }

      id = R.id.zoomLevel;
      TextView zoomLevel = ViewBindings.findChildViewById(rootView, id);
      if (zoomLevel == null) {
        break missingId;
      }

      id = R.id.zoomSeekBar;
      SeekBar zoomSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (zoomSeekBar == null) {
        break missingId;
      }

      // This cast requires the inflated root to be a ConstraintLayout; any other root class throws
      // ClassCastException here, after all children were found.
      return new FragmentCameraBinding((ConstraintLayout) rootView, bottomBarBackground,
          captureButton, closeView, facingView, flashAuto, flashGroup, flashOff, flashOn,
          flashTipView, flashView, focusImage, galleryView, placeHolder, statusBarView,
          textureForeground, textureView, topActionGroup, topBarBackground, zoomGroup, zoomLevel,
          zoomSeekBar);
    }
    // Builds the message from the resource name of the last ID tried, which is the missing one, in
    // the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
