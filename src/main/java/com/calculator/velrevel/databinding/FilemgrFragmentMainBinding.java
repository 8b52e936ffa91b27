/*
 * Wraps the views of the filemgr_fragment_main layout so callers get typed references instead of
 * repeated id lookups. Either inflate overload builds the view tree and passes it to bind, which
 * looks up the back bar, the all-files container, the add button, the pager and the mask. An
 * instance is built only after every one of them is found. The binding holds no other state: its
 * fields are fixed at construction, and getRoot returns the layout's ConstraintLayout root.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FilemgrFragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backLayout;

  @NonNull
  public final LinearLayout filemgrFragmentAllFilesContainer;

  @NonNull
  public final FloatingActionButton filemgrFragmentMainAdd;

  @NonNull
  public final ViewPager filemgrFragmentPager;

  @NonNull
  public final View filemgrMask;

  /**
   * Private, so bind is the only caller, and it calls this only after all five lookups succeed;
   * each public field is therefore non-null for the life of the binding.
   */
  private FilemgrFragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backLayout, @NonNull LinearLayout filemgrFragmentAllFilesContainer,
      @NonNull FloatingActionButton filemgrFragmentMainAdd, @NonNull ViewPager filemgrFragmentPager,
      @NonNull View filemgrMask) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.filemgrFragmentAllFilesContainer = filemgrFragmentAllFilesContainer;
    this.filemgrFragmentMainAdd = filemgrFragmentMainAdd;
    this.filemgrFragmentPager = filemgrFragmentPager;
    this.filemgrMask = filemgrMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilemgrFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params derived from a parent and stays
    // detached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilemgrFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root; attaching
    // happens separately below, so both cases run the same bind path. Passing attachToParent as
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.filemgr_fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilemgrFragmentMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id naming the view that was not
      // found; because backLayout is checked first, it is the one reported when several views are
      // absent.
      id = R.id.backLayout;
      BackBarLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.filemgr_fragment_all_files_container;
      LinearLayout filemgrFragmentAllFilesContainer = ViewBindings.findChildViewById(rootView, id);
      if (filemgrFragmentAllFilesContainer == null) {
        break missingId;
      }

      id = R.id.filemgr_fragment_main_add;
      FloatingActionButton filemgrFragmentMainAdd = ViewBindings.findChildViewById(rootView, id);
      if (filemgrFragmentMainAdd == null) {
        break missingId;
      }

      id = R.id.filemgr_fragment_pager;
      ViewPager filemgrFragmentPager = ViewBindings.findChildViewById(rootView, id);
      if (filemgrFragmentPager == null) {
        break missingId;
      }

      id = R.id.filemgr_mask;
      View filemgrMask = ViewBindings.findChildViewById(rootView, id);
      if (filemgrMask == null) {
        break missingId;
      }

      // The cast requires the view handed to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException here rather than the missing-view error below.
      return new FilemgrFragmentMainBinding((ConstraintLayout) rootView, backLayout,
          filemgrFragmentAllFilesContainer, filemgrFragmentMainAdd, filemgrFragmentPager,
          filemgrMask);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing mask produces
    // a message ending in the package's id/filemgr_mask entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
