/*
 * Binds the transfer_fragment_choose_file layout: inflate builds the tree and passes its root to
 * bind, which finds each required child by id and returns one holder with the root, the plain
 * views and three nested bindings. Children that are included layouts are found as plain Views and
 * then wrapped by calling the nested binding type's own bind on them. The first missing id stops
 * the lookups and becomes the text of a NullPointerException, so a caller gets either every field
 * filled or no binding at all.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.transfer.ui.widget.CustomTabLayout;
import com.calculator.velrevel.transfer.ui.widget.CustomViewPager;
import com.calculator.velrevel.views.BackBarLayout;

public final class TransferFragmentChooseFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backBar;

  @NonNull
  public final ImageView icon;

  /**
   * Wrapped binding for the child with id bottom_bar, built from that child view rather than from
   * the root.
   */
  @NonNull
  public final LayoutFilesSelectedBottomBinding bottomBar;

  @NonNull
  public final LayoutFilesSelectedBinding selectedFiles;

  @NonNull
  public final LayoutSearchFilesBinding searchFiles;

  @NonNull
  public final View panelFirst;

  @NonNull
  public final View panelSecond;

  @NonNull
  public final CustomViewPager viewPager;

  @NonNull
  public final CustomTabLayout tabLayout;

  private TransferFragmentChooseFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backBar, @NonNull ImageView icon,
      @NonNull LayoutFilesSelectedBottomBinding bottomBar,
      @NonNull LayoutFilesSelectedBinding selectedFiles,
      @NonNull LayoutSearchFilesBinding searchFiles, @NonNull View panelFirst,
      @NonNull View panelSecond, @NonNull CustomViewPager viewPager,
      @NonNull CustomTabLayout tabLayout) {
    this.rootView = rootView;
    this.backBar = backBar;
    this.icon = icon;
    this.bottomBar = bottomBar;
    this.selectedFiles = selectedFiles;
    this.searchFiles = searchFiles;
    this.panelFirst = panelFirst;
    this.panelSecond = panelSecond;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferFragmentChooseFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a parent and stays
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferFragmentChooseFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps attaching in one place; when a parent is
    // given, it still supplies the root's layout params.
    View root = inflater.inflate(R.layout.transfer_fragment_choose_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferFragmentChooseFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.back_bar;
      BackBarLayout backBar = ViewBindings.findChildViewById(rootView, id);
      if (backBar == null) {
        break missingId;
      }

      // The icon field comes from id choose_icon, not from an id named icon.
      id = R.id.choose_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, so if it throws, later ids such as
      // selected_files are never looked up.
      LayoutFilesSelectedBottomBinding bindingBottomBar = LayoutFilesSelectedBottomBinding.bind(bottomBar);

      id = R.id.selected_files;
      View selectedFiles = ViewBindings.findChildViewById(rootView, id);
      if (selectedFiles == null) {
        break missingId;
      }
      LayoutFilesSelectedBinding bindingSelectedFiles = LayoutFilesSelectedBinding.bind(selectedFiles);

      id = R.id.search_files;
      View searchFiles = ViewBindings.findChildViewById(rootView, id);
      if (searchFiles == null) {
        break missingId;
      }
      LayoutSearchFilesBinding bindingSearchFiles = LayoutSearchFilesBinding.bind(searchFiles);

      // Lookups follow this order, not field order: tab_layout is checked before panel_first and
      // panel_second, so when both tab_layout and panel_first are absent the error names
      // tab_layout.
      id = R.id.tab_layout;
      CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.panel_first;
      View panelFirst = ViewBindings.findChildViewById(rootView, id);
      if (panelFirst == null) {
        break missingId;
      }

      id = R.id.panel_second;
      View panelSecond = ViewBindings.findChildViewById(rootView, id);
      if (panelSecond == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Constructor arguments follow field order, which differs from the lookup order above; the
      // cast requires a ConstraintLayout root.
      return new TransferFragmentChooseFileBinding((ConstraintLayout) rootView, backBar, icon,
          bindingBottomBar, bindingSelectedFiles, bindingSearchFiles, panelFirst, panelSecond,
          viewPager, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
