/*
 * Gives typed access to the views of the dialog_recommend_lock layout: three AppCompatImageViews
 * and four AppCompatTextViews under a ConstraintLayout root. inflate builds the tree, optionally
 * attaches it to a parent and passes the root to bind. bind resolves all seven children by id in a
 * fixed order. It returns the holder only when every lookup succeeds, and otherwise throws, naming
 * the first view that was absent.
 */
package com.calculator.velrevel.databinding;

import com.calculator.velrevel.R;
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


/**
 * With seven views, this is the largest holder here; the private constructor keeps bind as its
 * only source, so each field is set exactly once and is non-null.
 */
public final class DialogRecommendLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivLogoGP;

  @NonNull
  public final AppCompatImageView ivLogoSetting;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogRecommendLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivLogoGP,
      @NonNull AppCompatImageView ivLogoSetting, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLogoGP = ivLogoGP;
    this.ivLogoSetting = ivLogoSetting;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecommendLockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root carries no container layout params and remains
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecommendLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when a parent is present; the parent shapes layout params only,
    // and the addView below needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_recommend_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecommendLockBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups follow field order: ivClose, ivLogoGP, ivLogoSetting, then the four text views.
      // With ivLogoSetting and tvTitle both missing, only ivLogoSetting is named.
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLogoGP;
      AppCompatImageView ivLogoGP = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoGP == null) {
        break missingId;
      }

      id = R.id.ivLogoSetting;
      AppCompatImageView ivLogoSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoSetting == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The four AppCompatTextView arguments are adjacent and share a type, so swapping any two of
      // them still compiles but wires the wrong view to the wrong field; keep this order in step
      // with the constructor's parameters.
      return new DialogRecommendLockBinding((ConstraintLayout) rootView, ivClose, ivLogoGP,
          ivLogoSetting, tvCancel, tvConfirm, tvContent, tvTitle);
    }
    // After a break, id holds the first unresolved id, and getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
