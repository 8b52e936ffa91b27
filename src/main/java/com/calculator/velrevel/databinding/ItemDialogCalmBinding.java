/*
 * Binds the item_dialog_calm layout, whose root is a LinearLayout containing an ImageView and a
 * TextView. bind is the single place where views are resolved; the inflate overloads only create
 * the view and call it. The root is exposed twice, as getRoot() and as the linearLayout field, and
 * both point at the same object.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class ItemDialogCalmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  /**
   * Same object as rootView, taken from the root by cast and not by ID lookup.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tv;

  private ItemDialogCalmBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull LinearLayout linearLayout, @NonNull TextView tv) {
    this.rootView = rootView;
    this.iv = iv;
    this.linearLayout = linearLayout;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogCalmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogCalmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dialog_calm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogCalmBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID set for the error message.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // No lookup and no null check: the root is reused, so this step cannot break out of the
      // block. A root that is not a LinearLayout throws ClassCastException.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new ItemDialogCalmBinding((LinearLayout) rootView, iv, linearLayout, tv);
    }
    // If iv is found but tv is not, id still holds R.id.tv when this line runs, so the message
    // names tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
