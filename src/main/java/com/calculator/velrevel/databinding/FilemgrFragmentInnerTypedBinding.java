/*
 * Binds the file manager's typed-list screen R.layout.filemgr_fragment_inner_typed and gathers its
 * toolbar, edit bar, folder action row, list, fast scroller, empty state, loading and mask views
 * into final fields. inflate builds the tree and always defers to bind. bind looks up each child
 * by id in a fixed order and, for the included backup banner, hands the found view to
 * LayoutBackupBannerBinding.bind so the field holds a nested binding rather than a raw view. If
 * any lookup fails, bind stops and throws with that id's resource name, so a returned instance has
 * every field set. The private constructor means bind is the only way to create one.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;
import com.calculator.velrevel.views.LoadMoreRecyclerView;
import com.calculator.velrevel.views.LoadingView;
import com.calculator.velrevel.views.RecyclerViewFastScroller;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FilemgrFragmentInnerTypedBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * BackBarLayout is one of the project's own view classes, so the view found under backLayout
   * must be of that class.
   */
  @NonNull
  public final BackBarLayout backLayout;

  @NonNull
  public final FloatingActionButton filemgrAdd;

  /**
   * Typed as ConstraintLayout, so the view with this id must be that class or a subclass.
   */
  @NonNull
  public final ConstraintLayout filemgrEmptyCl;

  @NonNull
  public final LinearLayout filemgrFolderBottom;

  @NonNull
  public final TextView filemgrFolderDelete;

  @NonNull
  public final TextView filemgrFolderRename;

  @NonNull
  public final TextView filemgrFolderShare;

  @NonNull
  public final TextView filemgrFolderUnhide;

  @NonNull
  public final LinearLayout filemgrFragmentAllFilesContainer;

  @NonNull
  public final FrameLayout filemgrFragmentToolbar;

  /**
   * LoadMoreRecyclerView, LoadingView and RecyclerViewFastScroller are project views; the layout
   * must declare these ids with matching classes.
   */
  @NonNull
  public final LoadMoreRecyclerView filemgrRv;

  /**
   * Kept as plain View, so any view class placed under this id will match the field.
   */
  @NonNull
  public final View filemgrTypedMask;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivScanMode;

  @NonNull
  public final ImageView ivSortMode;

  /**
   * Holds a nested binding over the included banner's views, not the included root view itself.
   */
  @NonNull
  public final LayoutBackupBannerBinding layoutBackupBanner;

  /**
   * Plain View, like the mask above, so the layout may use any view class for this id.
   */
  @NonNull
  public final View lineDivider;

  @NonNull
  public final ConstraintLayout llEditBarParent;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerViewFastScroller rvFastScroller;

  @NonNull
  public final TextView tvItemSelected;

  @NonNull
  public final TextView tvSelectAll;

  /**
   * Parameter order matches the lookup order in bind, with the banner passed as its own binding.
   */
  private FilemgrFragmentInnerTypedBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backLayout, @NonNull FloatingActionButton filemgrAdd,
      @NonNull ConstraintLayout filemgrEmptyCl, @NonNull LinearLayout filemgrFolderBottom,
      @NonNull TextView filemgrFolderDelete, @NonNull TextView filemgrFolderRename,
      @NonNull TextView filemgrFolderShare, @NonNull TextView filemgrFolderUnhide,
      @NonNull LinearLayout filemgrFragmentAllFilesContainer,
      @NonNull FrameLayout filemgrFragmentToolbar, @NonNull LoadMoreRecyclerView filemgrRv,
      @NonNull View filemgrTypedMask, @NonNull ImageView ivClose, @NonNull ImageView ivEdit,
      @NonNull ImageView ivScanMode, @NonNull ImageView ivSortMode,
      @NonNull LayoutBackupBannerBinding layoutBackupBanner, @NonNull View lineDivider,
      @NonNull ConstraintLayout llEditBarParent, @NonNull LoadingView loadingView,
      @NonNull RecyclerViewFastScroller rvFastScroller, @NonNull TextView tvItemSelected,
      @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.filemgrAdd = filemgrAdd;
    this.filemgrEmptyCl = filemgrEmptyCl;
    this.filemgrFolderBottom = filemgrFolderBottom;
    this.filemgrFolderDelete = filemgrFolderDelete;
    this.filemgrFolderRename = filemgrFolderRename;
    this.filemgrFolderShare = filemgrFolderShare;
    this.filemgrFolderUnhide = filemgrFolderUnhide;
    this.filemgrFragmentAllFilesContainer = filemgrFragmentAllFilesContainer;
    this.filemgrFragmentToolbar = filemgrFragmentToolbar;
    this.filemgrRv = filemgrRv;
    this.filemgrTypedMask = filemgrTypedMask;
    this.ivClose = ivClose;
    this.ivEdit = ivEdit;
    this.ivScanMode = ivScanMode;
    this.ivSortMode = ivSortMode;
    this.layoutBackupBanner = layoutBackupBanner;
    this.lineDivider = lineDivider;
    this.llEditBarParent = llEditBarParent;
    this.loadingView = loadingView;
    this.rvFastScroller = rvFastScroller;
    this.tvItemSelected = tvItemSelected;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilemgrFragmentInnerTypedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilemgrFragmentInnerTypedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only supplies layout params here, and a true
    // attachToParent requires parent to be non-null for addView below.
    View root = inflater.inflate(R.layout.filemgr_fragment_inner_typed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilemgrFragmentInnerTypedBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order and the first absent id ends the block, so later ids are not
      // checked.
      id = R.id.backLayout;
      BackBarLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.filemgr_add;
      FloatingActionButton filemgrAdd = ViewBindings.findChildViewById(rootView, id);
      if (filemgrAdd == null) {
        break missingId;
      }

      id = R.id.filemgr_empty_cl;
      ConstraintLayout filemgrEmptyCl = ViewBindings.findChildViewById(rootView, id);
      if (filemgrEmptyCl == null) {
        break missingId;
      }

      id = R.id.filemgr_folder_bottom;
      LinearLayout filemgrFolderBottom = ViewBindings.findChildViewById(rootView, id);
      if (filemgrFolderBottom == null) {
        break missingId;
      }

      id = R.id.filemgr_folder_delete;
      TextView filemgrFolderDelete = ViewBindings.findChildViewById(rootView, id);
      if (filemgrFolderDelete == null) {
        break missingId;
      }

      id = R.id.filemgr_folder_rename;
      TextView filemgrFolderRename = ViewBindings.findChildViewById(rootView, id);
      if (filemgrFolderRename == null) {
        break missingId;
      }

      id = R.id.filemgr_folder_share;
      TextView filemgrFolderShare = ViewBindings.findChildViewById(rootView, id);
      if (filemgrFolderShare == null) {
        break missingId;
      }

      id = R.id.filemgr_folder_unhide;
      TextView filemgrFolderUnhide = ViewBindings.findChildViewById(rootView, id);
      if (filemgrFolderUnhide == null) {
        break missingId;
      }

      // The id name mixes case while the field uses camel case; both refer to the same view.
      id = R.id.filemgr_fragment_all_files_Container;
      LinearLayout filemgrFragmentAllFilesContainer = ViewBindings.findChildViewById(rootView, id);
      if (filemgrFragmentAllFilesContainer == null) {
        break missingId;
      }

      id = R.id.filemgr_fragment_toolbar;
      FrameLayout filemgrFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (filemgrFragmentToolbar == null) {
        break missingId;
      }

      id = R.id.filemgr_rv;
      LoadMoreRecyclerView filemgrRv = ViewBindings.findChildViewById(rootView, id);
      if (filemgrRv == null) {
        break missingId;
      }

      id = R.id.filemgr_typed_mask;
      // Plain View lookup: the check passes for any view class carrying this id.
      View filemgrTypedMask = ViewBindings.findChildViewById(rootView, id);
      if (filemgrTypedMask == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivScanMode;
      ImageView ivScanMode = ViewBindings.findChildViewById(rootView, id);
      if (ivScanMode == null) {
        break missingId;
      }

      id = R.id.ivSortMode;
      ImageView ivSortMode = ViewBindings.findChildViewById(rootView, id);
      if (ivSortMode == null) {
        break missingId;
      }

      id = R.id.layoutBackupBanner;
      // The include's root is first found as a plain View so it can be handed to the nested
      // binding below.
      View layoutBackupBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackupBanner == null) {
        break missingId;
      }
      // Runs only once the banner root exists; any failure inside the banner's own bind comes from
      // LayoutBackupBannerBinding, not from this block's missing-id path.
      LayoutBackupBannerBinding binding_layoutBackupBanner = LayoutBackupBannerBinding.bind(layoutBackupBanner);

      id = R.id.lineDivider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.llEditBarParent;
      ConstraintLayout llEditBarParent = ViewBindings.findChildViewById(rootView, id);
      if (llEditBarParent == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rvFastScroller;
      RecyclerViewFastScroller rvFastScroller = ViewBindings.findChildViewById(rootView, id);
      if (rvFastScroller == null) {
        break missingId;
      }

      id = R.id.tvItemSelected;
      TextView tvItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSelected == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Every lookup succeeded; the ConstraintLayout cast throws ClassCastException if the
      // layout's top-level class differs.
      return new FilemgrFragmentInnerTypedBinding((ConstraintLayout) rootView, backLayout, filemgrAdd,
          filemgrEmptyCl, filemgrFolderBottom, filemgrFolderDelete, filemgrFolderRename,
          filemgrFolderShare, filemgrFolderUnhide, filemgrFragmentAllFilesContainer,
          filemgrFragmentToolbar, filemgrRv, filemgrTypedMask, ivClose, ivEdit, ivScanMode,
          ivSortMode, binding_layoutBackupBanner, lineDivider, llEditBarParent, loadingView,
          rvFastScroller, tvItemSelected, tvSelectAll);
    }
    // id still holds the id that failed, e.g. if ivClose and ivEdit are both missing, only ivClose
    // is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
