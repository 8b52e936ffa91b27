/*
 * Builds one holder for the launcher layout: desktop, dock, pager indicator, group popup, item
 * options, status view, several plain views and a nested binding for the notification guide. bind
 * runs a chain of findViewById calls in a fixed order. Each call is guarded, so the first absent
 * view ends the chain and raises NullPointerException carrying that id's resource name. The root
 * is a CustomFrameLayout and is also exposed as launcherContainer, so getRoot() and that field
 * refer to the same view.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.launcher.widget.PagerIndicator;
import com.calculator.velrevel.launcher.widget.bar.StatusView;
import com.calculator.velrevel.launcher.widget.desktop.Desktop;
import com.calculator.velrevel.launcher.widget.dock.Dock;
import com.calculator.velrevel.launcher.widget.group.GroupPopupView;
import com.calculator.hideu.launcher.widget.item.ItemOptionView;
import com.calculator.velrevel.views.CustomFrameLayout;

public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  private final CustomFrameLayout rootView;

  @NonNull
  public final View overlayView;

  /**
   * Holds a binding object built from the included layout rather than the raw view; its children
   * are reached through this object.
   */
  @NonNull
  public final NotiGuideBinding notiGuide;

  @NonNull
  public final Desktop desktop;

  @NonNull
  public final PagerIndicator pagerIndicator;

  @NonNull
  public final Dock dock;

  @NonNull
  public final GroupPopupView groupPopup;

  @NonNull
  public final ItemOptionView itemOptions;

  @NonNull
  public final View scrimView;

  @NonNull
  public final View dividerView;

  /**
   * The same view instance that getRoot() returns.
   */
  @NonNull
  public final CustomFrameLayout launcherContainer;

  @NonNull
  public final StatusView statusView;

  private ActivityLauncherBinding(@NonNull CustomFrameLayout rootView, @NonNull View overlayView,
      @NonNull NotiGuideBinding notiGuide, @NonNull Desktop desktop,
      @NonNull PagerIndicator pagerIndicator, @NonNull Dock dock, @NonNull GroupPopupView groupPopup,
      @NonNull ItemOptionView itemOptions, @NonNull View scrimView, @NonNull View dividerView,
      @NonNull CustomFrameLayout launcherContainer, @NonNull StatusView statusView) {
    this.rootView = rootView;
    this.overlayView = overlayView;
    this.notiGuide = notiGuide;
    this.desktop = desktop;
    this.pagerIndicator = pagerIndicator;
    this.dock = dock;
    this.groupPopup = groupPopup;
    this.itemOptions = itemOptions;
    this.scrimView = scrimView;
    this.dividerView = dividerView;
    this.launcherContainer = launcherContainer;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public CustomFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as true needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(2131624003, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Every step sets id before its lookup so the message at the end names exactly the view that
      // was missing.
      id = 2131427556;
      View overlayView = rootView.findViewById(id);
      if (overlayView == null) {
        break missingId;
      }

      id = 2131427813;
      View notiGuide = rootView.findViewById(id);
      if (notiGuide == null) {
        break missingId;
      }
      // Only after the included root is found is it handed to NotiGuideBinding.bind, which
      // produces the nested binding stored in notiGuide.
      NotiGuideBinding binding_notiGuide = NotiGuideBinding.bind(notiGuide);

      id = 2131427942;
      Desktop desktop = rootView.findViewById(id);
      if (desktop == null) {
        break missingId;
      }

      id = 2131427943;
      PagerIndicator pagerIndicator = rootView.findViewById(id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = 2131428009;
      Dock dock = rootView.findViewById(id);
      if (dock == null) {
        break missingId;
      }

      id = 2131428326;
      GroupPopupView groupPopup = rootView.findViewById(id);
      if (groupPopup == null) {
        break missingId;
      }

      id = 2131428452;
      ItemOptionView itemOptions = rootView.findViewById(id);
      if (itemOptions == null) {
        break missingId;
      }

      id = 2131428628;
      View scrimView = rootView.findViewById(id);
      if (scrimView == null) {
        break missingId;
      }

      id = 2131429236;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // No lookup is needed because the container is the root view itself. This cast runs before
      // the status view lookup, so a root of the wrong type throws ClassCastException here, ahead
      // of any missing-view error for the status view.
      CustomFrameLayout launcherContainer = (CustomFrameLayout) rootView;

      id = 2131429426;
      StatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root cast repeats the container cast on
      // the same object.
      return new ActivityLauncherBinding((CustomFrameLayout) rootView, overlayView,
          binding_notiGuide, desktop, pagerIndicator, dock, groupPopup, itemOptions, scrimView,
          dividerView, launcherContainer, statusView);
    }
    // For example, if the dock lookup returns null, id still holds the dock's id, the later
    // lookups are skipped, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
