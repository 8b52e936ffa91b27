/*
 * Binds the browser_fragment_settings layout: a ConstraintLayout root with a BackBarLayout and a
 * SwitchCompat whose ID is download_over_wifi. bind checks the back bar first, then the switch,
 * and builds the binding only when both exist.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;

public final class BrowserFragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backLayout;

  /**
   * Typed as SwitchCompat, so callers can read and set its checked state directly. The layout
   * element must be a SwitchCompat or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat downloadOverWifi;

  private BrowserFragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backLayout, @NonNull SwitchCompat downloadOverWifi) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.downloadOverWifi = downloadOverWifi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params; attaching happens only through the addView below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.browser_fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserFragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // With only two lookups, a missing backLayout is reported even if the switch is also absent,
    // since the break skips the second check.
    missingId: {
      id = R.id.backLayout;
      BackBarLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.download_over_wifi;
      SwitchCompat downloadOverWifi = ViewBindings.findChildViewById(rootView, id);
      if (downloadOverWifi == null) {
        break missingId;
      }

      return new BrowserFragmentSettingsBinding((ConstraintLayout) rootView, backLayout,
          downloadOverWifi);
    }
    // Builds the message from the resource name of whichever ID was stored last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
