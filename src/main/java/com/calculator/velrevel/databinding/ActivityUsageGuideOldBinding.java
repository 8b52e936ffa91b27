/*
 * Wraps the activity_usage_guide_old layout, exposing its root ConstraintLayout and eight child
 * views as typed final fields. Both inflate overloads inflate without attaching, optionally add
 * the root to a parent, and hand it to bind. bind looks each child up once below the root, in
 * field order. It builds the binding only if every one is present, and otherwise throws with the
 * resource name of the first missing id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ActivityUsageGuideOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Guideline only positions its siblings and draws nothing, yet it is still
   * required: removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as plain ImageView, so any ImageView subclass under R.id.ivHand binds, unlike the
   * AppCompatImageView required in ActivityUsageGuideBinding.
   */
  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final View shadowView;

  @NonNull
  public final SwitchMaterial switchMaterial;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvTitle;

  private ActivityUsageGuideOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView ivAppIcon, @NonNull ImageView ivClose,
      @NonNull ImageView ivHand, @NonNull View shadowView, @NonNull SwitchMaterial switchMaterial,
      @NonNull TextView tvAppName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivAppIcon = ivAppIcon;
    this.ivClose = ivClose;
    this.ivHand = ivHand;
    this.shadowView = shadowView;
    this.switchMaterial = switchMaterial;
    this.tvAppName = tvAppName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUsageGuideOldBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUsageGuideOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the result is the layout root; if attachToParent is
    // true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_usage_guide_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUsageGuideOldBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The guideline is checked first, so a root missing every child reports the guideline id.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivHand;
      ImageView ivHand = ViewBindings.findChildViewById(rootView, id);
      if (ivHand == null) {
        break missingId;
      }

      id = R.id.shadowView;
      // Typed as plain View, so any view class under R.id.shadowView is accepted.
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.switchMaterial;
      SwitchMaterial switchMaterial = ViewBindings.findChildViewById(rootView, id);
      if (switchMaterial == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when all eight lookups succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityUsageGuideOldBinding((ConstraintLayout) rootView, guideline, ivAppIcon,
          ivClose, ivHand, shadowView, switchMaterial, tvAppName, tvTitle);
    }
    // Converts the id that failed into its package:type/entry name so the exception shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
