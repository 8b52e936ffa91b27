/*
 * Binds filemgr_fragment_all_files, a ConstraintLayout root whose single required child is the
 * RecyclerView listing all files. bind finds it by id or throws with its resource name; the
 * inflate overloads inflate the layout and pass it to bind.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

/**
 * Filemgr_fragment_all_files 视图绑定。
 */
public final class FilemgrFragmentAllFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView allFilesList;

  private FilemgrFragmentAllFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView allFilesList) {
    this.rootView = rootView;
    this.allFilesList = allFilesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilemgrFragmentAllFilesBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break always means the list id is absent from the inflated tree, and
    // id still holds that id for the message.
    missingId: {
      id = R.id.filemgr_fragment_all_files_rv;
      RecyclerView allFilesList = ViewBindings.findChildViewById(rootView, id);
      if (allFilesList == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once the list is found.
      return new FilemgrFragmentAllFilesBinding((ConstraintLayout) rootView, allFilesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FilemgrFragmentAllFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilemgrFragmentAllFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root; it is added to
    // parent below only if requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.filemgr_fragment_all_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
