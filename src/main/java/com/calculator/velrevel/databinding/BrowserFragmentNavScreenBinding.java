/*
 * Binds the browser_fragment_nav_screen layout: a ConstraintLayout root with three ImageButtons
 * (ivAdd, ivBack, ivDelete), a LinearLayout layoutBottom, a View progressLayout and a
 * RecyclerView. Unlike the other fragment bindings shown, it has no BackBarLayout field. bind
 * checks the six children in declaration order and builds the binding only if every lookup
 * succeeds. Otherwise it throws with the name of the first ID not found.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class BrowserFragmentNavScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ivAdd;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ImageButton ivDelete;

  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * Typed as a plain View, so the layout may use any view class under progressLayout without
   * changing this field.
   */
  @NonNull
  public final View progressLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so the only way to obtain an instance is through bind, which has already proven all
   * six views exist.
   */
  private BrowserFragmentNavScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ivAdd, @NonNull ImageButton ivBack, @NonNull ImageButton ivDelete,
      @NonNull LinearLayout layoutBottom, @NonNull View progressLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.layoutBottom = layoutBottom;
    this.progressLayout = progressLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserFragmentNavScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserFragmentNavScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. When attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.browser_fragment_nav_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserFragmentNavScreenBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it still holds the failing ID. For example,
    // a layout without ivDelete stops on the third step with id equal to R.id.ivDelete, leaving
    // the last three views unchecked.
    missingId: {
      id = R.id.ivAdd;
      ImageButton ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageButton ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root class throws ClassCastException here.
      return new BrowserFragmentNavScreenBinding((ConstraintLayout) rootView, ivAdd, ivBack,
          ivDelete, layoutBottom, progressLayout, recyclerView);
    }
    // getResourceName maps the stored ID back to its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
