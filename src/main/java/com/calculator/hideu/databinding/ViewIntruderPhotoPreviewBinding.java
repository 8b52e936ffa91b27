/*
 * Holds typed references to the views of R.layout.view_intruder_photo_preview, whose root is a
 * ConstraintLayout. Its eight bound children include a ViewPager2, a PhotoViewContainer, a
 * TopBarLayout and a NavigationBarView. inflate creates the tree and hands its root to bind, which
 * looks up each child by id in a fixed order and passes them all to the private constructor. The
 * fields are final and set only there, so once built they keep pointing at the same views. If any
 * child is missing, bind throws and returns no holder.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calculator.hideu.R;
import com.calculator.velrevel.soldemex.view.TopBarLayout;
import com.calculator.hideu.magicam.view.photo.PhotoViewContainer;
import com.calculator.velrevel.views.NavigationBarView;

public final class ViewIntruderPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView intruderDeleteTV;

  @NonNull
  public final LinearLayoutCompat intruderFunctionLayout;

  @NonNull
  public final NavigationBarView navigationView;

  @NonNull
  public final AppCompatImageView photoBack;

  @NonNull
  public final AppCompatTextView photoTitleView;

  @NonNull
  public final PhotoViewContainer photoViewContainer;

  /**
   * This holder attaches no adapter to the pager; until a caller sets one, it has no pages to
   * show.
   */
  @NonNull
  public final ViewPager2 photoViewPager;

  @NonNull
  public final TopBarLayout topBarLayout;

  private ViewIntruderPhotoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView intruderDeleteTV,
      @NonNull LinearLayoutCompat intruderFunctionLayout, @NonNull NavigationBarView navigationView,
      @NonNull AppCompatImageView photoBack, @NonNull AppCompatTextView photoTitleView,
      @NonNull PhotoViewContainer photoViewContainer, @NonNull ViewPager2 photoViewPager,
      @NonNull TopBarLayout topBarLayout) {
    this.rootView = rootView;
    this.intruderDeleteTV = intruderDeleteTV;
    this.intruderFunctionLayout = intruderFunctionLayout;
    this.navigationView = navigationView;
    this.photoBack = photoBack;
    this.photoTitleView = photoTitleView;
    this.photoViewContainer = photoViewContainer;
    this.photoViewPager = photoViewPager;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIntruderPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container;
    // callers add getRoot() themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIntruderPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the explicit addView below decides whether the view is
    // attached. parent, when non-null, still supplies layout params, and it must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_intruder_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIntruderPhotoPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first null in order, from intruderDeleteTV through topBarLayout. Only
    // that one view's resource name appears in the exception, even if later views are also
    // missing.
    missingId: {
      id = R.id.intruderDeleteTV;
      AppCompatTextView intruderDeleteTV = ViewBindings.findChildViewById(rootView, id);
      if (intruderDeleteTV == null) {
        break missingId;
      }

      id = R.id.intruderFunctionLayout;
      LinearLayoutCompat intruderFunctionLayout = ViewBindings.findChildViewById(rootView, id);
      if (intruderFunctionLayout == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationBarView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.photoBack;
      AppCompatImageView photoBack = ViewBindings.findChildViewById(rootView, id);
      if (photoBack == null) {
        break missingId;
      }

      id = R.id.photoTitleView;
      AppCompatTextView photoTitleView = ViewBindings.findChildViewById(rootView, id);
      if (photoTitleView == null) {
        break missingId;
      }

      id = R.id.photoViewContainer;
      // findChildViewById returns a type inferred from the variable, so if the layout declares a
      // different class at this id, the assignment throws ClassCastException.
      PhotoViewContainer photoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoViewContainer == null) {
        break missingId;
      }

      id = R.id.photoViewPager;
      ViewPager2 photoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (photoViewPager == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      TopBarLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup has succeeded; a root of
      // another type throws ClassCastException here.
      return new ViewIntruderPhotoPreviewBinding((ConstraintLayout) rootView, intruderDeleteTV,
          intruderFunctionLayout, navigationView, photoBack, photoTitleView, photoViewContainer,
          photoViewPager, topBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
