/*
 * Holds the views of the item_hide_apps_hidden_enable_second_home_screen layout, whose root is a
 * LinearLayoutCompat rather than the ConstraintLayout used by its sibling bindings. A
 * ConstraintLayout tip area, a tip image and two text views must all be present. bind resolves
 * them by ID in that order, and both inflate overloads route through bind after inflating.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class ItemTorneDorHiddenEnableSecondHomeScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clTip;

  @NonNull
  public final AppCompatImageView ivTip;

  @NonNull
  public final AppCompatTextView tvEnable;

  @NonNull
  public final AppCompatTextView tvSetLauncherTip;

  private ItemTorneDorHiddenEnableSecondHomeScreenBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clTip, @NonNull AppCompatImageView ivTip,
      @NonNull AppCompatTextView tvEnable, @NonNull AppCompatTextView tvSetLauncherTip) {
    this.rootView = rootView;
    this.clTip = clTip;
    this.ivTip = ivTip;
    this.tvEnable = tvEnable;
    this.tvSetLauncherTip = tvSetLauncherTip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTorneDorHiddenEnableSecondHomeScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTorneDorHiddenEnableSecondHomeScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the LinearLayoutCompat root. Adding to
    // the parent is done afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_hide_apps_hidden_enable_second_home_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTorneDorHiddenEnableSecondHomeScreenBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the constructor and falls through to the throw,
    // carrying in id the last ID tried. With clTip, ivTip and tvEnable found but tvSetLauncherTip
    // absent, the exception names tvSetLauncherTip.
    missingId: {
      id = R.id.clTip;
      ConstraintLayout clTip = ViewBindings.findChildViewById(rootView, id);
      if (clTip == null) {
        break missingId;
      }

      id = R.id.ivTip;
      AppCompatImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tvEnable;
      AppCompatTextView tvEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvEnable == null) {
        break missingId;
      }

      id = R.id.tvSetLauncherTip;
      AppCompatTextView tvSetLauncherTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSetLauncherTip == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayoutCompat; another root type would throw
      // ClassCastException here, after all four children were found.
      return new ItemTorneDorHiddenEnableSecondHomeScreenBinding((LinearLayoutCompat) rootView, clTip,
          ivTip, tvEnable, tvSetLauncherTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
