/*
 * Wraps the layout R.layout.transfer_fragment_invite and binds nine of its views to final typed
 * fields. Both inflate overloads inflate that layout and then pass its root to bind. bind resolves
 * the views one by one in a fixed order and throws at the first id it cannot find. When all nine
 * resolve, it wraps them in a new holder whose root is the ConstraintLayout passed in.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;

public final class TransferFragmentInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the id backLayout; the field name does not match the id, so look for backLayout in
   * the layout.
   */
  @NonNull
  public final BackBarLayout backBarLayout;

  @NonNull
  public final Button btnBlueTooth;

  @NonNull
  public final Button btnCopyLink;

  @NonNull
  public final Button btnWhatsapp;

  @NonNull
  public final ImageView ivInvite;

  @NonNull
  public final TextView tvShareApk;

  @NonNull
  public final TextView tvShareLink;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Declared as a plain View, so whatever view type carries the id viewLine in the layout is
   * accepted without a narrower cast.
   */
  @NonNull
  public final View viewLine;

  private TransferFragmentInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backBarLayout, @NonNull Button btnBlueTooth,
      @NonNull Button btnCopyLink, @NonNull Button btnWhatsapp, @NonNull ImageView ivInvite,
      @NonNull TextView tvShareApk, @NonNull TextView tvShareLink, @NonNull TextView tvSubtitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.backBarLayout = backBarLayout;
    this.btnBlueTooth = btnBlueTooth;
    this.btnCopyLink = btnCopyLink;
    this.btnWhatsapp = btnWhatsapp;
    this.ivInvite = ivInvite;
    this.tvShareApk = tvShareApk;
    this.tvShareLink = tvShareLink;
    this.tvSubtitle = tvSubtitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent; the returned root is detached and carries no parent
   * layout params.
   */
  @NonNull
  public static TransferFragmentInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails at addView, so a parent must be given
   * whenever attaching.
   */
  @NonNull
  public static TransferFragmentInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the layout root, not the parent. The
    // parent, if any, only provides layout params, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.transfer_fragment_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; the cast happens only once all nine views are found.
   */
  @NonNull
  public static TransferFragmentInviteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated ahead of each lookup so that after a break it still identifies the view that
      // was not found.
      id = R.id.backLayout;
      BackBarLayout backBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (backBarLayout == null) {
        break missingId;
      }

      id = R.id.btnBlueTooth;
      Button btnBlueTooth = ViewBindings.findChildViewById(rootView, id);
      if (btnBlueTooth == null) {
        break missingId;
      }

      id = R.id.btnCopyLink;
      Button btnCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyLink == null) {
        break missingId;
      }

      id = R.id.btnWhatsapp;
      Button btnWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsapp == null) {
        break missingId;
      }

      id = R.id.ivInvite;
      ImageView ivInvite = ViewBindings.findChildViewById(rootView, id);
      if (ivInvite == null) {
        break missingId;
      }

      id = R.id.tvShareApk;
      TextView tvShareApk = ViewBindings.findChildViewById(rootView, id);
      if (tvShareApk == null) {
        break missingId;
      }

      id = R.id.tvShareLink;
      TextView tvShareLink = ViewBindings.findChildViewById(rootView, id);
      if (tvShareLink == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Example: a layout without viewLine passes the first eight lookups. It then breaks with id
      // equal to R.id.viewLine, and the thrown message names that entry.
      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Only reachable when every lookup succeeded, so the constructor never sees a null view.
      return new TransferFragmentInviteBinding((ConstraintLayout) rootView, backBarLayout,
          btnBlueTooth, btnCopyLink, btnWhatsapp, ivInvite, tvShareApk, tvShareLink, tvSubtitle,
          viewLine);
    }
    // Reached only via a break. The numeric id is turned into its package:type/entry name so the
    // message identifies the missing view by its layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
