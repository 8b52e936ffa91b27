/*
 * Binds the root of the fragment_hide_app_list layout and its five required children into final
 * fields. inflate builds the tree and passes the root to bind. bind looks up each child by id in
 * field order and either builds the binding or throws with the resource name of the first missing
 * id.
 */
package com.calculator.hideu.databinding;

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

import com.calculator.hideu.R;
import com.calculator.velrevel.views.LoadingView;

public final class FragmentHideAppListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the LoadingView from this app's views package, while the edit screen binding casts
   * the same R.id.loadingView to a Lottie view. The class a lookup expects depends on which layout
   * is being bound.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CoordinatorLayout snackBarPlaceHolder;

  @NonNull
  public final AppCompatTextView tvAdd;

  @NonNull
  public final AppCompatTextView tvNoRelatedApps;

  private FragmentHideAppListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull CoordinatorLayout snackBarPlaceHolder, @NonNull AppCompatTextView tvAdd,
      @NonNull AppCompatTextView tvNoRelatedApps) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.snackBarPlaceHolder = snackBarPlaceHolder;
    this.tvAdd = tvAdd;
    this.tvNoRelatedApps = tvNoRelatedApps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHideAppListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHideAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. The addView below does the attaching, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hide_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHideAppListBinding bind(@NonNull View rootView) {
    int id;
    // Breaks on the first null. For example, a layout missing tvAdd leaves id at R.id.tvAdd, and
    // tvNoRelatedApps is not checked.
    missingId: {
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

      id = R.id.snackBarPlaceHolder;
      CoordinatorLayout snackBarPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (snackBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      AppCompatTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvNoRelatedApps;
      AppCompatTextView tvNoRelatedApps = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRelatedApps == null) {
        break missingId;
      }

      // Reached only when all five lookups have succeeded. The root is cast to ConstraintLayout
      // here.
      return new FragmentHideAppListBinding((ConstraintLayout) rootView, loadingView, recyclerView,
          snackBarPlaceHolder, tvAdd, tvNoRelatedApps);
    }
    // getResourceName yields the full name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
