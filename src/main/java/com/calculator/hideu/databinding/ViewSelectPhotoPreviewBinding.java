/*
 * Binds the views of the select-photo preview layout to typed fields so callers need no lookups of
 * their own. Either inflate overload creates the layout and passes its root to bind, and bind can
 * also be called directly on a root that is already inflated. bind looks up each required child by
 * id in a fixed order and stops at the first one it cannot find, throwing a NullPointerException
 * that names that id. A binding is therefore only built with every field set, and the root also
 * serves as contentLayout.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calculator.hideu.R;
import com.calculator.velrevel.soldemex.view.TopBarLayout;
import com.calculator.hideu.magicam.view.photo.PhotoViewContainer;
import com.calculator.velrevel.databinding.FilemgrBottomHideLayoutBinding;
import com.calculator.velrevel.views.NavigationBarView;

public final class ViewSelectPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final Group controlsGroup;

  /**
   * This is a nested binding that bind creates from the view found under bottom_layout, not a view
   * itself.
   */
  @NonNull
  public final FilemgrBottomHideLayoutBinding bottomLayout;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of looking up
   * a child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NavigationBarView navigationBar;

  @NonNull
  public final PhotoViewContainer photoContainer;

  @NonNull
  public final ViewPager2 photoPager;

  @NonNull
  public final CheckBox selectCheckBox;

  @NonNull
  public final TopBarLayout topBar;

  private ViewSelectPhotoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull Group controlsGroup,
      @NonNull FilemgrBottomHideLayoutBinding bottomLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull NavigationBarView navigationBar, @NonNull PhotoViewContainer photoContainer,
      @NonNull ViewPager2 photoPager, @NonNull CheckBox selectCheckBox,
      @NonNull TopBarLayout topBar) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.controlsGroup = controlsGroup;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.navigationBar = navigationBar;
    this.photoContainer = photoContainer;
    this.photoPager = photoPager;
    this.selectCheckBox = selectCheckBox;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent, so the root gets no layout params from a container
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards lets parent supply layout params while
    // attachment still follows the caller's flag. A true attachToParent therefore requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_select_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectPhotoPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so when a lookup fails and breaks out of this
    // block, id still holds the first missing view's id for the error message.
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.controls_group;
      Group controlsGroup = ViewBindings.findChildViewById(rootView, id);
      if (controlsGroup == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      FilemgrBottomHideLayoutBinding bindingBottomLayout = FilemgrBottomHideLayoutBinding.bind(bottomLayout);

      // The root is cast rather than searched for, so a root that is not a ConstraintLayout fails
      // here with a ClassCastException before the remaining lookups run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.navigation_bar;
      NavigationBarView navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.photoContainer;
      PhotoViewContainer photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.photoPager;
      ViewPager2 photoPager = ViewBindings.findChildViewById(rootView, id);
      if (photoPager == null) {
        break missingId;
      }

      id = R.id.select_check_box;
      CheckBox selectCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckBox == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ViewSelectPhotoPreviewBinding((ConstraintLayout) rootView, backIcon, controlsGroup,
          bindingBottomLayout, contentLayout, navigationBar, photoContainer, photoPager,
          selectCheckBox, topBar);
    }
    // The numeric id is turned into its resource name so that the exception says which view was
    // missing, namely the first absent one in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
