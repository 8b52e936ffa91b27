/*
 * Wraps the inflated cal_activity layout and holds typed references to its container frame and its
 * circular progress indicator. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds each required child and returns a binding, or throws naming the first id it
 * could not find.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.RemoveFrameLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class CalActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to RemoveFrameLayout, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  private final RemoveFrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CircularProgressIndicator splashAdLoader;

  private CalActivityBinding(@NonNull RemoveFrameLayout rootView,
      @NonNull FrameLayout container, @NonNull CircularProgressIndicator splashAdLoader) {
    this.rootView = rootView;
    this.container = container;
    this.splashAdLoader = splashAdLoader;
  }

  @Override
  @NonNull
  public RemoveFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params for
    // the new root. It also returns the layout's own root rather than the parent, which is the
    // view bind needs; attaching is then done by hand.
    View root = inflater.inflate(R.layout.cal_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported below.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.splash_ad_loader;
      CircularProgressIndicator splashAdLoader = ViewBindings.findChildViewById(rootView, id);
      if (splashAdLoader == null) {
        break missingId;
      }

      return new CalActivityBinding((RemoveFrameLayout) rootView, container, splashAdLoader);
    }
    // id still holds the last value assigned before the break, so the message names the view that
    // was missing. For example, if only container was found, the message names the
    // splash_ad_loader entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
