/*
 * Wraps the layout_remove_app_popup resource, whose root is a LinearLayoutCompat, and exposes two
 * image views and a title text view as final fields. The inflate overloads build the tree and
 * route through bind, which checks ivBottom, ivTop and tvTitle in order and creates the binding
 * only when all three exist.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class LayoutRemoveAppPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivBottom;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutRemoveAppPopupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivBottom, @NonNull AppCompatImageView ivTop,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBottom = ivBottom;
    this.ivTop = ivTop;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoveAppPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoveAppPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own; attachToParent is honored by the addView call below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_remove_app_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoveAppPopupBinding bind(@NonNull View rootView) {
    // On the first missing view, id still holds its resource id for the error message.
    int id;
    // Breaking out of this block on a null lookup skips the return, and id then names the missing
    // view: R.id.ivTop if ivBottom was found but ivTop was not.
    missingId: {
      id = R.id.ivBottom;
      AppCompatImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.ivTop;
      AppCompatImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutRemoveAppPopupBinding((LinearLayoutCompat) rootView, ivBottom, ivTop,
          tvTitle);
    }
    // getResourceName yields the full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
