/*
 * Wraps the layout R.layout.transfer_fragment_history and hands out typed references to its views.
 * Both inflate overloads inflate that layout and then pass its root to bind; a caller can also
 * call bind on a root it already has. bind looks up eleven views by id in a fixed order and stops
 * at the first one it cannot find, throwing with that id's resource name. If all are found, it
 * builds a holder whose fields are final and stay fixed for its lifetime.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.transfer.ui.widget.CustomTabLayout;
import com.calculator.velrevel.transfer.ui.widget.CustomViewPager;
import com.calculator.velrevel.views.BackBarLayout;

public final class TransferFragmentHistoryBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind only casts the root it was given to ConstraintLayout, so
   * this is the same object the caller bound, not a copy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id backLayout, not backBarLayout; the field name and the id differ,
   * so search the layout for backLayout when tracing this view.
   */
  @NonNull
  public final BackBarLayout backBarLayout;

  @NonNull
  public final LinearLayout bottomEditLayout;

  @NonNull
  public final CheckBox cbSelectedAll;

  @NonNull
  public final ConstraintLayout editToolbar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final TextView tvDeleteFiles;

  @NonNull
  public final TextView tvDeleteHistory;

  @NonNull
  public final TextView tvItemSelected;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private TransferFragmentHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backBarLayout, @NonNull LinearLayout bottomEditLayout,
      @NonNull CheckBox cbSelectedAll, @NonNull ConstraintLayout editToolbar,
      @NonNull ImageView ivClose, @NonNull ImageView ivEdit, @NonNull CustomTabLayout tabLayout,
      @NonNull TextView tvDeleteFiles, @NonNull TextView tvDeleteHistory,
      @NonNull TextView tvItemSelected, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.backBarLayout = backBarLayout;
    this.bottomEditLayout = bottomEditLayout;
    this.cbSelectedAll = cbSelectedAll;
    this.editToolbar = editToolbar;
    this.ivClose = ivClose;
    this.ivEdit = ivEdit;
    this.tabLayout = tabLayout;
    this.tvDeleteFiles = tvDeleteFiles;
    this.tvDeleteHistory = tvDeleteHistory;
    this.tvItemSelected = tvItemSelected;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached; the
   * caller must add it to a parent itself.
   */
  @NonNull
  public static TransferFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because it is dereferenced on that
   * branch.
   */
  @NonNull
  public static TransferFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. Any parent only supplies layout params
    // here, so inflate returns the layout's own root and not the parent. The explicit addView
    // below then does the attaching, and bind still receives the right root.
    View root = inflater.inflate(R.layout.transfer_fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast at construction throws ClassCastException;
   * that cast runs only after all eleven lookups succeed.
   */
  @NonNull
  public static TransferFragmentHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves it naming exactly the view that
      // failed.
      id = R.id.backLayout;
      BackBarLayout backBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (backBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_edit_ll;
      LinearLayout bottomEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomEditLayout == null) {
        break missingId;
      }

      id = R.id.cbSelectedAll;
      CheckBox cbSelectedAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectedAll == null) {
        break missingId;
      }

      id = R.id.editToolbar;
      ConstraintLayout editToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editToolbar == null) {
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

      id = R.id.tabLayout;
      CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Example: if the layout lacks tvDeleteFiles, the seven lookups before it succeed. id stays
      // R.id.tvDeleteFiles, and the break jumps straight to the throw, which reports that entry.
      id = R.id.tvDeleteFiles;
      TextView tvDeleteFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteFiles == null) {
        break missingId;
      }

      id = R.id.tvDeleteHistory;
      TextView tvDeleteHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteHistory == null) {
        break missingId;
      }

      id = R.id.tvItemSelected;
      TextView tvItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSelected == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so each constructor argument is non-null.
      return new TransferFragmentHistoryBinding((ConstraintLayout) rootView, backBarLayout,
          bottomEditLayout, cbSelectedAll, editToolbar, ivClose, ivEdit, tabLayout, tvDeleteFiles,
          tvDeleteHistory, tvItemSelected, viewPager);
    }
    // Reached only through a break. getResourceName turns the numeric id into the
    // package:type/entry form, for example ending in id/tvDeleteFiles, so the message names the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers of bind or inflate never receive a partly
    // filled holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
