/*
 * Binds the layout_google_ad layout, a ConstraintLayout root carrying an AppCompatButton, four
 * AppCompatImageViews and two TextViews whose field names match their ids. The two inflate
 * overloads differ only in the parent they pass and both end in bind. bind walks the seven ids in
 * a fixed order and builds the binding only after all of them are found; the fields are final, so
 * holders keep the views found at that moment.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class LayoutGoogleAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btLearnMore;

  @NonNull
  public final AppCompatImageView ivADChoice;

  @NonNull
  public final AppCompatImageView ivADLogo;

  @NonNull
  public final AppCompatImageView ivADTag;

  @NonNull
  public final AppCompatImageView ivADThumbnail;

  @NonNull
  public final TextView tvADDesc;

  @NonNull
  public final TextView tvADTitle;

  private LayoutGoogleAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btLearnMore, @NonNull AppCompatImageView ivADChoice,
      @NonNull AppCompatImageView ivADLogo, @NonNull AppCompatImageView ivADTag,
      @NonNull AppCompatImageView ivADThumbnail, @NonNull TextView tvADDesc,
      @NonNull TextView tvADTitle) {
    this.rootView = rootView;
    this.btLearnMore = btLearnMore;
    this.ivADChoice = ivADChoice;
    this.ivADLogo = ivADLogo;
    this.ivADTag = ivADTag;
    this.ivADThumbnail = ivADThumbnail;
    this.tvADDesc = tvADDesc;
    this.tvADTitle = tvADTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoogleAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoogleAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create matching layout parameters without attaching; a
    // true attachToParent then adds the root by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_google_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoogleAdBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared failure path: any lookup returning null breaks out with
    // id still set to that lookup's id, so the message names the first absent view and later ids
    // are never checked.
    missingId: {
      id = R.id.btLearnMore;
      AppCompatButton btLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (btLearnMore == null) {
        break missingId;
      }

      id = R.id.ivADChoice;
      AppCompatImageView ivADChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivADChoice == null) {
        break missingId;
      }

      id = R.id.ivADLogo;
      AppCompatImageView ivADLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivADLogo == null) {
        break missingId;
      }

      id = R.id.ivADTag;
      AppCompatImageView ivADTag = ViewBindings.findChildViewById(rootView, id);
      if (ivADTag == null) {
        break missingId;
      }

      id = R.id.ivADThumbnail;
      AppCompatImageView ivADThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivADThumbnail == null) {
        break missingId;
      }

      id = R.id.tvADDesc;
      TextView tvADDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvADDesc == null) {
        break missingId;
      }

      id = R.id.tvADTitle;
      TextView tvADTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvADTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; bind called on a view of another type
      // throws a ClassCastException here, not the missing-id exception.
      return new LayoutGoogleAdBinding((ConstraintLayout) rootView, btLearnMore, ivADChoice, ivADLogo,
          ivADTag, ivADThumbnail, tvADDesc, tvADTitle);
    }
    // Example: if ivADTag is absent, the lookups for btLearnMore, ivADChoice and ivADLogo succeed,
    // id is left at R.id.ivADTag, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
