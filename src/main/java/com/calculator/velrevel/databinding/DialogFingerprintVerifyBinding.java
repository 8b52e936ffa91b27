/*
 * Inflates a small layout whose root is a LinearLayout and exposes its two required children, an
 * AppCompatImageView and a TextView, as final fields. All creation goes through bind, which checks
 * that both ids exist beneath the root. If either is missing, bind throws a NullPointerException
 * naming that id.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFingerprintVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final TextView tvType;

  private DialogFingerprintVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivLogo, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFingerprintVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFingerprintVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never lets the inflater attach. When attachToParent is true, the root is added to
    // parent explicitly, so parent must not be null in that case.
    View root = inflater.inflate(2131624246, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFingerprintVerifyBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the most recent lookup. If ivLogo is missing, the message names
    // ivLogo's id and tvType is never looked up.
    missingId: {
      id = 2131428536;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = 2131429908;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Only reached when both views were found. The root is assumed to be a LinearLayout, and the
      // cast throws ClassCastException otherwise.
      return new DialogFingerprintVerifyBinding((LinearLayout) rootView, ivLogo, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
