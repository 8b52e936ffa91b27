/*
 * Binds filemgr_fragment_details, a ConstraintLayout screen whose ten required children are looked
 * up by id in bind. The view under filemgr_bottom_layout is not stored as a view; it is bound
 * through FilemgrBottomHideLayoutBinding and that nested binding is kept, so the bottom bar's six
 * children are validated as part of this bind. The inflate overloads create the layout and
 * delegate to bind.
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
import com.calculator.velrevel.views.LoadMoreRecyclerView;
import com.calculator.velrevel.views.LoadingView;

/**
 * Filemgr_fragment_details 视图绑定。
 */
public final class FilemgrFragmentDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backLayout;

  @NonNull
  public final Group emptyGroup;

  /**
   * A nested binding rather than a view; its getRoot gives the bottom bar's ConstraintLayout.
   */
  @NonNull
  public final FilemgrBottomHideLayoutBinding bottomLayout;

  @NonNull
  public final View folderMask;

  @NonNull
  public final RecyclerView folderList;

  @NonNull
  public final AppCompatTextView folderTitle;

  @NonNull
  public final LoadMoreRecyclerView detailsList;

  @NonNull
  public final AppCompatTextView selectAllButton;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final LoadingView selectAllLoadingView;

  private FilemgrFragmentDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backLayout, @NonNull Group emptyGroup,
      @NonNull FilemgrBottomHideLayoutBinding bottomLayout, @NonNull View folderMask,
      @NonNull RecyclerView folderList, @NonNull AppCompatTextView folderTitle,
      @NonNull LoadMoreRecyclerView detailsList, @NonNull AppCompatTextView selectAllButton,
      @NonNull LoadingView loadingView, @NonNull LoadingView selectAllLoadingView) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.emptyGroup = emptyGroup;
    this.bottomLayout = bottomLayout;
    this.folderMask = folderMask;
    this.folderList = folderList;
    this.folderTitle = folderTitle;
    this.detailsList = detailsList;
    this.selectAllButton = selectAllButton;
    this.loadingView = loadingView;
    this.selectAllLoadingView = selectAllLoadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilemgrFragmentDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below and id always holds the one being searched, so a break
    // reports the first missing view; e.g. with every view present except selectAllLoadingView,
    // the last lookup sets id to that value and the error names it.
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
      // Looked up as a plain View because only its presence is checked here; its children are
      // resolved by the nested bind next.
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // Failures inside the nested bind throw from here, naming the bottom bar's missing child,
      // before any of the later ids in this method are checked; it also casts the found view to
      // ConstraintLayout.
      FilemgrBottomHideLayoutBinding bindingBottomLayout = FilemgrBottomHideLayoutBinding
          .bind(bottomLayout);

      id = R.id.filemgr_fragment_details_folder_mask;
      View folderMask = ViewBindings.findChildViewById(rootView, id);
      if (folderMask == null) {
        break missingId;
      }

      id = R.id.filemgr_fragment_details_folder_rv;
      RecyclerView folderList = ViewBindings.findChildViewById(rootView, id);
      if (folderList == null) {
        break missingId;
      }

      id = R.id.filemgr_fragment_details_foler_tv;
      AppCompatTextView folderTitle = ViewBindings.findChildViewById(rootView, id);
      if (folderTitle == null) {
        break missingId;
      }

      id = R.id.filemgr_fragment_details_rv;
      LoadMoreRecyclerView detailsList = ViewBindings.findChildViewById(rootView, id);
      if (detailsList == null) {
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

      // This is the last check, so its absence is only reported once all nine earlier views were
      // found.
      id = R.id.selectAllLoadingView;
      LoadingView selectAllLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (selectAllLoadingView == null) {
        break missingId;
      }

      // The nested binding, not the raw bottom view, is passed in, and the root cast happens last,
      // so a wrong root type surfaces as ClassCastException only after all ten lookups succeed.
      return new FilemgrFragmentDetailsBinding((ConstraintLayout) rootView, backLayout, emptyGroup,
          bindingBottomLayout, folderMask, folderList, folderTitle, detailsList, selectAllButton,
          loadingView, selectAllLoadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FilemgrFragmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilemgrFragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it; attachToParent true
    // then calls addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.filemgr_fragment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
