/*
 * Holds the seven views of the layout_connected_transfer_total_progress layout under its
 * ConstraintLayout root: a ProgressBar, five TextViews and a plain View looked up by the id
 * viewGuideLine. Both inflate overloads end in bind, so a binding obtained either way has been
 * through the same checks. The one-argument overload passes a null parent and false, so the
 * returned root is detached and gets no layout parameters from any parent. Once built, every field
 * is final and refers to the view found at bind time, so the binding stays tied to that view tree.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class LayoutConnectedTransferTotalProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvLeftHint;

  @NonNull
  public final TextView tvLeftTime;

  @NonNull
  public final TextView tvLeftUnit;

  @NonNull
  public final TextView tvTransferSize;

  @NonNull
  public final TextView tvTransferUnit;

  @NonNull
  public final View viewGuideLine;

  private LayoutConnectedTransferTotalProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView tvLeftHint, @NonNull TextView tvLeftTime,
      @NonNull TextView tvLeftUnit, @NonNull TextView tvTransferSize,
      @NonNull TextView tvTransferUnit, @NonNull View viewGuideLine) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvLeftHint = tvLeftHint;
    this.tvLeftTime = tvLeftTime;
    this.tvLeftUnit = tvLeftUnit;
    this.tvTransferSize = tvTransferSize;
    this.tvTransferUnit = tvTransferUnit;
    this.viewGuideLine = viewGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectedTransferTotalProgressBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectedTransferTotalProgressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always given to the inflater; attaching happens in the next step, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_connected_transfer_total_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectedTransferTotalProgressBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when the labeled block is left early it still holds the
    // id that failed, and the message below names that one.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvLeftHint;
      TextView tvLeftHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftHint == null) {
        break missingId;
      }

      id = R.id.tvLeftTime;
      TextView tvLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTime == null) {
        break missingId;
      }

      id = R.id.tvLeftUnit;
      TextView tvLeftUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftUnit == null) {
        break missingId;
      }

      id = R.id.tvTransferSize;
      TextView tvTransferSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferSize == null) {
        break missingId;
      }

      id = R.id.tvTransferUnit;
      TextView tvTransferUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferUnit == null) {
        break missingId;
      }

      // The guide line is kept as a plain View, so any view type with this id passes the lookup.
      id = R.id.viewGuideLine;
      View viewGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideLine == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; a view of another type passed to
      // bind fails here with a ClassCastException after all seven lookups succeeded.
      return new LayoutConnectedTransferTotalProgressBinding((ConstraintLayout) rootView,
          progressBar, tvLeftHint, tvLeftTime, tvLeftUnit, tvTransferSize, tvTransferUnit,
          viewGuideLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
