/*
 * Binds the filemgr_item_all_files_side layout, a ConstraintLayout root holding a
 * FloatingActionButton and a title text view. The inflate overloads produce the tree and delegate
 * to bind. bind finds both children before constructing the binding, and a missing child raises a
 * NullPointerException naming its id.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FilemgrItemAllFilesSideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton filemgrItemSideImages;

  @NonNull
  public final AppCompatTextView filemgrItemSideTitle;

  /**
   * Reached only from bind after both views were found, so neither field is ever null.
   */
  private FilemgrItemAllFilesSideBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton filemgrItemSideImages,
      @NonNull AppCompatTextView filemgrItemSideTitle) {
    this.rootView = rootView;
    this.filemgrItemSideImages = filemgrItemSideImages;
    this.filemgrItemSideTitle = filemgrItemSideTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilemgrItemAllFilesSideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the caller is responsible for adding getRoot() to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilemgrItemAllFilesSideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation time. Attaching happens through addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.filemgr_item_all_files_side, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilemgrItemAllFilesSideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The button is checked before the title, so it is the id reported if both are absent.
      id = R.id.filemgr_item_side_images;
      FloatingActionButton filemgrItemSideImages = ViewBindings.findChildViewById(rootView, id);
      if (filemgrItemSideImages == null) {
        break missingId;
      }

      id = R.id.filemgr_item_side_title;
      AppCompatTextView filemgrItemSideTitle = ViewBindings.findChildViewById(rootView, id);
      if (filemgrItemSideTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type throws ClassCastException
      // here.
      return new FilemgrItemAllFilesSideBinding((ConstraintLayout) rootView, filemgrItemSideImages,
          filemgrItemSideTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
