/*
 * Binds the large-file result screen: a ConstraintLayout root with twelve required children. These
 * are two plain views, text views for the empty state, sort label and types label, a delete
 * button, two inner ConstraintLayouts with their icons, a RecyclerView and a Guideline. Every
 * inflate path ends in bind, which resolves the ids in declaration order and builds the holder
 * only when all twelve are found. The inner layouts are bound alongside their text and icon views,
 * so callers reach both the containers and their contents without further lookups.
 */
package com.file.explorer.clean.databinding;

import com.file.explorer.clean.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class FragmentLargeFileResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as plain View, so only View methods are available without a cast; the same holds for
   * mask.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View mask;

  @NonNull
  public final TextView noFileText;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final TextView sortByText;

  /**
   * Bound by its own id like any other child; the lookup searches all descendants of the root, so
   * sortByText and sortIcon are found whether or not they sit inside it.
   */
  @NonNull
  public final ConstraintLayout sortByLayout;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final TextView typesText;

  @NonNull
  public final ConstraintLayout typesLayout;

  @NonNull
  public final ImageView typesIcon;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A Guideline is a View subclass, so it resolves through the same generic lookup as the visible
   * children.
   */
  @NonNull
  public final Guideline verticalLine;

  /**
   * Parameter order matches bind's lookup order and the field order. Changing one without the
   * others would swap views of the same type, such as the TextViews, with no compile error.
   */
  private FragmentLargeFileResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull View line, @NonNull View mask,
      @NonNull TextView noFileText, @NonNull MaterialButton deleteButton,
      @NonNull TextView sortByText, @NonNull ConstraintLayout sortByLayout,
      @NonNull ImageView sortIcon, @NonNull TextView typesText,
      @NonNull ConstraintLayout typesLayout, @NonNull ImageView typesIcon,
      @NonNull RecyclerView recyclerView, @NonNull Guideline verticalLine) {
    this.rootView = rootView;
    this.line = line;
    this.mask = mask;
    this.noFileText = noFileText;
    this.deleteButton = deleteButton;
    this.sortByText = sortByText;
    this.sortByLayout = sortByLayout;
    this.sortIcon = sortIcon;
    this.typesText = typesText;
    this.typesLayout = typesLayout;
    this.typesIcon = typesIcon;
    this.recyclerView = recyclerView;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLargeFileResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLargeFileResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_large_file_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLargeFileResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The field name line and the id fragment_large_file_line differ, so a failure message names
      // the id, not the field.
      id = R.id.fragment_large_file_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.fragment_large_file_mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.fragment_large_file_no_file;
      TextView noFileText = ViewBindings.findChildViewById(rootView, id);
      if (noFileText == null) {
        break missingId;
      }

      id = R.id.fragment_large_file_result_delete;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.fragment_large_file_result_sort_by;
      TextView sortByText = ViewBindings.findChildViewById(rootView, id);
      if (sortByText == null) {
        break missingId;
      }

      id = R.id.fragment_large_file_result_sort_by_cl;
      ConstraintLayout sortByLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortByLayout == null) {
        break missingId;
      }

      id = R.id.fragment_large_file_result_sort_iv;
      ImageView sortIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortIcon == null) {
        break missingId;
      }

      id = R.id.fragment_large_file_result_types;
      TextView typesText = ViewBindings.findChildViewById(rootView, id);
      if (typesText == null) {
        break missingId;
      }

      id = R.id.fragment_large_file_result_types_cl;
      ConstraintLayout typesLayout = ViewBindings.findChildViewById(rootView, id);
      if (typesLayout == null) {
        break missingId;
      }

      id = R.id.fragment_large_file_result_types_iv;
      ImageView typesIcon = ViewBindings.findChildViewById(rootView, id);
      if (typesIcon == null) {
        break missingId;
      }

      id = R.id.fragment_large_file_rl;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.fragment_large_file_vertical_line;
      Guideline verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // Built only when all twelve lookups succeed; a failure at the last one, verticalLine, still
      // costs all eleven earlier searches, as bind keeps nothing between calls.
      return new FragmentLargeFileResultBinding((ConstraintLayout) rootView,
          line, mask, noFileText, deleteButton, sortByText,
          sortByLayout, sortIcon, typesText, typesLayout, typesIcon, recyclerView, verticalLine);
    }
    // id here is the last value assigned before the break, e.g.
    // R.id.fragment_large_file_result_sort_iv when sortIcon is missing, which getResourceName
    // expands to the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
