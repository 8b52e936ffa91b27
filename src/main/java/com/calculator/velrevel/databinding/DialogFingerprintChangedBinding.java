/*
 * Turns one fixed layout into a holder of typed view references: a ConstraintLayout root, one
 * ImageView and four TextViews. inflate creates the view tree and passes it to bind. bind resolves
 * all five children by id before constructing the holder, so a returned instance always has every
 * field filled. If the layout lacks any of these ids, the result is a NullPointerException
 * carrying the missing view's resource name instead of a partly filled binding.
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

/**
 * 指纹变更弹窗 包装ui:dialog_fingerprint_changed
 */
public final class DialogFingerprintChangedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView tvTypeLogo;

  @NonNull
  public final TextView btnGoSystem;

  @NonNull
  public final TextView hTitle;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final TextView tvContent;

  /**
   * Private so that instances come only from bind, which guarantees every argument was found in
   * the tree.
   */
  private DialogFingerprintChangedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView tvTypeLogo, @NonNull TextView btnGoSystem, @NonNull TextView hTitle,
      @NonNull TextView btnReset, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvTypeLogo = tvTypeLogo;
    this.btnGoSystem = btnGoSystem;
    this.hTitle = hTitle;
    this.btnReset = btnReset;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFingerprintChangedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach set to false and then calling addView gives the same attached tree,
   * while still returning the binding built from the layout root. With attachToParent true, a null
   * parent fails at addView.
   */
  @NonNull
  public static DialogFingerprintChangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624245, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFingerprintChangedBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for early returns. Any failed lookup breaks out with id left at
    // the value that failed, and falling through to the end of the block is impossible because the
    // last statement returns.
    missingId: {
      id = 2131428535;
      ImageView tvTypeLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeLogo == null) {
        break missingId;
      }

      id = 2131429864;
      TextView btnGoSystem = ViewBindings.findChildViewById(rootView, id);
      if (btnGoSystem == null) {
        break missingId;
      }

      id = 2131429871;
      TextView hTitle = ViewBindings.findChildViewById(rootView, id);
      if (hTitle == null) {
        break missingId;
      }

      id = 2131429874;
      TextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = 2131430077;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast directly, so a layout whose top element is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view error.
      return new DialogFingerprintChangedBinding((ConstraintLayout) rootView, tvTypeLogo,
          btnGoSystem, hTitle, btnReset, tvContent);
    }
    // getResourceName turns the numeric id back into its resource name for the message. The check
    // order matters: tvTypeLogo, then btnGoSystem, hTitle, btnReset and tvContent, and only the
    // first miss is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
