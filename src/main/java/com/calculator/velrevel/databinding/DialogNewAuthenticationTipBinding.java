/*
 * Wraps the dialog_new_authentication_tip layout: an ImageView and three TextViews under a
 * ConstraintLayout root. The inflate overloads build the view tree and pass its root to bind,
 * which checks each child id in turn and throws on the first one that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class DialogNewAuthenticationTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAccessUsage;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, once all four children have been found.
   */
  private DialogNewAuthenticationTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAccessUsage, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAccessUsage = ivAccessUsage;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewAuthenticationTipBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewAuthenticationTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so that the returned View is always this layout's root
    // and never the parent.
    View root = inflater.inflate(R.layout.dialog_new_authentication_tip, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException at this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewAuthenticationTipBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ivAccessUsage;
      ImageView ivAccessUsage = ViewBindings.findChildViewById(rootView, id);
      if (ivAccessUsage == null) {
        break missingId;
      }

      // R.id.tvCancel is the same constant other dialog layouts use. The search is limited to the
      // tree under rootView, so only this dialog's view matches.
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other
      // type.
      return new DialogNewAuthenticationTipBinding((ConstraintLayout) rootView, ivAccessUsage,
          tvCancel, tvConfirm, tvTitle);
    }
    // This line is reached only after a break, and its message names the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
