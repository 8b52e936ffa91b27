/*
 * Binds the loading view layout by inflating it straight into the given parent and then looking up
 * its loading image by ID. The parent becomes the binding's root. A missing image throws at once
 * with the view's resource name, so no half-built binding is returned.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calculator.hideu.R;

import java.util.Objects;

public final class ViewLoadingBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ViewLoadingBinding(@NonNull View rootView, @NonNull ImageView ivLoading) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is added directly into it and then reused as the
    // root that bind searches.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_loading, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      return new ViewLoadingBinding(rootView, ivLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
