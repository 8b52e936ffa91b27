/*
 * Gives typed access to the dialog_fingerprint_warning layout: one ImageView and four TextViews
 * under a ConstraintLayout root. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up each required child by id in a fixed order and either builds an instance or
 * throws, naming the first id it could not find. Callers then use the public final fields for the
 * views and getRoot for the whole tree.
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

/**
 * Only bind can create an instance, and it does so after every lookup has succeeded, so no field
 * is ever null.
 */
public final class DialogFingerprintWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvFingerprintWarning;

  @NonNull
  public final TextView tvPleaseNote;

  /**
   * Stores the references as given; the views themselves stay owned by the inflated tree.
   */
  private DialogFingerprintWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iv, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvFingerprintWarning, @NonNull TextView tvPleaseNote) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvFingerprintWarning = tvFingerprintWarning;
    this.tvPleaseNote = tvPleaseNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFingerprintWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent resolves the root's layout attributes against no container and
    // attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFingerprintWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes in only so the root's layout parameters can be built; attaching happens by
    // hand below, so attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_fingerprint_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFingerprintWarningBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookups run in the order iv, tvCancel, tvConfirm, tvFingerprintWarning, tvPleaseNote;
      // if both tvCancel and tvPleaseNote are absent, only tvCancel is reported.
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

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

      id = R.id.tvFingerprintWarning;
      TextView tvFingerprintWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvFingerprintWarning == null) {
        break missingId;
      }

      id = R.id.tvPleaseNote;
      TextView tvPleaseNote = ViewBindings.findChildViewById(rootView, id);
      if (tvPleaseNote == null) {
        break missingId;
      }

      // This cast requires rootView to be the ConstraintLayout root itself, not one of its
      // children; any other type raises ClassCastException.
      return new DialogFingerprintWarningBinding((ConstraintLayout) rootView, iv, tvCancel,
          tvConfirm, tvFingerprintWarning, tvPleaseNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
