/*
 * Wraps the layout R.layout.transfer_fragment_tab_files and binds an empty-state group, a loading
 * view and a list. Both inflate overloads inflate that layout and pass its root to bind. bind
 * checks the three views by id in that order and throws at the first one missing. Otherwise it
 * returns a holder over the ConstraintLayout root.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.LoadMoreRecyclerView;
import com.calculator.velrevel.views.LoadingView;

public final class TransferFragmentTabFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, so setting its visibility changes every view it references at once,
   * not a single view.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  private TransferFragmentTabFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group emptyGroup, @NonNull LoadingView loadingView,
      @NonNull LoadMoreRecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyGroup = emptyGroup;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferFragmentTabFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferFragmentTabFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root is returned. Any parent only supplies
    // layout params, and attaching happens through addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.transfer_fragment_tab_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since it is cast once all three lookups pass.
   */
  @NonNull
  public static TransferFragmentTabFilesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.emptyGroup;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Example: with emptyGroup and loadingView present but no recyclerView, id ends as
      // R.id.recyclerView and the break leads to the throw.
      id = R.id.recyclerView;
      LoadMoreRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new TransferFragmentTabFilesBinding((ConstraintLayout) rootView, emptyGroup,
          loadingView, recyclerView);
    }
    // Reached only by a break. getResourceName turns the failing id into its package:type/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
