/*
 * Wraps the layout R.layout.transfer_fragment_home and exposes eight of its views as typed final
 * fields. Both inflate overloads end in bind, which looks up each view by id in a fixed order.
 * bind throws at the first missing view, naming its id, and otherwise builds the holder over the
 * given root. The ConstraintLayout root is returned by getRoot for the caller to display.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;

public final class TransferFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView although the name suggests a button; click handling, if any, is set by the
   * caller on this view.
   */
  @NonNull
  public final TextView btnHistory;

  @NonNull
  public final TextView btnInvite;

  @NonNull
  public final AppCompatButton btnReceive;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final AppCompatButton btnShareHelp;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final BackBarLayout layoutTitle;

  private TransferFragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnHistory, @NonNull TextView btnInvite, @NonNull AppCompatButton btnReceive,
      @NonNull AppCompatButton btnSend, @NonNull AppCompatButton btnShareHelp,
      @NonNull ImageView ivHelp, @NonNull ImageView ivSetting, @NonNull BackBarLayout layoutTitle) {
    this.rootView = rootView;
    this.btnHistory = btnHistory;
    this.btnInvite = btnInvite;
    this.btnReceive = btnReceive;
    this.btnSend = btnSend;
    this.btnShareHelp = btnShareHelp;
    this.ivHelp = ivHelp;
    this.ivSetting = ivSetting;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the root has no container layout params until the
   * caller adds it somewhere.
   */
  @NonNull
  public static TransferFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static TransferFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself; the parent, when
    // given, only shapes its layout params before addView attaches it.
    View root = inflater.inflate(R.layout.transfer_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast at construction fails after all eight lookups
   * have passed.
   */
  @NonNull
  public static TransferFragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores the id before looking it up, so a failed lookup leaves id pointing at
      // that view for the error message.
      id = R.id.btnHistory;
      TextView btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btnInvite;
      TextView btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.btnReceive;
      AppCompatButton btnReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnReceive == null) {
        break missingId;
      }

      id = R.id.btnSend;
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // The id is btn_share_help, with underscores, while the field is btnShareHelp; match them by
      // this line, not by name.
      id = R.id.btn_share_help;
      AppCompatButton btnShareHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnShareHelp == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      BackBarLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found its view.
      return new TransferFragmentHomeBinding((ConstraintLayout) rootView, btnHistory, btnInvite,
          btnReceive, btnSend, btnShareHelp, ivHelp, ivSetting, layoutTitle);
    }
    // Reached only by a break, with id holding the first missing view's id. getResourceName
    // renders it as package:type/entry, for example ending in id/ivSetting when that lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
