/*
 * Gives typed references to the back bar and the download switch in the browser2_fragment_settings
 * layout, whose root is a LinearLayout. bind finds both by id, throws naming the first one that is
 * absent, and otherwise builds the binding through the private constructor.
 */
package com.renrafen.velrevel.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrafen.velrevel.browser.R;
import com.renrafen.velrevel.browser.views.BackBarLayout;

public final class Browser2FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackBarLayout backLayout;

  @NonNull
  public final SwitchCompat downloadOverWifi;

  private Browser2FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull BackBarLayout backLayout, @NonNull SwitchCompat downloadOverWifi) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.downloadOverWifi = downloadOverWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Browser2FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Browser2FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the returned view is the layout root that bind
    // expects. addView then attaches it when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.browser2_fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Browser2FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the backLayout id is absent, the download_over_wifi id is never checked, and the
      // exception reports backLayout.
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

      // The root is cast to LinearLayout, so bind throws ClassCastException for a root of any
      // other class, even when both children are present.
      return new Browser2FragmentSettingsBinding((LinearLayout) rootView, backLayout,
          downloadOverWifi);
    }
    // getResourceName turns the failed numeric id into its package:type/entry name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
