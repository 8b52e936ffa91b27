/*
 * Binds the fragment_albums layout: a back bar, a recycler view, a loading view, title-bar icons,
 * and the top and bottom select-mode containers with their texts, all over a ConstraintLayout
 * root. inflate builds the tree and passes it to bind. bind resolves sixteen required ids in a
 * fixed order and throws on the first one that is missing. The one optional view, sidebar, is not
 * checked in bind; the private constructor looks it up itself and leaves it null when the layout
 * lacks it. Callers must therefore null-check sidebar but no other field.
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
import com.calculator.velrevel.views.LoadingView;
import com.calculator.velrevel.soldemex.gallery.view.MediaSideBar;

public final class FragmentAlbumsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.backLayout; the field name and the id differ, so search by the id when editing
   * the layout.
   */
  @NonNull
  public final BackBarLayout backBar;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final LinearLayout selectModeBottom;

  @NonNull
  public final ConstraintLayout selectModeTop;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Typed as plain View, so bind accepts any view class under R.id.optionMenuBg; viewDivider below
   * is handled the same way.
   */
  @NonNull
  public final View optionMenuBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout titleBarRight;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView itemSelectedText;

  @NonNull
  public final TextView renameText;

  @NonNull
  public final TextView selectAllText;

  @NonNull
  public final TextView unHideText;

  @NonNull
  public final View viewDivider;

  /**
   * The only field that bind does not check; it is null whenever the inflated tree has no view
   * with R.id.sidebar.
   */
  @Nullable
  public final MediaSideBar sidebar;

  private FragmentAlbumsBinding(@NonNull ConstraintLayout rootView, @NonNull BackBarLayout backBar,
      @NonNull ImageView addIcon, @NonNull ImageView closeIcon, @NonNull ImageView editIcon,
      @NonNull LinearLayout selectModeBottom, @NonNull ConstraintLayout selectModeTop,
      @NonNull LoadingView loadingView, @NonNull View optionMenuBg,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout titleBarRight,
      @NonNull TextView deleteText, @NonNull TextView itemSelectedText,
      @NonNull TextView renameText, @NonNull TextView selectAllText, @NonNull TextView unHideText,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.backBar = backBar;
    this.addIcon = addIcon;
    this.closeIcon = closeIcon;
    this.editIcon = editIcon;
    this.selectModeBottom = selectModeBottom;
    this.selectModeTop = selectModeTop;
    this.loadingView = loadingView;
    this.optionMenuBg = optionMenuBg;
    this.recyclerView = recyclerView;
    this.titleBarRight = titleBarRight;
    this.deleteText = deleteText;
    this.itemSelectedText = itemSelectedText;
    this.renameText = renameText;
    this.selectAllText = selectAllText;
    this.unHideText = unHideText;
    this.viewDivider = viewDivider;
    // findViewById searches the root as well as its descendants, and a missing sidebar gives null
    // rather than an exception. The lookup runs in the constructor, so it happens only after all
    // sixteen required views have been found.
    this.sidebar = rootView.findViewById(R.id.sidebar);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the root of the layout are not applied until the
    // caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the inflated root, not the parent, reaches bind; a true
    // attachToParent requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_albums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error message.
    int id;
    // Ids are checked in field order, from backLayout to viewDivider. If both ivEdit and tvRename
    // are missing, only ivEdit is reported, because the first break ends the block.
    missingId: {
      id = R.id.backLayout;
      BackBarLayout backBar = ViewBindings.findChildViewById(rootView, id);
      if (backBar == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.layoutSelectModeBottom;
      LinearLayout selectModeBottom = ViewBindings.findChildViewById(rootView, id);
      if (selectModeBottom == null) {
        break missingId;
      }

      id = R.id.layoutSelectModeTop;
      ConstraintLayout selectModeTop = ViewBindings.findChildViewById(rootView, id);
      if (selectModeTop == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.optionMenuBg;
      View optionMenuBg = ViewBindings.findChildViewById(rootView, id);
      if (optionMenuBg == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBarRight;
      LinearLayout titleBarRight = ViewBindings.findChildViewById(rootView, id);
      if (titleBarRight == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.tvItemSelected;
      TextView itemSelectedText = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectedText == null) {
        break missingId;
      }

      id = R.id.tvRename;
      TextView renameText = ViewBindings.findChildViewById(rootView, id);
      if (renameText == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView selectAllText = ViewBindings.findChildViewById(rootView, id);
      if (selectAllText == null) {
        break missingId;
      }

      id = R.id.tvUnHide;
      TextView unHideText = ViewBindings.findChildViewById(rootView, id);
      if (unHideText == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout; the constructor then also
      // performs the sidebar lookup.
      return new FragmentAlbumsBinding((ConstraintLayout) rootView, backBar, addIcon, closeIcon,
          editIcon, selectModeBottom, selectModeTop, loadingView, optionMenuBg, recyclerView,
          titleBarRight, deleteText, itemSelectedText, renameText, selectAllText, unHideText,
          viewDivider);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the exception
    // names the layout id, such as one ending in ":id/tvRename".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
