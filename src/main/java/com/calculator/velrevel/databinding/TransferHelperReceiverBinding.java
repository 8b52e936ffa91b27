/*
 * Wraps a layout whose root is a ScrollView and exposes no child views, so the binding only hands
 * back that root. inflate builds the view hierarchy and passes the new root to bind, which casts
 * it into the typed wrapper.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class TransferHelperReceiverBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private TransferHelperReceiverBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferHelperReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferHelperReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without the inflater attaching the view;
    // attaching happens only below, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(2131624710, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferHelperReceiverBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given root is not a ScrollView.
    return new TransferHelperReceiverBinding((ScrollView) rootView);
  }
}
