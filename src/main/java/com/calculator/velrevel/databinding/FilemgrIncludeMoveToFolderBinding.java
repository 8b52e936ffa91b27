/*
 * Binds the filemgr_include_move_to_folder layout, a LinearLayout root holding a create-folder row
 * and a RecyclerView. Both inflate overloads produce the tree and delegate to bind. bind requires
 * both child views before it constructs the binding; if either is absent it throws a
 * NullPointerException naming that view's resource id.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class FilemgrIncludeMoveToFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout filemgrMoveCreateFolder;

  @NonNull
  public final RecyclerView filmgrMoveToFolderRv;

  /**
   * Only bind calls this, after both lookups succeed, so both public fields are non-null.
   */
  private FilemgrIncludeMoveToFolderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout filemgrMoveCreateFolder, @NonNull RecyclerView filmgrMoveToFolderRv) {
    this.rootView = rootView;
    this.filemgrMoveCreateFolder = filemgrMoveCreateFolder;
    this.filmgrMoveToFolderRv = filmgrMoveToFolderRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilemgrIncludeMoveToFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must place getRoot() in a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilemgrIncludeMoveToFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent lets the root pick up that parent's layout params. Attaching is
    // done by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.filemgr_include_move_to_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilemgrIncludeMoveToFolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The create-folder row is checked first, so when both views are absent the error names this
      // id.
      id = R.id.filemgr_move_create_folder;
      LinearLayout filemgrMoveCreateFolder = ViewBindings.findChildViewById(rootView, id);
      if (filemgrMoveCreateFolder == null) {
        break missingId;
      }

      id = R.id.filmgr_move_to_folder_rv;
      RecyclerView filmgrMoveToFolderRv = ViewBindings.findChildViewById(rootView, id);
      if (filmgrMoveToFolderRv == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout, or a ClassCastException is
      // thrown here.
      return new FilemgrIncludeMoveToFolderBinding((LinearLayout) rootView, filemgrMoveCreateFolder,
          filmgrMoveToFolderRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
