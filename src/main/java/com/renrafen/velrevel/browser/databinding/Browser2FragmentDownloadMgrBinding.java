/*
 * Binds the download manager fragment layout, whose root is a ConstraintLayout, to typed
 * references for fifteen children. These are a back bar, an edit toolbar and bottom edit bar,
 * empty-state views, a divider, the item RecyclerView, several icons and the select-all,
 * selected-count and delete texts. The inflate methods inflate the layout and pass the result to
 * bind, which looks up each child in a fixed order. bind fails on the first child it cannot find,
 * so a binding either holds every view or is never created.
 */
package com.renrafen.velrevel.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.renrafen.velrevel.browser.R;
import com.renrafen.velrevel.browser.views.BackBarLayout;

public final class Browser2FragmentDownloadMgrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A custom layout class from the app's views package, so a layout change must keep this id on
   * that class.
   */
  @NonNull
  public final BackBarLayout backLayout;

  @NonNull
  public final LinearLayout bottomEditLl;

  @NonNull
  public final LinearLayout editToolbar;

  /**
   * Typed as Lottie's animation view, so callers can drive the empty-state animation directly.
   */
  @NonNull
  public final LottieAnimationView emptyAv;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View lineDivider;

  @NonNull
  public final ImageView question;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView settings;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvItemSelected;

  @NonNull
  public final TextView tvSelectAll;

  /**
   * The argument order must match both the field list and the call at the end of bind; a new view
   * needs updating in all three places.
   */
  private Browser2FragmentDownloadMgrBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backLayout, @NonNull LinearLayout bottomEditLl,
      @NonNull LinearLayout editToolbar, @NonNull LottieAnimationView emptyAv,
      @NonNull ImageView emptyIv, @NonNull TextView emptyTv, @NonNull ConstraintLayout emptyView,
      @NonNull ImageView ivClose, @NonNull View lineDivider, @NonNull ImageView question,
      @NonNull RecyclerView recyclerView, @NonNull ImageView settings, @NonNull TextView tvDelete,
      @NonNull TextView tvItemSelected, @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.bottomEditLl = bottomEditLl;
    this.editToolbar = editToolbar;
    this.emptyAv = emptyAv;
    this.emptyIv = emptyIv;
    this.emptyTv = emptyTv;
    this.emptyView = emptyView;
    this.ivClose = ivClose;
    this.lineDivider = lineDivider;
    this.question = question;
    this.recyclerView = recyclerView;
    this.settings = settings;
    this.tvDelete = tvDelete;
    this.tvItemSelected = tvItemSelected;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, cast to ConstraintLayout there.
    return rootView;
  }

  @NonNull
  public static Browser2FragmentDownloadMgrBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no layout params from a container; the
    // caller attaches it.
    return Browser2FragmentDownloadMgrBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static Browser2FragmentDownloadMgrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only shapes layout params, and addView below
    // does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.browser2_fragment_download_mgr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Browser2FragmentDownloadMgrBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in declaration order and each reassigns id first. The first one that comes back
    // null breaks out, so only the earliest missing child is reported even if several are absent.
    missingId: {
      id = R.id.backLayout;
      BackBarLayout backLayout = ViewBindings.findChildViewById(rootView, R.id.backLayout);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.bottom_edit_ll;
      LinearLayout bottomEditLl = ViewBindings.findChildViewById(rootView, R.id.bottom_edit_ll);
      if (bottomEditLl == null) {
        break missingId;
      }

      id = R.id.edit_toolbar;
      LinearLayout editToolbar = ViewBindings.findChildViewById(rootView, R.id.edit_toolbar);
      if (editToolbar == null) {
        break missingId;
      }

      id = R.id.emptyAv;
      LottieAnimationView emptyAv = ViewBindings.findChildViewById(rootView, R.id.emptyAv);
      if (emptyAv == null) {
        break missingId;
      }

      id = R.id.emptyIv;
      ImageView emptyIv = ViewBindings.findChildViewById(rootView, R.id.emptyIv);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.emptyTv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, R.id.emptyTv);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.emptyView;
      ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, R.id.emptyView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lineDivider;
      // findChildViewById is generic and infers the target type from the variable, so a wrong
      // declared type would surface as a ClassCastException here.
      View lineDivider = ViewBindings.findChildViewById(rootView, R.id.lineDivider);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.question;
      ImageView question = ViewBindings.findChildViewById(rootView, R.id.question);
      if (question == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, R.id.settings);
      if (settings == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, R.id.tvDelete);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvItemSelected;
      TextView tvItemSelected = ViewBindings.findChildViewById(rootView, R.id.tvItemSelected);
      if (tvItemSelected == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, R.id.tvSelectAll);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new Browser2FragmentDownloadMgrBinding((ConstraintLayout) rootView, backLayout,
          bottomEditLl, editToolbar, emptyAv, emptyIv, emptyTv, emptyView, ivClose, lineDivider,
          question, recyclerView, settings, tvDelete, tvItemSelected, tvSelectAll);
    }
    // If, for example, tvDelete is missing, the last assignment left id as R.id.tvDelete, and the
    // message names it as package:id/tvDelete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
