/*
 * Wraps the dialog_restart_app layout so callers reach its root ConstraintLayout and four child
 * views through typed final fields instead of repeated lookups. Either inflate overload builds the
 * view tree and hands it to bind. bind resolves each child by id in a fixed order and stops at the
 * first one that is absent. bind can also be called directly on a tree inflated elsewhere.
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

public final class DialogRestartAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnRestart;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRestartTitle;

  private DialogRestartAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnRestart, @NonNull ImageView ivAppIcon,
      @NonNull TextView tvCancel, @NonNull TextView tvRestartTitle) {
    this.rootView = rootView;
    this.btnRestart = btnRestart;
    this.ivAppIcon = ivAppIcon;
    this.tvCancel = tvCancel;
    this.tvRestartTitle = tvRestartTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRestartAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout params and the root is not
   * added yet. The root is then added by hand only when asked, which means attachToParent true
   * needs a non-null parent.
   */
  @NonNull
  public static DialogRestartAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_restart_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRestartAppBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break out of the block it names exactly
    // the view that was missing.
    int id;
    missingId: {
      id = R.id.btnRestart;
      AppCompatButton btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvRestartTitle;
      TextView tvRestartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRestartTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogRestartAppBinding((ConstraintLayout) rootView, btnRestart, ivAppIcon,
          tvCancel, tvRestartTitle);
    }
    // For a missing tvCancel, id is still R.id.tvCancel and the message ends with a resource name
    // of the form package:id/tvCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
