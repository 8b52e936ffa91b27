/*
 * Binds the junk scan screen: a ConstraintLayout root with text views for a file description, a
 * size unit and a total size, plus a CleanLoadingView, a RecyclerView, a MaterialButton and a
 * toolbar. inflate inflates the layout and passes the root to bind. bind resolves the seven ids in
 * a fixed order and builds the holder only when every one is found; otherwise it throws with the
 * failing id's name.
 */
package com.file.explorer.clean.databinding;

import com.file.explorer.clean.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.file.explorer.clean.widget.CleanLoadingView;
import com.google.android.material.button.MaterialButton;

public final class FragmentScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.clean_junk_scaning_file_desc; field names here differ from their ids, so a
   * failure message shows the id rather than the field.
   */
  @NonNull
  public final TextView fileDescText;

  @NonNull
  public final TextView junkSizeUnit;

  @NonNull
  public final TextView junkTotalSize;

  @NonNull
  public final CleanLoadingView loadingView;

  /**
   * Declared as RecyclerView but bound from the id expandListView, so the view under that id must
   * be a RecyclerView or a subclass.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton oneKeyButton;

  @NonNull
  public final Toolbar toolbar;

  private FragmentScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fileDescText,
      @NonNull TextView junkSizeUnit, @NonNull TextView junkTotalSize,
      @NonNull CleanLoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton oneKeyButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fileDescText = fileDescText;
    this.junkSizeUnit = junkSizeUnit;
    this.junkTotalSize = junkTotalSize;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.oneKeyButton = oneKeyButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, nothing attached, and the root's layout_
    // attributes ignored for lack of a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scan, parent, false);
    // Attaching after inflation gives the same tree as inflating with attachToRoot true, except
    // that the returned binding's root is always the layout root, not parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.clean_junk_scaning_file_desc;
      TextView fileDescText = ViewBindings.findChildViewById(rootView, id);
      if (fileDescText == null) {
        break missingId;
      }

      id = R.id.clean_junk_size_unit;
      TextView junkSizeUnit = ViewBindings.findChildViewById(rootView, id);
      if (junkSizeUnit == null) {
        break missingId;
      }

      id = R.id.clean_junk_total_size;
      TextView junkTotalSize = ViewBindings.findChildViewById(rootView, id);
      if (junkTotalSize == null) {
        break missingId;
      }

      id = R.id.clean_top_loading_view;
      CleanLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.expandListView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.oneKeyButton;
      MaterialButton oneKeyButton = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Seven views go in positionally. fileDescText, junkSizeUnit and junkTotalSize are all
      // TextViews, so their order must match the constructor parameters, or the wrong text view is
      // bound without a compile error.
      return new FragmentScanBinding((ConstraintLayout) rootView, fileDescText,
          junkSizeUnit, junkTotalSize, loadingView, recyclerView, oneKeyButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
