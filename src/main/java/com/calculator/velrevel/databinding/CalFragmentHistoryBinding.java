/*
 * Binds the cal_fragment_history layout, a RelativeLayout root with a back bar, a RecyclerView,
 * two ImageViews and a StatusView. inflate builds the tree and passes the root to bind. bind
 * checks the five children in declaration order and either returns a binding holding all of them
 * or throws, naming the first one it did not find. The constructor is private and called only
 * after every lookup succeeded, so each binding holds a view in every field.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.calculator2.view.StatusView;
import com.calculator.velrevel.views.BackBarLayout;

public final class CalFragmentHistoryBinding implements ViewBinding {
  /**
   * Returned by getRoot. Because bind casts the root to RelativeLayout, the layout's top element
   * must be that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BackBarLayout backBar;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final StatusView statusBarView;

  private CalFragmentHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull BackBarLayout backBar, @NonNull RecyclerView historyRecyclerView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivDelete, @NonNull StatusView statusBarView) {
    this.rootView = rootView;
    this.backBar = backBar;
    this.historyRecyclerView = historyRecyclerView;
    this.ivArrow = ivArrow;
    this.ivDelete = ivDelete;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; a non-null parent only supplies layout params for the
    // root, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.cal_fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalFragmentHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported below.
    int id;
    missingId: {
      id = R.id.backBar;
      // ViewBindings.findChildViewById searches below rootView but not rootView itself. It yields
      // null when nothing matches, which routes control to the error below.
      BackBarLayout backBar = ViewBindings.findChildViewById(rootView, id);
      if (backBar == null) {
        break missingId;
      }

      id = R.id.history_recycler_view;
      RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      return new CalFragmentHistoryBinding((RelativeLayout) rootView, backBar, historyRecyclerView,
          ivArrow, ivDelete, statusBarView);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // shows the id as named in resources rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
