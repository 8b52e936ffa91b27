/*
 * Holds the three child views of the activity_full_disk layout, two text views and an image, plus
 * its ConstraintLayout root. inflate builds the tree, and bind finds closeBt, desTv and fullIv in
 * that order. bind throws for the first view that is absent; otherwise it returns a binding with
 * all three set.
 */
package com.calculator.velrevel.databinding;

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

import com.calculator.velrevel.R;

public final class ActivityFullDiskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView closeBt;

  @NonNull
  public final AppCompatTextView desTv;

  @NonNull
  public final AppCompatImageView fullIv;

  private ActivityFullDiskBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView closeBt, @NonNull AppCompatTextView desTv,
      @NonNull AppCompatImageView fullIv) {
    this.rootView = rootView;
    this.closeBt = closeBt;
    this.desTv = desTv;
    this.fullIv = fullIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullDiskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not placed in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullDiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_full_disk, parent, false);
    // parent must be non-null here; above, it is used only for layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullDiskBinding bind(@NonNull View rootView) {
    // The first view that cannot be found ends the lookup and is reported by its id.
    int id;
    // With three lookups, the exception can name only closeBt, desTv or fullIv. If desTv is
    // absent, id is R.id.desTv and fullIv is never searched.
    missingId: {
      id = R.id.closeBt;
      AppCompatTextView closeBt = ViewBindings.findChildViewById(rootView, id);
      if (closeBt == null) {
        break missingId;
      }

      id = R.id.desTv;
      AppCompatTextView desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.fullIv;
      AppCompatImageView fullIv = ViewBindings.findChildViewById(rootView, id);
      if (fullIv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityFullDiskBinding((ConstraintLayout) rootView, closeBt, desTv, fullIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
