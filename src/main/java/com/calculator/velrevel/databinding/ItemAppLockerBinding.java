/*
 * Binds the item_app_locker layout, a ConstraintLayout row with an AppCompatCheckBox, two
 * AppCompatImageViews and an AppCompatTextView. inflate produces the row detached, attaches it on
 * request and hands it to bind. bind looks up checkbox, imageView, ivAppIcon and tvAppName in that
 * order and reports the first missing one by resource name. The returned object keeps these
 * references for the caller, and getRoot() gives the row itself.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class ItemAppLockerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView ivAppIcon;

  @NonNull
  public final AppCompatTextView tvAppName;

  private ItemAppLockerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatImageView ivAppIcon, @NonNull AppCompatTextView tvAppName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.imageView = imageView;
    this.ivAppIcon = ivAppIcon;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppLockerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppLockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the root during inflation; the view is attached below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_app_locker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppLockerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID set for the error message.
    int id;
    // Each step overwrites id before searching, so when the block is left early, id names exactly
    // the view that was not found.
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      AppCompatImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      AppCompatTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      // All four children were found; the cast requires the root to be a ConstraintLayout.
      return new ItemAppLockerBinding((ConstraintLayout) rootView, checkbox, imageView, ivAppIcon,
          tvAppName);
    }
    // getResourceName throws Resources.NotFoundException instead if the ID is not a known
    // resource. Otherwise the message carries the full name, ending in id/tvAppName when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
