/*
 * Binds the transfer_fragment_choose_file layout: a ConstraintLayout root with a back bar, a
 * search icon, a tab layout, a view pager, two plain views and three included sub-layouts, each
 * wrapped in its own binding. bind walks the ids in a fixed order. For an include, it first finds
 * the include's root by id and then passes that view to the matching nested bind, so the nested
 * holders exist before this one is built. Callers reach views inside the includes through those
 * nested fields.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.hideu.R;
import com.calculator.velrevel.databinding.LayoutFilesSelectedBinding;
import com.calculator.velrevel.databinding.LayoutFilesSelectedBottomBinding;
import com.calculator.velrevel.databinding.LayoutSearchFilesBinding;
import com.calculator.velrevel.transfer.ui.widget.CustomTabLayout;
import com.calculator.velrevel.transfer.ui.widget.CustomViewPager;
import com.calculator.velrevel.views.BackBarLayout;

public final class TransferFragmentChooseFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backLayout;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Built from the view whose id is layoutBottom, so the field name and the layout id differ;
   * search for layoutBottom when tracing this field in the layout.
   */
  @NonNull
  public final LayoutFilesSelectedBottomBinding layoutFilesSelectedBottom;

  @NonNull
  public final LayoutFilesSelectedBinding layoutFilesSelected;

  @NonNull
  public final LayoutSearchFilesBinding layoutSearchFiles;

  @NonNull
  public final CustomTabLayout tabLayout;

  /**
   * viewLine and viewMask are kept as plain View, so a view of any type with those ids will bind,
   * and callers get only View methods without a cast.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewMask;

  @NonNull
  public final CustomViewPager viewPager;

  private TransferFragmentChooseFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backLayout, @NonNull ImageView ivSearch,
      @NonNull LayoutFilesSelectedBottomBinding layoutFilesSelectedBottom,
      @NonNull LayoutFilesSelectedBinding layoutFilesSelected,
      @NonNull LayoutSearchFilesBinding layoutSearchFiles, @NonNull CustomTabLayout tabLayout,
      @NonNull View viewLine, @NonNull View viewMask, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.ivSearch = ivSearch;
    this.layoutFilesSelectedBottom = layoutFilesSelectedBottom;
    this.layoutFilesSelected = layoutFilesSelected;
    this.layoutSearchFiles = layoutSearchFiles;
    this.tabLayout = tabLayout;
    this.viewLine = viewLine;
    this.viewMask = viewMask;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferFragmentChooseFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferFragmentChooseFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating and attaching are separate steps, and bind runs on the same root whether or not it
    // was attached.
    View root = inflater.inflate(R.layout.transfer_fragment_choose_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs ten lookups in declaration order. The first absent id stops the rest and is the one
   * reported by name.
   */
  @NonNull
  public static TransferFragmentChooseFileBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.backLayout;
      BackBarLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // The include's own root is found here by the id set on the include, not by any id inside
      // the included layout.
      id = R.id.layoutBottom;
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups. If a later id such as tabLayout is absent,
      // this nested holder is built but then discarded when the method throws.
      LayoutFilesSelectedBottomBinding layoutFilesSelectedBottom = LayoutFilesSelectedBottomBinding.bind(layoutBottom);

      id = R.id.layoutFilesSelected;
      View layoutFilesSelected = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilesSelected == null) {
        break missingId;
      }
      LayoutFilesSelectedBinding binding_layoutFilesSelected = LayoutFilesSelectedBinding.bind(layoutFilesSelected);

      id = R.id.layoutSearchFiles;
      View layoutSearchFiles = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchFiles == null) {
        break missingId;
      }
      LayoutSearchFilesBinding binding_layoutSearchFiles = LayoutSearchFilesBinding.bind(layoutSearchFiles);

      id = R.id.tabLayout;
      CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewMask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The three nested bindings are passed in rather than their root views, so these fields
      // expose binding objects and not plain Views.
      return new TransferFragmentChooseFileBinding((ConstraintLayout) rootView, backLayout, ivSearch,
          layoutFilesSelectedBottom, binding_layoutFilesSelected, binding_layoutSearchFiles,
          tabLayout, viewLine, viewMask, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
