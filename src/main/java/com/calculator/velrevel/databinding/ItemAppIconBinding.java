/*
 * Binds the item_app_icon layout, whose root is itself the single AppCompatImageView, so no child
 * lookup is needed. The inflate overloads create the view and pass it to bind, which casts it
 * directly.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.R;

public final class ItemAppIconBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  /**
   * Refers to the same object as rootView; getRoot() and ivIcon are two names for one view.
   */
  @NonNull
  public final AppCompatImageView ivIcon;

  private ItemAppIconBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_app_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppIconBinding bind(@NonNull View rootView) {
    // A null argument fails immediately with the message rootView, before any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // A root of any other type throws ClassCastException here.
    AppCompatImageView ivIcon = (AppCompatImageView) rootView;

    return new ItemAppIconBinding((AppCompatImageView) rootView, ivIcon);
  }
}
