/*
 * Wraps the view tree inflated from R.layout.fragment_transfer_connected and holds typed
 * references to its nine required children, one of which is a nested progress binding. Callers
 * either call inflate, which builds the tree and hands it to bind, or call bind directly on a tree
 * they already have. bind resolves every child before the constructor runs, so an instance only
 * exists with all fields set. A missing child instead ends in a NullPointerException that names
 * its ID. getRoot returns the ConstraintLayout root for the caller to place on screen.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.hideu.R;
import com.calculator.velrevel.databinding.LayoutConnectedTransferTotalProgressBinding;
import com.calculator.velrevel.views.BackBarLayout;

/**
 * All fields are final and set once by the private constructor, so the references stay tied to the
 * tree passed to bind for the life of the instance.
 */
public final class FragmentTransferConnectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnBottom;

  @NonNull
  public final TextView btnReconnected;

  @NonNull
  public final Group groupBanner;

  @NonNull
  public final View layoutBannerBg;

  /**
   * Holds a binding object built from the child found under R.id.layoutProgress, not a plain View,
   * so that child's inner views are reached through it rather than through this class.
   */
  @NonNull
  public final LayoutConnectedTransferTotalProgressBinding layoutProgress;

  @NonNull
  public final BackBarLayout layoutTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBannerContent;

  @NonNull
  public final TextView tvBottom;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private FragmentTransferConnectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnBottom, @NonNull TextView btnReconnected, @NonNull Group groupBanner,
      @NonNull View layoutBannerBg, @NonNull LayoutConnectedTransferTotalProgressBinding layoutProgress,
      @NonNull BackBarLayout layoutTitle, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvBannerContent, @NonNull TextView tvBottom) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.btnReconnected = btnReconnected;
    this.groupBanner = groupBanner;
    this.layoutBannerBg = layoutBannerBg;
    this.layoutProgress = layoutProgress;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
    this.tvBannerContent = tvBannerContent;
    this.tvBottom = tvBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when the caller asks to attach. When attaching,
    // LayoutInflater returns the parent instead of the inflated view, and bind needs the inflated
    // root. Passing parent still lets it supply layout params.
    View root = inflater.inflate(R.layout.fragment_transfer_connected, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and that case needs a non-null parent or this
      // call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferConnectedBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the ID that failed,
    // which skips the return. For example, if both btnBottom and tvBottom were absent, id stays
    // R.id.btnBottom because that check comes first.
    missingId: {
      id = R.id.btnBottom;
      // findChildViewById searches the children of rootView and their descendants, so an ID that
      // only matches rootView itself is not found.
      FrameLayout btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.btnReconnected;
      TextView btnReconnected = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnected == null) {
        break missingId;
      }

      id = R.id.groupBanner;
      Group groupBanner = ViewBindings.findChildViewById(rootView, id);
      if (groupBanner == null) {
        break missingId;
      }

      id = R.id.layoutBannerBg;
      View layoutBannerBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerBg == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      // Runs right after the null check, so a failure inside the nested bind propagates before
      // layoutTitle and the later views are looked up.
      LayoutConnectedTransferTotalProgressBinding binding_layoutProgress = LayoutConnectedTransferTotalProgressBinding.bind(layoutProgress);

      id = R.id.layoutTitle;
      BackBarLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvBannerContent;
      TextView tvBannerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerContent == null) {
        break missingId;
      }

      id = R.id.tvBottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentTransferConnectedBinding((ConstraintLayout) rootView, btnBottom,
          btnReconnected, groupBanner, layoutBannerBg, binding_layoutProgress, layoutTitle,
          recyclerView, tvBannerContent, tvBottom);
    }
    // Turns the numeric ID into its full package:type/entry resource name, so the exception
    // message names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
