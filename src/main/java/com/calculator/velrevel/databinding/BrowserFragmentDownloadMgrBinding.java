/*
 * Binds the browser_fragment_download_mgr layout, a ConstraintLayout screen. It holds a
 * RecyclerView, an emptyView group containing a Lottie animation and TextViews, an editToolbar and
 * a bottomEditLl bar with the tvDelete, tvSelectAll and tvItemSelected texts, the ImageViews
 * ivClose and settings, a lineDivider view and a BackBarLayout. The inflate overloads build the
 * tree and hand it to bind. bind finds fourteen children by ID in a fixed order and stores them in
 * public final fields, so fragment code reads these fields instead of calling findViewById. An
 * absent child aborts binding with an exception that names it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;

public final class BrowserFragmentDownloadMgrBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the concrete ConstraintLayout
   * type so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backLayout;

  @NonNull
  public final LinearLayout bottomEditLl;

  @NonNull
  public final LinearLayout editToolbar;

  @NonNull
  public final TextView emptyDesTv;

  /**
   * Because the field is a LottieAnimationView, the element under emptyIv must be that class or a
   * subclass. A plain ImageView there makes bind throw ClassCastException when the lookup result
   * is assigned.
   */
  @NonNull
  public final LottieAnimationView emptyIv;

  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final TextView goDownloadBt;

  @NonNull
  public final ImageView ivClose;

  /**
   * Held as a plain View, so any view class under lineDivider is accepted.
   */
  @NonNull
  public final View lineDivider;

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
   * Receives every child already resolved and non-null. It is private, so instances come only from
   * bind.
   */
  private BrowserFragmentDownloadMgrBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backLayout, @NonNull LinearLayout bottomEditLl,
      @NonNull LinearLayout editToolbar, @NonNull TextView emptyDesTv,
      @NonNull LottieAnimationView emptyIv, @NonNull ConstraintLayout emptyView,
      @NonNull TextView goDownloadBt, @NonNull ImageView ivClose, @NonNull View lineDivider,
      @NonNull RecyclerView recyclerView, @NonNull ImageView settings, @NonNull TextView tvDelete,
      @NonNull TextView tvItemSelected, @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.bottomEditLl = bottomEditLl;
    this.editToolbar = editToolbar;
    this.emptyDesTv = emptyDesTv;
    this.emptyIv = emptyIv;
    this.emptyView = emptyView;
    this.goDownloadBt = goDownloadBt;
    this.ivClose = ivClose;
    this.lineDivider = lineDivider;
    this.recyclerView = recyclerView;
    this.settings = settings;
    this.tvDelete = tvDelete;
    this.tvItemSelected = tvItemSelected;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserFragmentDownloadMgrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserFragmentDownloadMgrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater produce matching layout params for the root; false leaves attaching
    // to the explicit addView below.
    View root = inflater.inflate(R.layout.browser_fragment_download_mgr, parent, false);
    // A true attachToParent with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserFragmentDownloadMgrBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup. For example, if the first nine lookups succeed and
    // recyclerView is missing, id was last set on the tenth step and holds R.id.recyclerView. The
    // message then names that view, and settings through tvSelectAll are never checked.
    int id;
    missingId: {
      id = R.id.backLayout;
      BackBarLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      // This ID and edit_toolbar use snake_case while the fields are camelCase, so renaming an ID
      // in the layout requires changing the matching R.id constant here.
      id = R.id.bottom_edit_ll;
      LinearLayout bottomEditLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomEditLl == null) {
        break missingId;
      }

      id = R.id.edit_toolbar;
      LinearLayout editToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editToolbar == null) {
        break missingId;
      }

      id = R.id.emptyDesTv;
      TextView emptyDesTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyDesTv == null) {
        break missingId;
      }

      id = R.id.emptyIv;
      LottieAnimationView emptyIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.emptyView;
      ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.goDownloadBt;
      TextView goDownloadBt = ViewBindings.findChildViewById(rootView, id);
      if (goDownloadBt == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lineDivider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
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

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      return new BrowserFragmentDownloadMgrBinding((ConstraintLayout) rootView, backLayout,
          bottomEditLl, editToolbar, emptyDesTv, emptyIv, emptyView, goDownloadBt, ivClose,
          lineDivider, recyclerView, settings, tvDelete, tvItemSelected, tvSelectAll);
    }
    // getResourceName returns the full package:type/entry form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
