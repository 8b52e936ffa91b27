/*
 * Binds a view tree from the item_files_selected layout to seven required children, exposed as
 * public final fields; they include a CheckBox and a RoundCornerImageView. Either inflate overload
 * ends in bind, which searches rootView for each id in declaration order. It builds the instance
 * only when every child is present. When a lookup fails, the id reached so far is turned into its
 * resource name for the thrown NullPointerException. Instances share no state.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.RoundCornerImageView;

public final class ItemFilesSelectedBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns this ConstraintLayout itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelected;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RoundCornerImageView ivThumbnail;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvVideoDuration;

  private ItemFilesSelectedBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbSelected,
      @NonNull ImageView imageView, @NonNull RoundCornerImageView ivThumbnail,
      @NonNull View lineDivider, @NonNull TextView tvFileName, @NonNull TextView tvFileSize,
      @NonNull TextView tvVideoDuration) {
    this.rootView = rootView;
    this.cbSelected = cbSelected;
    this.imageView = imageView;
    this.ivThumbnail = ivThumbnail;
    this.lineDivider = lineDivider;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvVideoDuration = tvVideoDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilesSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment. The resulting root is detached and
    // left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilesSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so bind always receives the layout's root and
    // not the parent. The parent, when given, only informs layout params, and addView below does
    // the attaching. A null parent with attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.item_files_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilesSelectedBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id set to the view that was not found.
    int id;
    // Each step reassigns id before searching, so at any break id names exactly the view that
    // failed. For example, with imageView absent, only cbSelected has been found and id equals
    // R.id.imageView.
    missingId: {
      id = R.id.cbSelected;
      CheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      // The result is typed as RoundCornerImageView by assignment from the generic lookup. A view
      // with this id but of another type would fail with ClassCastException.
      RoundCornerImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.lineDivider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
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

      id = R.id.tvVideoDuration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      // All seven children were found by this point. The root cast happens last, so a root that is
      // not a ConstraintLayout surfaces as ClassCastException.
      return new ItemFilesSelectedBinding((ConstraintLayout) rootView, cbSelected, imageView,
          ivThumbnail, lineDivider, tvFileName, tvFileSize, tvVideoDuration);
    }
    // The message carries the full resource name, e.g. "com.calculator.velrevel:id/cbSelected", not
    // the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
