/*
 * Binds the layout_files_selected layout, whose root is a CoordinatorLayout holding a
 * ConstraintLayout found as layoutBottomSheet, two ImageViews, a title TextView, a background
 * View, a MaxHeightRecyclerView and an included view with id viewLine. Unlike the other fields,
 * viewLine is not a raw view but a LineBinding built from the included layout, so this binding
 * nests another binding. bind checks each id in turn and stops at the first missing one; both
 * inflate overloads route through bind.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.applocker.view.MaxHeightRecyclerView;

public final class LayoutFilesSelectedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  @NonNull
  public final View titleBackground;

  @NonNull
  public final TextView title;

  /**
   * Built from the view with id viewLine by LineBinding.bind, so the included layout's own views
   * are reached through this field rather than looked up here.
   */
  @NonNull
  public final LineBinding viewLine;

  private LayoutFilesSelectedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView clearIcon, @NonNull ImageView closeIcon,
      @NonNull ConstraintLayout bottomSheet, @NonNull MaxHeightRecyclerView recyclerView,
      @NonNull View titleBackground, @NonNull TextView title, @NonNull LineBinding viewLine) {
    this.rootView = rootView;
    this.clearIcon = clearIcon;
    this.closeIcon = closeIcon;
    this.bottomSheet = bottomSheet;
    this.recyclerView = recyclerView;
    this.titleBackground = titleBackground;
    this.title = title;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilesSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilesSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; attaching is done below, and
    // attachToParent true with a null parent ends in a NullPointerException.
    View root = inflater.inflate(R.layout.layout_files_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilesSelectedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id names differ from the field names (ivClear feeds clearIcon, layoutBottomSheet feeds
      // bottomSheet, titleViewBg feeds titleBackground), so search the layout by id when renaming
      // either side.
      id = R.id.ivClear;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.layoutBottomSheet;
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      MaxHeightRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleViewBg;
      View titleBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }
      // Only the presence of the included root is checked above; whatever else it needs is left to
      // LineBinding.bind, and any exception that call throws passes straight out rather than
      // becoming the missing-id message below.
      LineBinding binding_viewLine = LineBinding.bind(viewLine);

      return new LayoutFilesSelectedBinding((CoordinatorLayout) rootView, clearIcon, closeIcon,
          bottomSheet, recyclerView, titleBackground, title, binding_viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
