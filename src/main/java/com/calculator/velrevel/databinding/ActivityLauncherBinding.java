/*
 * Binds the activity_launcher layout, rooted at a CustomFrameLayout, to typed references for its
 * desktop, dock, indicator, popups, drag handles and status view. bind looks each ID up among the
 * root's descendants in field order and stops at the first absent one with a NullPointerException
 * naming it. One entry, clNotiGuide, is an included layout: its view is found first and then
 * wrapped by NotiGuideBinding.bind. The root is stored twice, as rootView behind getRoot and as
 * the public rootFrame field.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.launcher.widget.PagerIndicator;
import com.calculator.velrevel.launcher.widget.bar.StatusView;
import com.calculator.velrevel.launcher.widget.desktop.Desktop;
import com.calculator.velrevel.launcher.widget.dock.Dock;
import com.calculator.velrevel.launcher.widget.group.GroupPopupView;
import com.calculator.velrevel.launcher.widget.item.ItemOptionView;
import com.calculator.velrevel.views.CustomFrameLayout;

public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  private final CustomFrameLayout rootView;

  @NonNull
  public final View appOpenSub;

  /**
   * Holds the nested binding produced by NotiGuideBinding.bind, not the included view itself.
   */
  @NonNull
  public final NotiGuideBinding clNotiGuide;

  @NonNull
  public final Desktop desktop;

  @NonNull
  public final PagerIndicator desktopIndicator;

  @NonNull
  public final Dock dock;

  @NonNull
  public final GroupPopupView groupPopup;

  @NonNull
  public final ItemOptionView itemOption;

  @NonNull
  public final View leftDragHandle;

  @NonNull
  public final View rightDragHandle;

  /**
   * The same object as rootView; bind assigns it from a cast of the root, not from a lookup.
   */
  @NonNull
  public final CustomFrameLayout rootFrame;

  @NonNull
  public final StatusView statusFrame;

  private ActivityLauncherBinding(@NonNull CustomFrameLayout rootView, @NonNull View appOpenSub,
      @NonNull NotiGuideBinding clNotiGuide, @NonNull Desktop desktop,
      @NonNull PagerIndicator desktopIndicator, @NonNull Dock dock,
      @NonNull GroupPopupView groupPopup, @NonNull ItemOptionView itemOption,
      @NonNull View leftDragHandle, @NonNull View rightDragHandle,
      @NonNull CustomFrameLayout rootFrame, @NonNull StatusView statusFrame) {
    this.rootView = rootView;
    this.appOpenSub = appOpenSub;
    this.clNotiGuide = clNotiGuide;
    this.desktop = desktop;
    this.desktopIndicator = desktopIndicator;
    this.dock = dock;
    this.groupPopup = groupPopup;
    this.itemOption = itemOption;
    this.leftDragHandle = leftDragHandle;
    this.rightDragHandle = rightDragHandle;
    this.rootFrame = rootFrame;
    this.statusFrame = statusFrame;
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
    // Inflates unattached and then calls addView only when asked, so a null parent is allowed only
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a missing view breaks out with its own ID.
    int id;
    missingId: {
      id = R.id.appOpenSub;
      // Typed as a plain View, so any view class carrying this ID satisfies the lookup.
      View appOpenSub = ViewBindings.findChildViewById(rootView, id);
      if (appOpenSub == null) {
        break missingId;
      }

      id = R.id.clNotiGuide;
      View clNotiGuide = ViewBindings.findChildViewById(rootView, id);
      if (clNotiGuide == null) {
        break missingId;
      }
      // An exception thrown inside NotiGuideBinding.bind propagates from here unchanged, before
      // the remaining IDs such as desktop are checked.
      NotiGuideBinding binding_clNotiGuide = NotiGuideBinding.bind(clNotiGuide);

      id = R.id.desktop;
      Desktop desktop = ViewBindings.findChildViewById(rootView, id);
      if (desktop == null) {
        break missingId;
      }

      id = R.id.desktopIndicator;
      PagerIndicator desktopIndicator = ViewBindings.findChildViewById(rootView, id);
      if (desktopIndicator == null) {
        break missingId;
      }

      id = R.id.dock;
      Dock dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.groupPopup;
      GroupPopupView groupPopup = ViewBindings.findChildViewById(rootView, id);
      if (groupPopup == null) {
        break missingId;
      }

      id = R.id.item_option;
      ItemOptionView itemOption = ViewBindings.findChildViewById(rootView, id);
      if (itemOption == null) {
        break missingId;
      }

      id = R.id.leftDragHandle;
      View leftDragHandle = ViewBindings.findChildViewById(rootView, id);
      if (leftDragHandle == null) {
        break missingId;
      }

      id = R.id.rightDragHandle;
      View rightDragHandle = ViewBindings.findChildViewById(rootView, id);
      if (rightDragHandle == null) {
        break missingId;
      }

      // No lookup and no null check are done here; the root itself is used, since
      // findChildViewById skips the view it is called on. The cast throws ClassCastException if
      // the root is not a CustomFrameLayout.
      CustomFrameLayout rootFrame = (CustomFrameLayout) rootView;

      id = R.id.status_frame;
      StatusView statusFrame = ViewBindings.findChildViewById(rootView, id);
      if (statusFrame == null) {
        break missingId;
      }

      // rootView and rootFrame receive the same reference; this cast repeats the one made for
      // rootFrame above.
      return new ActivityLauncherBinding((CustomFrameLayout) rootView, appOpenSub,
          binding_clNotiGuide, desktop, desktopIndicator, dock, groupPopup, itemOption,
          leftDragHandle, rightDragHandle, rootFrame, statusFrame);
    }
    // id still holds the last ID attempted. For example, it is R.id.dock if desktop and
    // desktopIndicator were found but dock was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
