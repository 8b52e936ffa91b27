/*
 * Binds the fragment_app_uninstaller layout: a ConstraintLayout root with a MaterialButton, the
 * module's CleanLoadingView, a RecyclerView, a Toolbar and a plain divider view, all exposed as
 * non-null final fields. The static inflate methods build the view hierarchy and pass it to bind,
 * which resolves each child by ID and either returns a complete binding or throws.
 */
package com.file.explorer.clean.databinding;

import com.file.explorer.clean.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.file.explorer.clean.widget.CleanLoadingView;
import com.google.android.material.button.MaterialButton;

@SuppressWarnings("unused")
public final class FragmentAppUninstallerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnUninstall;

  @NonNull
  public final CleanLoadingView cleanLoadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as plain View, so a view of any class under that ID satisfies the lookup.
   */
  @NonNull
  public final View viewTopDivider;

  private FragmentAppUninstallerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnUninstall, @NonNull CleanLoadingView cleanLoadingView,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull View viewTopDivider) {
    this.rootView = rootView;
    this.btnUninstall = btnUninstall;
    this.cleanLoadingView = cleanLoadingView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.viewTopDivider = viewTopDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppUninstallerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppUninstallerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created unattached; a true attachToParent then adds the root to parent, which must not be
    // null in that case.
    View root = inflater.inflate(R.layout.fragment_app_uninstaller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppUninstallerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in field order; the first null result breaks out with id set to that view's ID.
    missingId: {
      id = R.id.btnUninstall;
      MaterialButton btnUninstall = ViewBindings.findChildViewById(rootView, id);
      if (btnUninstall == null) {
        break missingId;
      }

      id = R.id.cleanLoadingView;
      CleanLoadingView cleanLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (cleanLoadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewTopDivider;
      View viewTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewTopDivider == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root itself must be a ConstraintLayout.
      return new FragmentAppUninstallerBinding((ConstraintLayout) rootView, btnUninstall,
          cleanLoadingView, recyclerView, toolbar, viewTopDivider);
    }
    // The missing ID becomes a resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
