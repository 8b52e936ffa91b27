/*
 * Binds the toast_confirm layout, a LinearLayoutCompat root with an image view and a text view,
 * into typed fields. Either inflate overload produces the root and passes it to bind. bind
 * resolves ivToast and then tvToast, and throws naming the first one it cannot find.
 */
package com.calculator.hideu.databinding;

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

import com.calculator.hideu.R;

public final class ToastConfirmBinding implements ViewBinding {
  /**
   * getRoot returns this as LinearLayoutCompat, narrowing the View that ViewBinding declares, so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivToast;

  @NonNull
  public final AppCompatTextView tvToast;

  private ToastConfirmBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivToast, @NonNull AppCompatTextView tvToast) {
    this.rootView = rootView;
    this.ivToast = ivToast;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for that
    // parent without adding the root. addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.toast_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastConfirmBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivToast;
      AppCompatImageView ivToast = ViewBindings.findChildViewById(rootView, id);
      if (ivToast == null) {
        break missingId;
      }

      id = R.id.tvToast;
      AppCompatTextView tvToast = ViewBindings.findChildViewById(rootView, id);
      if (tvToast == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast assumes the root of the bound tree is a
      // LinearLayoutCompat and throws ClassCastException otherwise.
      return new ToastConfirmBinding((LinearLayoutCompat) rootView, ivToast, tvToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
