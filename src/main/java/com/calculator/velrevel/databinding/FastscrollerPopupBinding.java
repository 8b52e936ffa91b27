/*
 * Wraps the fastscroller_popup layout, whose root view is itself the only bound view: a TextView
 * exposed both as the root and as popupText. Callers either inflate the layout here or bind a view
 * they already have.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.R;

/**
 * Fastscroller_popup 视图绑定。
 */
public final class FastscrollerPopupBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView popupText;

  private FastscrollerPopupBinding(@NonNull TextView rootView, @NonNull TextView popupText) {
    this.rootView = rootView;
    this.popupText = popupText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FastscrollerPopupBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so a null root is rejected here with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as popupText, so both fields hold the same object; a root that is not a
    // TextView fails this cast with ClassCastException.
    TextView popupText = (TextView) rootView;
    return new FastscrollerPopupBinding((TextView) rootView, popupText);
  }

  @NonNull
  public static FastscrollerPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastscrollerPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fastscroller_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
