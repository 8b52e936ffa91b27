/*
 * Gives typed access to the five child views of a layout whose root is a ConstraintLayout, among
 * them a loading view, a list and a coordinator container. Both inflate overloads funnel into
 * bind. bind checks that each required view exists before the private constructor sets the final
 * fields, so every binding it returns holds non-null references.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.views.LoadingView;

public final class FragmentHideAppListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The arguments arrive in the order bind looks them up; actionText and titleText are both
   * AppCompatTextView, so their positions must stay in step with bind or the two fields get
   * swapped.
   */
  private FragmentHideAppListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull AppCompatTextView actionText,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.coordinatorLayout = coordinatorLayout;
    this.actionText = actionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHideAppListBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created detached and without layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHideAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the view is added to parent afterwards only when
    // asked, which requires a non-null parent in that case.
    View root = inflater.inflate(2131624350, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHideAppListBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // Each lookup overwrites id before searching, and a null result leaves the block at once, so
    // later views are never looked up.
    missingId: {
      id = 2131428786;
      LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = 2131429161;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131429337;
      CoordinatorLayout coordinatorLayout =
          (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = 2131429847;
      AppCompatTextView actionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131429979;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout ends in a ClassCastException here instead of the
      // missing-view error.
      return new FragmentHideAppListBinding((ConstraintLayout) rootView, loadingView, recyclerView,
          coordinatorLayout, actionText, titleText);
    }
    // The resource name is resolved only on failure, from the ID of the first view that could not
    // be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
