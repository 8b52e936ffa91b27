/*
 * Binds the fragment_seucrity_fingerprint layout to typed fields: a back bar, an image, a
 * RelativeLayout row, a switch and a text view. inflate builds the layout without attaching it
 * during inflation and hands the root to bind. bind resolves the five children by id in order and
 * constructs the holder only when all are present; otherwise it throws, naming the first missing
 * id.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;

public final class FragmentSeucrityFingerprintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backBar;

  @NonNull
  public final AppCompatImageView ivFingerprint;

  @NonNull
  public final RelativeLayout llFingerprint;

  @NonNull
  public final SwitchCompat switchFingerprint;

  @NonNull
  public final AppCompatTextView tvFingerprint;

  private FragmentSeucrityFingerprintBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backBar, @NonNull AppCompatImageView ivFingerprint,
      @NonNull RelativeLayout llFingerprint, @NonNull SwitchCompat switchFingerprint,
      @NonNull AppCompatTextView tvFingerprint) {
    this.rootView = rootView;
    this.backBar = backBar;
    this.ivFingerprint = ivFingerprint;
    this.llFingerprint = llFingerprint;
    this.switchFingerprint = switchFingerprint;
    this.tvFingerprint = tvFingerprint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeucrityFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeucrityFingerprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only provides layout params here; the view is attached below, and only if
    // asked, so the value returned is always the layout's own root.
    View root = inflater.inflate(R.layout.fragment_seucrity_fingerprint, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeucrityFingerprintBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    // A break from any lookup jumps past the return to the throw, carrying the id of the view that
    // was not found.
    missingId: {
      id = R.id.backBar;
      BackBarLayout backBar = ViewBindings.findChildViewById(rootView, id);
      if (backBar == null) {
        break missingId;
      }

      id = R.id.ivFingerprint;
      // A null result means no descendant of the root has this id; a view of another class under
      // the id throws ClassCastException at the cast instead.
      AppCompatImageView ivFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (ivFingerprint == null) {
        break missingId;
      }

      id = R.id.llFingerprint;
      RelativeLayout llFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (llFingerprint == null) {
        break missingId;
      }

      id = R.id.switchFingerprint;
      SwitchCompat switchFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (switchFingerprint == null) {
        break missingId;
      }

      id = R.id.tvFingerprint;
      AppCompatTextView tvFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (tvFingerprint == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // message.
      return new FragmentSeucrityFingerprintBinding((ConstraintLayout) rootView, backBar,
          ivFingerprint, llFingerprint, switchFingerprint, tvFingerprint);
    }
    // Builds the message from the full resource name; a missing switch, for example, yields
    // com.calculator.velrevel:id/switchFingerprint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
