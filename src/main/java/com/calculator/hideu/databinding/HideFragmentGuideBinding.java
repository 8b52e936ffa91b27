/*
 * Wraps the view tree inflated from R.layout.hide_fragment_guide and holds typed references to its
 * eleven required children. These include a search area, a RecyclerView and several
 * project-specific view types. inflate builds the tree and passes the new root to bind. bind
 * resolves each child in declaration order and constructs the instance only after all are present.
 * Otherwise it throws a NullPointerException naming the first missing ID. getRoot returns the
 * ConstraintLayout root, and the public fields give callers direct access to the children.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.hideu.R;
import com.calculator.velrevel.applocker.view.DrawableTextView;
import com.calculator.hideu.hideapps.widget.WaveSideBar;
import com.calculator.velrevel.views.BackBarLayout;
import com.calculator.velrevel.views.LoadingView;

/**
 * Instances are only produced by bind, so each public field is non-null and points into the tree
 * bind was given.
 */
public final class HideFragmentGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backBar;

  @NonNull
  public final AppCompatImageView ivSearchRight;

  /**
   * A ConstraintLayout child inside the root, separate from the root returned by getRoot. The
   * lookup requires the view under this ID to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutTitleSearch;

  @NonNull
  public final View line;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the AppCompat SearchView, not the framework one. The view under R.id.searchView must
   * be that class, or the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final DrawableTextView tvNext;

  @NonNull
  public final TextView tvNoRelatedApps;

  @NonNull
  public final WaveSideBar waveSideBar;

  /**
   * Private; bind passes the found views in exactly this parameter order. Swapping two arguments
   * of the same type would still compile but would attach the wrong views to the fields.
   */
  private HideFragmentGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backBar, @NonNull AppCompatImageView ivSearchRight,
      @NonNull ConstraintLayout layoutTitleSearch, @NonNull View line,
      @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull SearchView searchView, @NonNull AppCompatTextView tvCancel,
      @NonNull DrawableTextView tvNext, @NonNull TextView tvNoRelatedApps,
      @NonNull WaveSideBar waveSideBar) {
    this.rootView = rootView;
    this.backBar = backBar;
    this.ivSearchRight = ivSearchRight;
    this.layoutTitleSearch = layoutTitleSearch;
    this.line = line;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.tvCancel = tvCancel;
    this.tvNext = tvNext;
    this.tvNoRelatedApps = tvNoRelatedApps;
    this.waveSideBar = waveSideBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HideFragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller receives a detached root without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HideFragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when attachToParent is true. Attaching would make
    // LayoutInflater return the parent rather than the inflated view that bind needs.
    View root = inflater.inflate(R.layout.hide_fragment_guide, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent or addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HideFragmentGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    // Each null result breaks out of this labelled block with id still set to the ID that was
    // searched, so that ID is the one reported. If backBar and waveSideBar were both absent,
    // R.id.backBar would be named because it is checked first.
    missingId: {
      id = R.id.backBar;
      // Searches the descendants of rootView, not rootView itself. The result is cast to
      // BackBarLayout on assignment, so a view of another class under this ID throws
      // ClassCastException here.
      BackBarLayout backBar = ViewBindings.findChildViewById(rootView, id);
      if (backBar == null) {
        break missingId;
      }

      id = R.id.ivSearchRight;
      AppCompatImageView ivSearchRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchRight == null) {
        break missingId;
      }

      id = R.id.layoutTitleSearch;
      ConstraintLayout layoutTitleSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleSearch == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvNext;
      DrawableTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvNoRelatedApps;
      TextView tvNoRelatedApps = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRelatedApps == null) {
        break missingId;
      }

      id = R.id.waveSideBar;
      WaveSideBar waveSideBar = ViewBindings.findChildViewById(rootView, id);
      if (waveSideBar == null) {
        break missingId;
      }

      // Runs only after all eleven lookups passed. The cast additionally requires the inflated
      // root to be a ConstraintLayout.
      return new HideFragmentGuideBinding((ConstraintLayout) rootView, backBar, ivSearchRight,
          layoutTitleSearch, line, loadingView, recyclerView, searchView, tvCancel, tvNext,
          tvNoRelatedApps, waveSideBar);
    }
    // Turns the integer id left by the failed lookup into its full resource name, so the exception
    // message identifies which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
