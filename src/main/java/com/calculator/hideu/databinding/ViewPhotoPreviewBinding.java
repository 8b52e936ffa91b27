/*
 * Gathers the views of R.layout.view_photo_preview into one holder with twenty-one public fields
 * plus the private root. inflate builds the tree and passes its root to bind. bind looks up each
 * child by id in a fixed order, casts the root to ConstraintLayout and hands everything to the
 * private constructor. Two of the bound views are ConstraintLayout Groups, which set the
 * visibility of the views they reference, and rootLayout is the root itself rather than a child.
 * Any missing child makes bind throw, so a returned holder has every field non-null.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calculator.hideu.R;
import com.calculator.velrevel.soldemex.view.AlphaTextView;
import com.calculator.velrevel.soldemex.view.TopBarLayout;
import com.calculator.hideu.magicam.view.photo.PhotoViewContainer;
import com.calculator.velrevel.views.NavigationBarView;

public final class ViewPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allPhotosView;

  @NonNull
  public final ImageView backView;

  /**
   * A Group applies its visibility to every view it references, so changing barGroup's visibility
   * changes those views together. Which views it references is set by the layout.
   */
  @NonNull
  public final Group barGroup;

  @NonNull
  public final ConstraintLayout bottomBarBackground;

  @NonNull
  public final TextView cameraPhotoEdit;

  @NonNull
  public final TextView cameraPhotoMore;

  /**
   * Same object as rootView and returned by getRoot(); it is a second public handle on the root,
   * not a separate child view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView deleteView;

  /**
   * AlphaTextView is declared in the app, so the layout must use that class for editButton and
   * emptyButton, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AlphaTextView editButton;

  @NonNull
  public final AlphaTextView emptyButton;

  /**
   * Also a Group, so its visibility likewise governs the views it references in the layout.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final ImageView menuView;

  @NonNull
  public final NavigationBarView navigationView;

  @NonNull
  public final PhotoViewContainer photoViewContainer;

  /**
   * This holder attaches no adapter; until a caller sets one, the pager has no pages to show.
   */
  @NonNull
  public final ViewPager2 photoViewPager;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final ImageView slideshowView;

  @NonNull
  public final TopBarLayout topBarBackground;

  @NonNull
  public final TextView unhideView;

  private ViewPhotoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allPhotosView, @NonNull ImageView backView, @NonNull Group barGroup,
      @NonNull ConstraintLayout bottomBarBackground, @NonNull TextView cameraPhotoEdit,
      @NonNull TextView cameraPhotoMore, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView deleteView, @NonNull AlphaTextView editButton,
      @NonNull AlphaTextView emptyButton, @NonNull Group emptyGroup, @NonNull TextView emptyView,
      @NonNull LinearLayout layoutMenu, @NonNull ImageView menuView,
      @NonNull NavigationBarView navigationView, @NonNull PhotoViewContainer photoViewContainer,
      @NonNull ViewPager2 photoViewPager, @NonNull TextView shareButton,
      @NonNull ImageView slideshowView, @NonNull TopBarLayout topBarBackground,
      @NonNull TextView unhideView) {
    this.rootView = rootView;
    this.allPhotosView = allPhotosView;
    this.backView = backView;
    this.barGroup = barGroup;
    this.bottomBarBackground = bottomBarBackground;
    this.cameraPhotoEdit = cameraPhotoEdit;
    this.cameraPhotoMore = cameraPhotoMore;
    this.rootLayout = rootLayout;
    this.deleteView = deleteView;
    this.editButton = editButton;
    this.emptyButton = emptyButton;
    this.emptyGroup = emptyGroup;
    this.emptyView = emptyView;
    this.layoutMenu = layoutMenu;
    this.menuView = menuView;
    this.navigationView = navigationView;
    this.photoViewContainer = photoViewContainer;
    this.photoViewPager = photoViewPager;
    this.shareButton = shareButton;
    this.slideshowView = slideshowView;
    this.topBarBackground = topBarBackground;
    this.unhideView = unhideView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches the view. Attachment happens below only when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // There are twenty lookups in a fixed order, and checking stops at the first view that is not
    // found, so only the earliest missing one is reported.
    missingId: {
      id = R.id.allPhotosView;
      TextView allPhotosView = ViewBindings.findChildViewById(rootView, id);
      if (allPhotosView == null) {
        break missingId;
      }

      id = R.id.backView;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.barGroup;
      Group barGroup = ViewBindings.findChildViewById(rootView, id);
      if (barGroup == null) {
        break missingId;
      }

      id = R.id.bottomBarBackground;
      // This is a nested ConstraintLayout found by id, distinct from the root ConstraintLayout
      // that is bound as rootLayout.
      ConstraintLayout bottomBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarBackground == null) {
        break missingId;
      }

      id = R.id.cameraPhotoEdit;
      TextView cameraPhotoEdit = ViewBindings.findChildViewById(rootView, id);
      if (cameraPhotoEdit == null) {
        break missingId;
      }

      id = R.id.cameraPhotoMore;
      TextView cameraPhotoMore = ViewBindings.findChildViewById(rootView, id);
      if (cameraPhotoMore == null) {
        break missingId;
      }

      // rootLayout needs no lookup because it is the root itself. The cast throws
      // ClassCastException if bind receives a root that is not a ConstraintLayout, and it does so
      // before the remaining lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.deleteView;
      TextView deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.editButton;
      AlphaTextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.emptyButton;
      AlphaTextView emptyButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyButton == null) {
        break missingId;
      }

      id = R.id.emptyGroup;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.menuView;
      ImageView menuView = ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationBarView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.photoViewContainer;
      PhotoViewContainer photoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoViewContainer == null) {
        break missingId;
      }

      id = R.id.photoViewPager;
      ViewPager2 photoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (photoViewPager == null) {
        break missingId;
      }

      id = R.id.shareButton;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.slideshowView;
      ImageView slideshowView = ViewBindings.findChildViewById(rootView, id);
      if (slideshowView == null) {
        break missingId;
      }

      id = R.id.topBarBackground;
      TopBarLayout topBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (topBarBackground == null) {
        break missingId;
      }

      // unhideView is the last lookup, so reaching the return means all twenty views were found.
      id = R.id.unhideView;
      TextView unhideView = ViewBindings.findChildViewById(rootView, id);
      if (unhideView == null) {
        break missingId;
      }

      // rootView is cast again here and succeeds because the same cast already passed when
      // rootLayout was assigned, so getRoot() and rootLayout return the same object.
      return new ViewPhotoPreviewBinding((ConstraintLayout) rootView, allPhotosView, backView,
          barGroup, bottomBarBackground, cameraPhotoEdit, cameraPhotoMore, rootLayout, deleteView,
          editButton, emptyButton, emptyGroup, emptyView, layoutMenu, menuView, navigationView,
          photoViewContainer, photoViewPager, shareButton, slideshowView, topBarBackground,
          unhideView);
    }
    // getResourceName turns the saved id into its package:type/name form. For example, a missing
    // deleteView is reported with a name ending in id/deleteView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
