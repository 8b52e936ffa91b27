/*
 * Wraps the layout R.layout.transfer_fragment_setting and exposes six of its views through final
 * fields. Both inflate overloads finish in bind, which checks each view by id in a fixed order.
 * bind throws at the first one that is absent and otherwise constructs the holder around the
 * ConstraintLayout root.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;

public final class TransferFragmentSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnEditProfile;

  @NonNull
  public final TextView btnFeedback;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final BackBarLayout layoutTitle;

  @NonNull
  public final TextView tvName;

  /**
   * Held as a plain View, so any view type with the id viewUserBg binds here.
   */
  @NonNull
  public final View viewUserBg;

  private TransferFragmentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnEditProfile, @NonNull TextView btnFeedback, @NonNull ImageView ivHead,
      @NonNull BackBarLayout layoutTitle, @NonNull TextView tvName, @NonNull View viewUserBg) {
    this.rootView = rootView;
    this.btnEditProfile = btnEditProfile;
    this.btnFeedback = btnFeedback;
    this.ivHead = ivHead;
    this.layoutTitle = layoutTitle;
    this.tvName = tvName;
    this.viewUserBg = viewUserBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferFragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is invoked on it.
   */
  @NonNull
  public static TransferFragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate hands back the layout root; the parent only lends layout
    // params, and addView below performs the attaching.
    View root = inflater.inflate(R.layout.transfer_fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView has to be a ConstraintLayout; the cast runs after all six lookups succeed.
   */
  @NonNull
  public static TransferFragmentSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnEditProfile;
      TextView btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.btnFeedback;
      TextView btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      BackBarLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Example: if viewUserBg is missing, the five earlier lookups pass. id is left as
      // R.id.viewUserBg, and the break jumps to the throw.
      id = R.id.viewUserBg;
      View viewUserBg = ViewBindings.findChildViewById(rootView, id);
      if (viewUserBg == null) {
        break missingId;
      }

      // Reached only when none of the six lookups returned null.
      return new TransferFragmentSettingBinding((ConstraintLayout) rootView, btnEditProfile,
          btnFeedback, ivHead, layoutTitle, tvName, viewUserBg);
    }
    // Reached only through a break. id names the first missing view, and getResourceName converts
    // it into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
