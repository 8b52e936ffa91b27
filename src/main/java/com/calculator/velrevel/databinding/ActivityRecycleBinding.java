/*
 * Binds the activity_recycle layout to typed, final references: its ConstraintLayout root plus
 * fourteen named child views. Both inflate methods build the view tree and pass it to bind, and
 * callers may also call bind directly on a tree that is already inflated. bind looks up every
 * child id in a fixed order and builds the binding only when all of them are found, so no instance
 * ever holds a null reference. A missing id ends in a NullPointerException naming that id. Every
 * field is final, so a binding never changes after construction.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;
import com.calculator.velrevel.views.LoadMoreRecyclerView;
import com.calculator.velrevel.views.LoadingView;

public final class ActivityRecycleBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind fills it by casting the view it is given,
   * so that view must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backLayout;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final LinearLayout llEditBarParent;

  @NonNull
  public final LinearLayout llOptionMenuParent;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final LoadMoreRecyclerView mediaRv;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvItemSelected;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final TextView tvSelectAll;

  /**
   * Private, so bind is the only way to build an instance, and bind only calls it once every
   * lookup has returned a non-null view.
   */
  private ActivityRecycleBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backLayout, @NonNull LinearLayout emptyView,
      @NonNull ImageView ivClose, @NonNull ImageView ivDelete, @NonNull ImageView ivEdit,
      @NonNull View lineDivider, @NonNull LinearLayout llEditBarParent,
      @NonNull LinearLayout llOptionMenuParent, @NonNull LoadingView loadingView,
      @NonNull LoadMoreRecyclerView mediaRv, @NonNull TextView tvDelete,
      @NonNull TextView tvItemSelected, @NonNull TextView tvRestore, @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.emptyView = emptyView;
    this.ivClose = ivClose;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.lineDivider = lineDivider;
    this.llEditBarParent = llEditBarParent;
    this.llOptionMenuParent = llOptionMenuParent;
    this.loadingView = loadingView;
    this.mediaRv = mediaRv;
    this.tvDelete = tvDelete;
    this.tvItemSelected = tvItemSelected;
    this.tvRestore = tvRestore;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecycleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attaching, so the
    // caller has to place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards. The parent is still
    // handed over so the inflater can derive the root's layout params from it. When attachToParent
    // is true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_recycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecycleBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // The labeled block is the single failure exit. Each step stores its id in id before
    // searching, so a break leaves id holding exactly the id that was not found.
    missingId: {
      id = R.id.backLayout;
      // findChildViewById returns null when nothing under rootView carries the id. The null check
      // turns that into a break instead of a later crash.
      BackBarLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.lineDivider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.llEditBarParent;
      LinearLayout llEditBarParent = ViewBindings.findChildViewById(rootView, id);
      if (llEditBarParent == null) {
        break missingId;
      }

      id = R.id.llOptionMenuParent;
      LinearLayout llOptionMenuParent = ViewBindings.findChildViewById(rootView, id);
      if (llOptionMenuParent == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mediaRv;
      LoadMoreRecyclerView mediaRv = ViewBindings.findChildViewById(rootView, id);
      if (mediaRv == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvItemSelected;
      TextView tvItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSelected == null) {
        break missingId;
      }

      id = R.id.tvRestore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityRecycleBinding((ConstraintLayout) rootView, backLayout, emptyView,
          ivClose, ivDelete, ivEdit, lineDivider, llEditBarParent, llOptionMenuParent, loadingView,
          mediaRv, tvDelete, tvItemSelected, tvRestore, tvSelectAll);
    }
    // Turns the numeric id into its full resource name, such as
    // "com.calculator.velrevel:id/emptyView". When several views are missing, only the first in
    // lookup order is reported, so emptyView is named before ivClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
