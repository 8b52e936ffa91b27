/*
 * Binds the item_grant layout to seven required children. Two of them, bottomLine and topLine, are
 * exposed as nested LineBinding objects rather than plain views. bind looks up each id in order;
 * for the two lines it passes the found child view to LineBinding.bind and stores the returned
 * binding. Both inflate overloads end in bind. Any missing id ends in a NullPointerException with
 * that id's resource name.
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

public final class ItemGrantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding created by LineBinding.bind from the child view with id bottomLine. The raw
   * child view is not stored separately.
   */
  @NonNull
  public final LineBinding bottomLine;

  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final ImageView ivPermission;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LineBinding topLine;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final TextView tvPermissionDescription;

  private ItemGrantBinding(@NonNull ConstraintLayout rootView, @NonNull LineBinding bottomLine,
      @NonNull TextView btnOpen, @NonNull ImageView ivPermission, @NonNull ImageView ivRight,
      @NonNull LineBinding topLine, @NonNull TextView tvPermission,
      @NonNull TextView tvPermissionDescription) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.btnOpen = btnOpen;
    this.ivPermission = ivPermission;
    this.ivRight = ivRight;
    this.topLine = topLine;
    this.tvPermission = tvPermission;
    this.tvPermissionDescription = tvPermissionDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attachment at inflation keeps the returned view as the layout root that bind expects.
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_grant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrantBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id set to the view that was not found.
    int id;
    // The order decides both the reported id and how far binding goes. For example, if ivRight is
    // absent, bottomLine has already been wrapped and btnOpen and ivPermission have been found,
    // the break leaves id at R.id.ivRight, and topLine is never searched.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }
      // The child is wrapped right after its lookup. LineBinding.bind therefore runs on it even if
      // a later id turns out missing and this method then throws.
      LineBinding binding_bottomLine = LineBinding.bind(bottomLine);

      id = R.id.btnOpen;
      TextView btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.ivPermission;
      ImageView ivPermission = ViewBindings.findChildViewById(rootView, id);
      if (ivPermission == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }
      // Same wrapping for topLine. Only the resulting LineBinding reaches the constructor.
      LineBinding binding_topLine = LineBinding.bind(topLine);

      id = R.id.tvPermission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tvPermissionDescription;
      TextView tvPermissionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionDescription == null) {
        break missingId;
      }

      // The root cast runs last, after every lookup and both nested binds. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ItemGrantBinding((ConstraintLayout) rootView, binding_bottomLine, btnOpen,
          ivPermission, ivRight, binding_topLine, tvPermission, tvPermissionDescription);
    }
    // The message names the first missing id in full, e.g. "com.calculator.velrevel:id/btnOpen".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
