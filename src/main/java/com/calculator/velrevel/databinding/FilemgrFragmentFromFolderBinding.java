/*
 * Binds filemgr_fragment_from_folder, a ConstraintLayout screen with seven required children
 * looked up by id. Like the details binding, it resolves the view under filemgr_bottom_layout
 * through FilemgrBottomHideLayoutBinding and keeps that nested binding, so the bottom bar's own
 * children are checked during this bind. It shares several ids with the details layout, but finds
 * the item list under filemgr_details_rv and adds a path list.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;
import com.calculator.velrevel.views.LoadingView;

/**
 * Filemgr_fragment_from_folder 视图绑定。
 */
public final class FilemgrFragmentFromFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backLayout;

  @NonNull
  public final Group emptyGroup;

  /**
   * Nested binding of the bottom bar; its getRoot returns the bar's ConstraintLayout.
   */
  @NonNull
  public final FilemgrBottomHideLayoutBinding bottomLayout;

  @NonNull
  public final RecyclerView detailsList;

  @NonNull
  public final RecyclerView pathList;

  @NonNull
  public final AppCompatTextView selectAllButton;

  @NonNull
  public final LoadingView loadingView;

  private FilemgrFragmentFromFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backLayout, @NonNull Group emptyGroup,
      @NonNull FilemgrBottomHideLayoutBinding bottomLayout, @NonNull RecyclerView detailsList,
      @NonNull RecyclerView pathList, @NonNull AppCompatTextView selectAllButton,
      @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.emptyGroup = emptyGroup;
    this.bottomLayout = bottomLayout;
    this.detailsList = detailsList;
    this.pathList = pathList;
    this.selectAllButton = selectAllButton;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilemgrFragmentFromFolderBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in order and id holds the one being looked up, so the error names the first
    // missing view; e.g. if the path list is absent, the break happens with id set to
    // filemgr_fragment_path_rv.
    missingId: {
      id = R.id.backLayout;
      BackBarLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.emptyGroup;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.filemgr_bottom_layout;
      // Only presence is checked on this view; its six children are required by the nested bind
      // below.
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // A missing child of the bottom bar throws here with that child's id, before detailsList and
      // the later views are checked.
      FilemgrBottomHideLayoutBinding bindingBottomLayout = FilemgrBottomHideLayoutBinding
          .bind(bottomLayout);

      id = R.id.filemgr_details_rv;
      RecyclerView detailsList = ViewBindings.findChildViewById(rootView, id);
      if (detailsList == null) {
        break missingId;
      }

      id = R.id.filemgr_fragment_path_rv;
      RecyclerView pathList = ViewBindings.findChildViewById(rootView, id);
      if (pathList == null) {
        break missingId;
      }

      id = R.id.filemgr_fragment_select_all_btn;
      AppCompatTextView selectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllButton == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a non-ConstraintLayout root ends
      // in ClassCastException rather than the missing-id error.
      return new FilemgrFragmentFromFolderBinding((ConstraintLayout) rootView, backLayout,
          emptyGroup, bindingBottomLayout, detailsList, pathList, selectAllButton, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FilemgrFragmentFromFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilemgrFragmentFromFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, provides layout params for the root; attaching is a separate step that
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.filemgr_fragment_from_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
