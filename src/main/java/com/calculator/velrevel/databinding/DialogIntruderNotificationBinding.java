/*
 * Holds typed references to the views of the dialog_intruder_notification layout: a
 * ConstraintLayout root, four text views, two image views and one RoundImageView. Callers either
 * inflate the layout through one of the two inflate overloads, both of which end in bind, or pass
 * an already inflated root straight to bind. bind resolves every child by id before it calls the
 * constructor, so a built instance never holds a null view.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.setting.act.intruder.RoundImageView;

public final class DialogIntruderNotificationBinding implements ViewBinding {
  /**
   * getRoot returns this view, and it is typed as ConstraintLayout because bind casts the layout
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView intruderDialogAppName;

  @NonNull
  public final AppCompatTextView intruderDialogButton;

  @NonNull
  public final AppCompatImageView intruderDialogClose;

  @NonNull
  public final AppCompatImageView intruderDialogIcon;

  /**
   * The lookup in bind assigns the view with id intruder_dialog_image to this type, so a view of
   * any other class at that id throws ClassCastException there.
   */
  @NonNull
  public final RoundImageView intruderDialogImage;

  @NonNull
  public final AppCompatTextView intruderDialogTime;

  @NonNull
  public final AppCompatTextView intruderDialogTips;

  /**
   * Private, so instances come only from bind, after each view has passed its null check.
   */
  private DialogIntruderNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView intruderDialogAppName,
      @NonNull AppCompatTextView intruderDialogButton,
      @NonNull AppCompatImageView intruderDialogClose,
      @NonNull AppCompatImageView intruderDialogIcon, @NonNull RoundImageView intruderDialogImage,
      @NonNull AppCompatTextView intruderDialogTime, @NonNull AppCompatTextView intruderDialogTips) {
    this.rootView = rootView;
    this.intruderDialogAppName = intruderDialogAppName;
    this.intruderDialogButton = intruderDialogButton;
    this.intruderDialogClose = intruderDialogClose;
    this.intruderDialogIcon = intruderDialogIcon;
    this.intruderDialogImage = intruderDialogImage;
    this.intruderDialogTime = intruderDialogTime;
    this.intruderDialogTips = intruderDialogTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIntruderNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached, so the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntruderNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. Passing parent still lets the inflater
    // build the root's layout params from it, and the attach is done by hand below so that the
    // returned View is the layout root and not the parent.
    View root = inflater.inflate(R.layout.dialog_intruder_notification, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntruderNotificationBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The ids are checked in this order, so when several are missing the exception names the
      // first one here, for example the app name before the button.
      id = R.id.intruder_dialog_app_name;
      AppCompatTextView intruderDialogAppName = ViewBindings.findChildViewById(rootView, id);
      if (intruderDialogAppName == null) {
        break missingId;
      }

      id = R.id.intruder_dialog_button;
      AppCompatTextView intruderDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (intruderDialogButton == null) {
        break missingId;
      }

      id = R.id.intruder_dialog_close;
      AppCompatImageView intruderDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (intruderDialogClose == null) {
        break missingId;
      }

      id = R.id.intruder_dialog_icon;
      AppCompatImageView intruderDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (intruderDialogIcon == null) {
        break missingId;
      }

      id = R.id.intruder_dialog_image;
      RoundImageView intruderDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (intruderDialogImage == null) {
        break missingId;
      }

      id = R.id.intruder_dialog_time;
      AppCompatTextView intruderDialogTime = ViewBindings.findChildViewById(rootView, id);
      if (intruderDialogTime == null) {
        break missingId;
      }

      id = R.id.intruder_dialog_tips;
      AppCompatTextView intruderDialogTips = ViewBindings.findChildViewById(rootView, id);
      if (intruderDialogTips == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogIntruderNotificationBinding((ConstraintLayout) rootView,
          intruderDialogAppName, intruderDialogButton, intruderDialogClose, intruderDialogIcon,
          intruderDialogImage, intruderDialogTime, intruderDialogTips);
    }
    // Reached only through a break, with id still holding the id whose lookup returned null.
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
