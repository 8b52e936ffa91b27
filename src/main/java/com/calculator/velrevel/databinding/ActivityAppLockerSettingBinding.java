/*
 * Holds typed references to the views of the activity_app_locker_setting layout so callers reach
 * them without repeated lookups. Both inflate overloads build the view tree and hand it to bind.
 * bind looks up each required child by ID, wraps the included rows in their own binding objects
 * and passes everything to the private constructor. Six setting rows and five divider lines are
 * held as nested bindings, while the title bar is held directly as a BackBarLayout. All fields are
 * final and set once, so one binding describes one inflated tree, and a missing child stops
 * construction with an exception naming the absent ID.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;

public final class ActivityAppLockerSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and the other item fields are found under IDs that differ from their names, for
   * example R.id.layoutChangePassword for this one, so search the layout by those IDs.
   */
  @NonNull
  public final ItemApplockerSettingBinding itemChangePassword;

  @NonNull
  public final ItemApplockerSettingBinding itemDelayLock;

  @NonNull
  public final ItemApplockerSettingBinding itemEnableAppLock;

  @NonNull
  public final ItemApplockerSettingBinding itemHideTrack;

  @NonNull
  public final ItemApplockerSettingBinding itemLockOption;

  /**
   * Found under R.id.layoutTitle and stored as the BackBarLayout itself rather than wrapped in a
   * nested binding.
   */
  @NonNull
  public final BackBarLayout titleBar;

  @NonNull
  public final ItemApplockerSettingBinding itemVibration;

  /**
   * line1 to line5 each wrap the view whose ID has the same name.
   */
  @NonNull
  public final LineBinding line1;

  @NonNull
  public final LineBinding line2;

  @NonNull
  public final LineBinding line3;

  @NonNull
  public final LineBinding line4;

  @NonNull
  public final LineBinding line5;

  /**
   * The constructor is private so every instance comes from bind, which has already checked each
   * argument; the constructor itself only stores the values.
   */
  private ActivityAppLockerSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemApplockerSettingBinding itemChangePassword,
      @NonNull ItemApplockerSettingBinding itemDelayLock,
      @NonNull ItemApplockerSettingBinding itemEnableAppLock,
      @NonNull ItemApplockerSettingBinding itemHideTrack,
      @NonNull ItemApplockerSettingBinding itemLockOption, @NonNull BackBarLayout titleBar,
      @NonNull ItemApplockerSettingBinding itemVibration, @NonNull LineBinding line1,
      @NonNull LineBinding line2, @NonNull LineBinding line3, @NonNull LineBinding line4,
      @NonNull LineBinding line5) {
    this.rootView = rootView;
    this.itemChangePassword = itemChangePassword;
    this.itemDelayLock = itemDelayLock;
    this.itemEnableAppLock = itemEnableAppLock;
    this.itemHideTrack = itemHideTrack;
    this.itemLockOption = itemLockOption;
    this.titleBar = titleBar;
    this.itemVibration = itemVibration;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityAppLockerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppLockerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attachToRoot stays false here and attachment is done by hand below.
    View root = inflater.inflate(R.layout.activity_app_locker_setting, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so a missing child still throws even though the root
    // is already in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAppLockerSettingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    // Each step stores its ID in id before searching, so after a break id holds exactly the ID
    // that was not found; the first missing view is reported and later ones are not checked.
    missingId: {
      id = R.id.layoutChangePassword;
      View layoutChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutChangePassword == null) {
        break missingId;
      }
      // Each included row is wrapped as soon as it is found, so a later missing view discards the
      // bindings already built.
      ItemApplockerSettingBinding binding_itemChangePassword = ItemApplockerSettingBinding.bind(layoutChangePassword);

      id = R.id.layoutDelayLock;
      View layoutDelayLock = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelayLock == null) {
        break missingId;
      }
      ItemApplockerSettingBinding binding_itemDelayLock = ItemApplockerSettingBinding.bind(layoutDelayLock);

      id = R.id.layoutEnableAppLock;
      View layoutEnableAppLock = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnableAppLock == null) {
        break missingId;
      }
      ItemApplockerSettingBinding binding_itemEnableAppLock = ItemApplockerSettingBinding.bind(layoutEnableAppLock);

      id = R.id.layoutHideTrack;
      View layoutHideTrack = ViewBindings.findChildViewById(rootView, id);
      if (layoutHideTrack == null) {
        break missingId;
      }
      ItemApplockerSettingBinding binding_itemHideTrack = ItemApplockerSettingBinding.bind(layoutHideTrack);

      id = R.id.layoutLockOption;
      View layoutLockOption = ViewBindings.findChildViewById(rootView, id);
      if (layoutLockOption == null) {
        break missingId;
      }
      ItemApplockerSettingBinding binding_itemLockOption = ItemApplockerSettingBinding.bind(layoutLockOption);

      id = R.id.layoutTitle;
      // findChildViewById is generic and the assignment fixes its type, so a view of another class
      // under this ID fails with ClassCastException rather than giving null.
      BackBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.layoutVibration;
      View layoutVibration = ViewBindings.findChildViewById(rootView, id);
      if (layoutVibration == null) {
        break missingId;
      }
      ItemApplockerSettingBinding binding_itemVibration = ItemApplockerSettingBinding.bind(layoutVibration);

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }
      LineBinding binding_line1 = LineBinding.bind(line1);

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }
      LineBinding binding_line2 = LineBinding.bind(line2);

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }
      LineBinding binding_line3 = LineBinding.bind(line3);

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }
      LineBinding binding_line4 = LineBinding.bind(line4);

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }
      LineBinding binding_line5 = LineBinding.bind(line5);

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here,
      // after all children were found.
      return new ActivityAppLockerSettingBinding((ConstraintLayout) rootView,
          binding_itemChangePassword, binding_itemDelayLock, binding_itemEnableAppLock,
          binding_itemHideTrack, binding_itemLockOption, titleBar, binding_itemVibration,
          binding_line1, binding_line2, binding_line3, binding_line4, binding_line5);
    }
    // getResourceName turns the integer ID into a package:type/name string so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
