/*
 * Wraps a layout whose root is a ScrollView with no child views exposed. inflate creates the
 * hierarchy and hands the root to bind, which casts it and returns the wrapper.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class TransferHelperSenderBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private TransferHelperSenderBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferHelperSenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferHelperSenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; it is added to parent only when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(2131624711, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferHelperSenderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type than ScrollView makes this cast throw ClassCastException.
    return new TransferHelperSenderBinding((ScrollView) rootView);
  }
}
