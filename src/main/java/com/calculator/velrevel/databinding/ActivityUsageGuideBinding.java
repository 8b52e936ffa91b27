/*
 * Wraps the activity_usage_guide layout so callers get its root ConstraintLayout and seven child
 * views as typed final fields instead of repeated id lookups. Both inflate overloads end in bind,
 * which resolves every child once against the inflated root. bind then either builds the object or
 * throws, naming the first id it could not find. An instance holds only these references, so it
 * stays tied to the one view tree it was built from.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ActivityUsageGuideBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as ConstraintLayout because bind casts the layout root to that
   * class before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgGuide;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatImageView ivHand;

  /**
   * Declared as AppCompatImageView, so the view under R.id.ivHand must be that class or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final SwitchMaterial switchMaterial;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvTitle;

  private ActivityUsageGuideBinding(@NonNull ConstraintLayout rootView, @NonNull View bgGuide,
      @NonNull ImageView ivAppIcon, @NonNull ImageView ivClose, @NonNull AppCompatImageView ivHand,
      @NonNull SwitchMaterial switchMaterial, @NonNull TextView tvAppName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgGuide = bgGuide;
    this.ivAppIcon = ivAppIcon;
    this.ivClose = ivClose;
    this.ivHand = ivHand;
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
  public static ActivityUsageGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUsageGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root itself, with parent
    // only supplying layout params. Attaching is done by hand just below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_usage_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUsageGuideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bgGuide;
      View bgGuide = ViewBindings.findChildViewById(rootView, id);
      if (bgGuide == null) {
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
      // The generic lookup result is checked against AppCompatImageView on assignment, so a plain
      // ImageView at this id throws ClassCastException rather than reaching the missing-id path.
      AppCompatImageView ivHand = ViewBindings.findChildViewById(rootView, id);
      if (ivHand == null) {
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

      // Reached only after all seven children were found; the cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivityUsageGuideBinding((ConstraintLayout) rootView, bgGuide, ivAppIcon, ivClose,
          ivHand, switchMaterial, tvAppName, tvTitle);
    }
    // The message carries the resource name in package:type/entry form, not the raw integer. If
    // both ivClose and tvTitle are absent, only ivClose is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
