/*
 * Binds file_item_all_files_side_new, a LinearLayout root holding a floating action button and a
 * title text view. bind looks up both children by id and fails with the missing id's resource
 * name; the inflate overloads create the layout and hand it to bind.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * File_item_all_files_side_new 视图绑定。
 */
public final class FileItemAllFilesSideNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton sideImagesButton;

  @NonNull
  public final AppCompatTextView sideTitle;

  private FileItemAllFilesSideNewBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton sideImagesButton, @NonNull AppCompatTextView sideTitle) {
    this.rootView = rootView;
    this.sideImagesButton = sideImagesButton;
    this.sideTitle = sideTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileItemAllFilesSideNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, button then title; id keeps the id being searched, so a break reports
    // the first absent child, e.g. a layout lacking only the title throws naming the title's id.
    missingId: {
      id = R.id.filemgr_item_side_images;
      FloatingActionButton sideImagesButton = ViewBindings.findChildViewById(rootView, id);
      if (sideImagesButton == null) {
        break missingId;
      }

      id = R.id.filemgr_item_side_title;
      AppCompatTextView sideTitle = ViewBindings.findChildViewById(rootView, id);
      if (sideTitle == null) {
        break missingId;
      }

      // The root cast happens only after both children are found, so a root that is not a
      // LinearLayout throws ClassCastException rather than the missing-id error.
      return new FileItemAllFilesSideNewBinding((LinearLayout) rootView, sideImagesButton,
          sideTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FileItemAllFilesSideNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileItemAllFilesSideNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets it supply layout params for the root; attaching
    // is done separately, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.file_item_all_files_side_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
