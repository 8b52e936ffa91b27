/*
 * Inflates one fixed layout and wraps its views in an immutable holder: a ConstraintLayout root,
 * an ImageView and three TextViews. Both inflate overloads lead into bind. bind looks up each
 * required child by id and either builds the holder or throws, naming the first absent view.
 * Callers then read the public fields or call getRoot.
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

public final class DialogExitAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView messageTv2;

  @NonNull
  public final TextView positiveTv;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so each field
   * is set once and is never null.
   */
  private DialogExitAnswerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView messageTv, @NonNull TextView messageTv2, @NonNull TextView positiveTv) {
    this.rootView = rootView;
    this.icon = icon;
    this.messageTv = messageTv;
    this.messageTv2 = messageTv2;
    this.positiveTv = positiveTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout's own root rather than the
    // parent. Attaching is done by hand below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(2131624244, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitAnswerBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup fails and control breaks out of the
    // labeled block, id still holds the missing view's id.
    int id;
    missingId: {
      id = 2131427857;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.content;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = 2131429975;
      TextView messageTv2 = ViewBindings.findChildViewById(rootView, id);
      if (messageTv2 == null) {
        break missingId;
      }

      id = 2131430111;
      TextView positiveTv = ViewBindings.findChildViewById(rootView, id);
      if (positiveTv == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new DialogExitAnswerBinding((ConstraintLayout) rootView, icon, messageTv, messageTv2,
          positiveTv);
    }
    // Lookups run in a fixed order, so if both icon and messageTv are absent, only icon's resource
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
