/*
 * Wraps the layout R.layout.transfer_fragment_tab_history and binds its tab layout and view pager.
 * Both inflate overloads inflate that layout and then pass its root to bind. bind resolves the two
 * views in order and throws naming the first id it cannot find. Otherwise it builds a holder whose
 * root is the ConstraintLayout passed in.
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

public final class TransferFragmentTabHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final CustomViewPager viewPager;

  private TransferFragmentTabHistoryBinding(@NonNull ConstraintLayout rootView,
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
  public static TransferFragmentTabHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it after a
   * detached inflate.
   */
  @NonNull
  public static TransferFragmentTabHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than the parent;
    // attaching is done explicitly.
    View root = inflater.inflate(R.layout.transfer_fragment_tab_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView has to be a ConstraintLayout; the cast is applied only after both views are found.
   */
  @NonNull
  public static TransferFragmentTabHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tabLayout;
      CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // A missing viewPager leaves id at R.id.viewPager when the block is exited, so the error
      // names that view and not tabLayout.
      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new TransferFragmentTabHistoryBinding((ConstraintLayout) rootView, tabLayout,
          viewPager);
    }
    // Reached only through a break. The numeric id becomes a package:type/entry name so the
    // exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
