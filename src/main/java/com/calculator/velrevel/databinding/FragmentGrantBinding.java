/*
 * Binds one inflated layout's views to typed final fields, so callers reach each view without
 * repeated lookups. Callers either inflate the layout through an inflate method or pass an already
 * inflated view to bind. Both paths end in bind, which finds all six child views by resource ID
 * and builds the binding through the private constructor. A layout lacking any of those views
 * fails with a NullPointerException rather than producing a partly filled binding.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.views.BackBarLayout;

public final class FragmentGrantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final BackBarLayout backBar;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Placeholder reviewsPlaceholder;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter order follows the lookup order in bind, not the field order; since actionText
   * and titleText share a type, swapping them would still compile and silently bind the wrong
   * views.
   */
  private FragmentGrantBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionText,
      @NonNull ImageView iconImage, @NonNull BackBarLayout backBar,
      @NonNull Placeholder reviewsPlaceholder, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.iconImage = iconImage;
    this.backBar = backBar;
    this.reviewsPlaceholder = reviewsPlaceholder;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrantBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout parameters for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters; attaching is done by
    // hand just below, so calling with attachToParent true and a null parent throws at addView.
    View root = inflater.inflate(2131624349, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGrantBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, so the constructor
    // runs only once every view has been found.
    missingId: {
      id = 2131427742;
      TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131428542;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131428686;
      BackBarLayout backBar = (BackBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (backBar == null) {
        break missingId;
      }

      id = 2131429071;
      Placeholder reviewsPlaceholder = (Placeholder) ViewBindings.findChildViewById(rootView, id);
      if (reviewsPlaceholder == null) {
        break missingId;
      }

      id = 2131429161;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131429920;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so a layout whose root is not a ConstraintLayout
      // throws a ClassCastException here even after all six children were found.
      return new FragmentGrantBinding((ConstraintLayout) rootView, actionText, iconImage, backBar,
          reviewsPlaceholder, recyclerView, titleText);
    }
    // id still holds the value from the failed lookup, so the message names the first missing view
    // in lookup order; for example, if only the icon is absent, the icon's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
