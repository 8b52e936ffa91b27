/*
 * Binds the browser fragment layout, whose root is a ConstraintLayout, to typed references for its
 * main frame container and its splash text, icon and container. Both inflate methods end in bind,
 * and bind can also be called on a view inflated elsewhere. bind resolves the four children once,
 * so callers use the fields without further lookups.
 */
package com.renrafen.velrevel.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrafen.velrevel.browser.R;

public final class Browser2FragmentBrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout clBrowserActivityMain;

  @NonNull
  public final TextView splashDesc;

  @NonNull
  public final ImageView splashIcon;

  @NonNull
  public final ConstraintLayout splashView;

  /**
   * Private, so an instance exists only after bind has found each of the four children non-null.
   */
  private Browser2FragmentBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout clBrowserActivityMain, @NonNull TextView splashDesc,
      @NonNull ImageView splashIcon, @NonNull ConstraintLayout splashView) {
    this.rootView = rootView;
    this.clBrowserActivityMain = clBrowserActivityMain;
    this.splashDesc = splashDesc;
    this.splashIcon = splashIcon;
    this.splashView = splashView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, already cast to ConstraintLayout there.
    return rootView;
  }

  @NonNull
  public static Browser2FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no layout params from a container.
    return Browser2FragmentBrowserBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static Browser2FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only supplies layout params.
    // Attachment happens through addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.browser2_fragment_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Browser2FragmentBrowserBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to that lookup. Reaching the
    // return means every child was found.
    missingId: {
      id = R.id.cl_browser_activity_main;
      FrameLayout clBrowserActivityMain = ViewBindings.findChildViewById(rootView, R.id.cl_browser_activity_main);
      if (clBrowserActivityMain == null) {
        break missingId;
      }

      id = R.id.splash_desc;
      TextView splashDesc = ViewBindings.findChildViewById(rootView, R.id.splash_desc);
      if (splashDesc == null) {
        break missingId;
      }

      id = R.id.splash_icon;
      ImageView splashIcon = ViewBindings.findChildViewById(rootView, R.id.splash_icon);
      if (splashIcon == null) {
        break missingId;
      }

      id = R.id.splash_view;
      ConstraintLayout splashView = ViewBindings.findChildViewById(rootView, R.id.splash_view);
      if (splashView == null) {
        break missingId;
      }

      // If rootView is not a ConstraintLayout, this cast throws ClassCastException instead of the
      // missing-view error.
      return new Browser2FragmentBrowserBinding((ConstraintLayout) rootView, clBrowserActivityMain,
          splashDesc, splashIcon, splashView);
    }
    // If splash_icon is absent, id is R.id.splash_icon and the message ends with its full resource
    // name, in the form package:id/splash_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
