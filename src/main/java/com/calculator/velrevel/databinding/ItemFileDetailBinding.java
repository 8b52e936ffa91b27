/*
 * Wraps a view tree inflated from the item_file_detail layout and holds direct references to eight
 * required child views, so callers need no further lookups. Both inflate overloads create the tree
 * and hand it to bind. bind finds each child by id, checks that none is missing, and only then
 * builds the instance through the private constructor. A caller that already holds an inflated
 * tree can call bind directly. All fields are final and set once.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class ItemFileDetailBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot. It is the same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group group;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final TextView tvFileDimension;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final View viewDivider;

  private ItemFileDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull Guideline guideLine, @NonNull TextView tvFileDimension,
      @NonNull TextView tvFileName, @NonNull TextView tvFileSize, @NonNull TextView tvType,
      @NonNull TextView tvValue, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.group = group;
    this.guideLine = guideLine;
    this.tvFileDimension = tvFileDimension;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvType = tvType;
    this.tvValue = tvValue;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no parent-derived layout params, and it is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because inflating with attachment returns the
    // parent rather than the layout's own root, and bind needs that root. The parent, when given,
    // still supplies layout params, and addView attaches afterwards. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_file_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileDetailBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id set to the view that was not found.
    int id;
    // Lookups run in a fixed order and stop at the first absent view. For example, if tvFileName
    // is absent, then group, guideLine and tvFileDimension are found, id holds R.id.tvFileName at
    // the break, and tvFileSize and the later views are never searched.
    missingId: {
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.tvFileDimension;
      TextView tvFileDimension = ViewBindings.findChildViewById(rootView, id);
      if (tvFileDimension == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast runs only after all eight children are found. A root that is not a
      // ConstraintLayout therefore fails here with ClassCastException, not with the missing-view
      // exception.
      return new ItemFileDetailBinding((ConstraintLayout) rootView, group, guideLine,
          tvFileDimension, tvFileName, tvFileSize, tvType, tvValue, viewDivider);
    }
    // getResourceName yields a full name such as "com.calculator.velrevel:id/tvValue", which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
