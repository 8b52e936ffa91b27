/*
 * Holds typed references to the views of the fragment_retrieve_pwd_fingerprint layout, so callers
 * reach them without repeated id lookups. Both inflate overloads end in bind. bind looks up each
 * required child by id and either builds the binding or throws. Because construction only happens
 * after every lookup succeeds, a binding never exists with a missing view.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;
import com.calculator.velrevel.views.LoadingView;

public final class FragmentRetrievePwdFingerprintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the child with id backLayout, so the field name and the layout id differ.
   */
  @NonNull
  public final BackBarLayout backBarLayout;

  @NonNull
  public final AppCompatButton btnAuthentication;

  @NonNull
  public final AppCompatImageView ivFingerprint;

  @NonNull
  public final LoadingView loadingView;

  private FragmentRetrievePwdFingerprintBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backBarLayout, @NonNull AppCompatButton btnAuthentication,
      @NonNull AppCompatImageView ivFingerprint, @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.backBarLayout = backBarLayout;
    this.btnAuthentication = btnAuthentication;
    this.ivFingerprint = ivFingerprint;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRetrievePwdFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's own layout_ attributes get no container to produce layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRetrievePwdFingerprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params.
    // Attaching, when asked, is done by hand below, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_retrieve_pwd_fingerprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRetrievePwdFingerprintBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of these lookups decides which id is reported when several views are missing. Here
    // the order is backLayout, btnAuthentication, ivFingerprint, loadingView.
    missingId: {
      id = R.id.backLayout;
      BackBarLayout backBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (backBarLayout == null) {
        break missingId;
      }

      id = R.id.btnAuthentication;
      AppCompatButton btnAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthentication == null) {
        break missingId;
      }

      id = R.id.ivFingerprint;
      AppCompatImageView ivFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (ivFingerprint == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout; any other root type fails here with
      // ClassCastException.
      return new FragmentRetrievePwdFingerprintBinding((ConstraintLayout) rootView, backBarLayout,
          btnAuthentication, ivFingerprint, loadingView);
    }
    // Only reached through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
