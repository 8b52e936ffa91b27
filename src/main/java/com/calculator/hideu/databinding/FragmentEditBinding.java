/*
 * Binds the views of the fragment_edit layout into typed fields, so callers need no findViewById
 * calls. A caller either inflates the layout through one of the inflate overloads, which hand the
 * new root to bind, or passes an already inflated root to bind directly. bind looks up ten
 * required children by resource id in a fixed order and builds the binding only when all of them
 * are found. Otherwise it throws, naming the first id that was missing. The fields are final and
 * set once in the private constructor, so a binding never changes after bind returns.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calculator.hideu.R;
import com.calculator.velrevel.soldemex.view.AlphaTextView;
import com.calculator.hideu.magicam.view.photo.photoview.PhotoView;

public final class FragmentEditBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the passed root to
   * ConstraintLayout, so a layout whose top view is another type fails with a ClassCastException
   * once all children are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adjustButton;

  @NonNull
  public final ConstraintLayout bottomBarBackground;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final ImageView cropButton;

  @NonNull
  public final AlphaTextView doneButton;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final PhotoView srcImageView;

  @NonNull
  public final ImageView textButton;

  @NonNull
  public final ConstraintLayout topBarBackground;

  /**
   * Private so that instances come only from bind, which has checked every argument for null
   * before calling it.
   */
  private FragmentEditBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adjustButton,
      @NonNull ConstraintLayout bottomBarBackground, @NonNull ImageView cancelButton,
      @NonNull ImageView cropButton, @NonNull AlphaTextView doneButton,
      @NonNull FrameLayout fragmentContainer, @NonNull LottieAnimationView loadingView,
      @NonNull PhotoView srcImageView, @NonNull ImageView textButton,
      @NonNull ConstraintLayout topBarBackground) {
    this.rootView = rootView;
    this.adjustButton = adjustButton;
    this.bottomBarBackground = bottomBarBackground;
    this.cancelButton = cancelButton;
    this.cropButton = cropButton;
    this.doneButton = doneButton;
    this.fragmentContainer = fragmentContainer;
    this.loadingView = loadingView;
    this.srcImageView = srcImageView;
    this.textButton = textButton;
    this.topBarBackground = topBarBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are generated for it, but attaching is
    // always deferred to the explicit addView below. A true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. After a break it still names the view that was missing, and
    // the message below reports it.
    int id;
    // Each lookup breaks out of this labeled block on the first null, skipping the remaining
    // lookups and the constructor. For example, if cropButton is absent, id equals R.id.cropButton
    // and doneButton and the later views are never searched.
    missingId: {
      id = R.id.adjustButton;
      // findChildViewById returns null when no descendant has the id. Its generic result is cast
      // to the declared type, so a view with the right id but another class throws
      // ClassCastException here.
      ImageView adjustButton = ViewBindings.findChildViewById(rootView, id);
      if (adjustButton == null) {
        break missingId;
      }

      id = R.id.bottomBarBackground;
      ConstraintLayout bottomBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarBackground == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cropButton;
      ImageView cropButton = ViewBindings.findChildViewById(rootView, id);
      if (cropButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      AlphaTextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.srcImageView;
      PhotoView srcImageView = ViewBindings.findChildViewById(rootView, id);
      if (srcImageView == null) {
        break missingId;
      }

      id = R.id.textButton;
      ImageView textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.topBarBackground;
      ConstraintLayout topBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (topBarBackground == null) {
        break missingId;
      }

      return new FragmentEditBinding((ConstraintLayout) rootView, adjustButton,
          bottomBarBackground, cancelButton, cropButton, doneButton, fragmentContainer, loadingView,
          srcImageView, textButton, topBarBackground);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the
    // exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
