/*
 * Binds the browser_fragment_bookmark layout: a ConstraintLayout root holding a back bar, two
 * linear layouts for editing, an empty view, a divider, a RecyclerView and several image and text
 * views. Both inflate methods end in bind, which resolves twelve child ids in a fixed order. bind
 * constructs the binding only when all twelve are present, so each public field is non-null.
 * Otherwise it throws a NullPointerException naming the first missing id. No field is reassigned
 * after construction.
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

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;

public final class BrowserFragmentBookmarkBinding implements ViewBinding {
  /**
   * Private root exposed through getRoot. It is filled by casting the view given to bind, so that
   * view must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
   * Private, so bind is the only caller, and it passes only views that were found.
   */
  private BrowserFragmentBookmarkBinding(@NonNull ConstraintLayout rootView,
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
  public static BrowserFragmentBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserFragmentBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, giving the parent only for layout params, and adds the view
    // below when asked. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.browser_fragment_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserFragmentBookmarkBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // The labeled block gives every lookup one shared failure exit. Since id is assigned before
    // each search, a break leaves it holding the id that was missing.
    missingId: {
      id = R.id.backLayout;
      BackBarLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      // Resource ids in this layout mix snake_case and camelCase, and each field uses the
      // camelCase form of its id; for example, bottom_edit_ll becomes bottomEditLl.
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
      // Typed as the plain RecyclerView. A view with this id of an unrelated class fails with
      // ClassCastException at assignment, while a missing one takes the break.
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

      // Reached only after all twelve lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new BrowserFragmentBookmarkBinding((ConstraintLayout) rootView, backLayout,
          bottomEditLl, editBtn, editToolbar, emptyView, ivClose, lineDivider, recyclerView,
          tvDelete, tvEdit, tvItemSelected, tvSelectAll);
    }
    // Converts the id to its full resource name, for example
    // "com.calculator.velrevel:id/edit_toolbar". If editToolbar and emptyView are both missing,
    // only edit_toolbar is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
