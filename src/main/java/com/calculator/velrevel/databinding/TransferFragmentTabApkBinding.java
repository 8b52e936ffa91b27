/*
 * Wraps the layout R.layout.transfer_fragment_tab_apk and binds its tab layout and view pager.
 * Both inflate overloads end in bind, which looks up the two views in order. bind throws naming
 * the first missing id, or else returns a holder over the ConstraintLayout root.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.transfer.ui.widget.CustomTabLayout;
import com.calculator.velrevel.transfer.ui.widget.CustomViewPager;

public final class TransferFragmentTabApkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final CustomViewPager viewPager;

  private TransferFragmentTabApkBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTabLayout tabLayout, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferFragmentTabApkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null if attachToParent is true. The layout is inflated detached, so the
   * returned root is the layout's own, and is then added explicitly.
   */
  @NonNull
  public static TransferFragmentTabApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transfer_fragment_tab_apk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; the cast happens only after both lookups succeed.
   */
  @NonNull
  public static TransferFragmentTabApkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tabLayout;
      CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // If tabLayout was found but this lookup fails, id holds R.id.viewPager when the block is
      // left, so the error names viewPager.
      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new TransferFragmentTabApkBinding((ConstraintLayout) rootView, tabLayout, viewPager);
    }
    // Reached only via a break. The id is rendered as package:type/entry so the message shows the
    // missing view's layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
