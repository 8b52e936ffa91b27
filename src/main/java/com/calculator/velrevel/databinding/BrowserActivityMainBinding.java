/*
 * Wraps the browser_activity_main layout, whose root FrameLayout is exposed both through getRoot
 * and as the content field. bind performs no child lookups, so it fails only on a null root or a
 * root that is not a FrameLayout.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.R;

public final class BrowserActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  private BrowserActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the root itself; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.browser_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserActivityMainBinding bind(@NonNull View rootView) {
    // Because no child ids are looked up, this null check replaces the missing-view path and
    // throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // content aliases the root, so content and getRoot() are the same FrameLayout; a different
    // root type throws ClassCastException.
    FrameLayout content = (FrameLayout) rootView;

    return new BrowserActivityMainBinding((FrameLayout) rootView, content);
  }
}
