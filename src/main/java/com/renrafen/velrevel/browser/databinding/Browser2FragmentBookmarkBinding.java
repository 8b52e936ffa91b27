/*
 * Binds R.layout.browser2_fragment_bookmark to twelve typed child views plus the root
 * ConstraintLayout. These include a BackBarLayout from the views package, three LinearLayouts, a
 * RecyclerView and a plain View. inflate builds the view tree and passes it to bind, which
 * resolves all twelve ids under the root and only then calls the private constructor. The fields
 * are final and assigned once, so a binding always refers to the views it was built with. Any
 * absent id makes bind throw rather than return a partial binding.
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

import com.renrafen.velrevel.browser.R;
import com.renrafen.velrevel.browser.views.BackBarLayout;

public final class Browser2FragmentBookmarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * BackBarLayout is imported from the views package. findChildViewById hands the view back typed
   * as such, so the view under this id must be that class or a subclass.
   */
  @NonNull
  public final BackBarLayout backLayout;

  @NonNull
  public final LinearLayout bottomEditLl;

  @NonNull
  public final ImageView editBtn;

  @NonNull
  public final LinearLayout editToolbar;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvItemSelected;

  @NonNull
  public final TextView tvSelectAll;

  /**
   * Private, so every instance comes through bind and has all twelve views checked as non-null.
   */
  private Browser2FragmentBookmarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backLayout, @NonNull LinearLayout bottomEditLl,
      @NonNull ImageView editBtn, @NonNull LinearLayout editToolbar,
      @NonNull LinearLayout emptyView, @NonNull ImageView ivClose, @NonNull View lineDivider,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvDelete, @NonNull TextView tvEdit,
      @NonNull TextView tvItemSelected, @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.bottomEditLl = bottomEditLl;
    this.editBtn = editBtn;
    this.editToolbar = editToolbar;
    this.emptyView = emptyView;
    this.ivClose = ivClose;
    this.lineDivider = lineDivider;
    this.recyclerView = recyclerView;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvItemSelected = tvItemSelected;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Browser2FragmentBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Browser2FragmentBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.browser2_fragment_bookmark, parent, false);
    // addView runs only after inflation. This keeps root as the layout's own top view, which bind
    // casts to ConstraintLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Browser2FragmentBookmarkBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.backLayout;
      BackBarLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      // The lookup goes by R.id.bottom_edit_ll, not by the field name, so the layout must keep
      // that exact underscored id.
      id = R.id.bottom_edit_ll;
      LinearLayout bottomEditLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomEditLl == null) {
        break missingId;
      }

      id = R.id.editBtn;
      ImageView editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.edit_toolbar;
      LinearLayout editToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editToolbar == null) {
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

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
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

      // The twelve arguments are positional and several share a type (four TextViews, three
      // LinearLayouts, two ImageViews). A reordering would compile yet put views in the wrong
      // fields.
      return new Browser2FragmentBookmarkBinding((ConstraintLayout) rootView, backLayout,
          bottomEditLl, editBtn, editToolbar, emptyView, ivClose, lineDivider, recyclerView,
          tvDelete, tvEdit, tvItemSelected, tvSelectAll);
    }
    // Lookups stop at the first gap. If backLayout through recyclerView are found but tvDelete is
    // not, id holds R.id.tvDelete, that name goes into the message, and the last three ids are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
