/*
 * Binds the item_applocker_setting layout, a ConstraintLayout holding a SwitchMaterial and two
 * AppCompatTextViews. Inflation always goes through bind, which resolves the switch, then
 * tvSummary, then tvTitle. It stops at the first absent view with a NullPointerException naming
 * it. A caller that already holds an inflated view can call bind on its own.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ItemApplockerSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This class only stores the switch; its checked state and any listeners are left to the caller.
   */
  @NonNull
  public final SwitchMaterial switchMaterial;

  @NonNull
  public final AppCompatTextView tvSummary;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemApplockerSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial switchMaterial, @NonNull AppCompatTextView tvSummary,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.switchMaterial = switchMaterial;
    this.tvSummary = tvSummary;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplockerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApplockerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from that
    // parent. It is added only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_applocker_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplockerSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID set for the error message.
    int id;
    missingId: {
      id = R.id.switchMaterial;
      SwitchMaterial switchMaterial = ViewBindings.findChildViewById(rootView, id);
      if (switchMaterial == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      AppCompatTextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      // Checked last, so if both tvSummary and tvTitle are missing, the error names tvSummary.
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All three children were found; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new ItemApplockerSettingBinding((ConstraintLayout) rootView, switchMaterial,
          tvSummary, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
