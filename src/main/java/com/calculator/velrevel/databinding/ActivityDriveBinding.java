package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Holds typed references to the views of the activity_drive layout. The constructor is private and
 * only bind calls it, after every lookup has passed. So every field on an instance is non-null.
 */
public final class ActivityDriveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backBar;

  @NonNull
  public final Button legalNoticeButton;

  @NonNull
  public final Button transferButton;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final ImageView driveImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwitchMaterial storeSwitch;

  @NonNull
  public final SwitchMaterial storeTmpSwitch;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView textView38;

  /**
   * Every argument has already been null-checked by bind. The fields keep the same view
   * references, not copies.
   */
  private ActivityDriveBinding(@NonNull ConstraintLayout rootView, @NonNull BackBarLayout backBar,
      @NonNull Button legalNoticeButton, @NonNull Button transferButton,
      @NonNull TextView changeDestinationPath, @NonNull Group contentGroup,
      @NonNull ScrollView contentScroll, @NonNull ImageView driveBgImage,
      @NonNull ImageView driveImage, @NonNull ImageView helpIcon,
      @NonNull ProgressBar progressBar, @NonNull SwitchMaterial storeSwitch,
      @NonNull SwitchMaterial storeTmpSwitch, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView32,
      @NonNull TextView textView33, @NonNull TextView textView34, @NonNull TextView textView35,
      @NonNull TextView textView36, @NonNull TextView textView37, @NonNull TextView textView38) {
    this.rootView = rootView;
    this.backBar = backBar;
    this.legalNoticeButton = legalNoticeButton;
    this.transferButton = transferButton;
    this.contentGroup = contentGroup;
    this.contentScroll = contentScroll;
    this.driveImage = driveImage;
    this.progressBar = progressBar;
    this.storeSwitch = storeSwitch;
    this.storeTmpSwitch = storeTmpSwitch;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.textView36 = textView36;
    this.textView37 = textView37;
    this.textView38 = textView38;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDriveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root of activity_drive are ignored and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false, so the parent only supplies the root's layout
   * params, and addView attaches it separately. parent must be non-null when attachToParent is
   * true, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_drive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast when building the binding throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityDriveBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each failed lookup breaks out of this labeled block to one shared error path. id still holds
    // the ID that was not found.
    missingId: {
      id = 2131427527;
      BackBarLayout backBar = rootView.findViewById(id);
      if (backBar == null) {
        break missingId;
      }

      id = 2131427644;
      Button legalNoticeButton = rootView.findViewById(id);
      if (legalNoticeButton == null) {
        break missingId;
      }

      id = 2131427652;
      Button transferButton = rootView.findViewById(id);
      if (transferButton == null) {
        break missingId;
      }

      // Lookups whose result is not kept as a field still make bind throw when that view is
      // absent.
      id = 2131427948;
      TextView changeDestinationPath = rootView.findViewById(id);
      if (changeDestinationPath == null) {
        break missingId;
      }

      id = 2131428226;
      Group contentGroup = rootView.findViewById(id);
      if (contentGroup == null) {
        break missingId;
      }

      id = 2131428227;
      ScrollView contentScroll = rootView.findViewById(id);
      if (contentScroll == null) {
        break missingId;
      }

      id = 2131428396;
      ImageView driveBgImage = rootView.findViewById(id);
      if (driveBgImage == null) {
        break missingId;
      }

      id = 2131428417;
      ImageView driveImage = rootView.findViewById(id);
      if (driveImage == null) {
        break missingId;
      }

      id = 2131428418;
      ImageView helpIcon = rootView.findViewById(id);
      if (helpIcon == null) {
        break missingId;
      }

      id = 2131428835;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131429154;
      SwitchMaterial storeSwitch = rootView.findViewById(id);
      if (storeSwitch == null) {
        break missingId;
      }

      id = 2131429160;
      SwitchMaterial storeTmpSwitch = rootView.findViewById(id);
      if (storeTmpSwitch == null) {
        break missingId;
      }

      id = 2131429554;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = 2131429569;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131429641;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131429654;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131429655;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131429656;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131429709;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131429743;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131429750;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = 2131429751;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      return new ActivityDriveBinding((ConstraintLayout) rootView, backBar, legalNoticeButton,
          transferButton, changeDestinationPath, contentGroup, contentScroll, driveBgImage,
          driveImage, helpIcon, progressBar, storeSwitch, storeTmpSwitch, textView, textView2,
          textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10);
    }
    // This is reached only through a break, so the message names the first ID in lookup order that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
