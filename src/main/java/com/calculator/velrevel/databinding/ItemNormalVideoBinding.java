/*
 * Inflates or wraps the item_normal_video layout and exposes its ConstraintLayout root and eight
 * required child views as final fields. Both inflate overloads pass through bind, the only caller
 * of the private constructor, which looks each child up by id, stops at the first absent one and
 * throws a NullPointerException carrying that id's resource name. A returned binding therefore has
 * every child field filled.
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

public final class ItemNormalVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final ImageView editNameIv;

  /**
   * Typed as plain View, so any view class under id lineView satisfies the lookup.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final ImageView thumbnailIv;

  @NonNull
  public final TextView typeTv;

  private ItemNormalVideoBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull TextView durationTv, @NonNull ImageView editNameIv, @NonNull View lineView,
      @NonNull TextView nameTv, @NonNull TextView sizeTv, @NonNull ImageView thumbnailIv,
      @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.durationTv = durationTv;
    this.editNameIv = editNameIv;
    this.lineView = lineView;
    this.nameTv = nameTv;
    this.sizeTv = sizeTv;
    this.thumbnailIv = thumbnailIv;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNormalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNormalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the root; the parent only supplies layout
    // params, and addView below attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_normal_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNormalVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.checkbox;
      // Lookups run in field order, so if checkbox and typeTv are both absent the exception names
      // checkbox only, since the block is left at this first failure.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.durationTv;
      // The result is cast on assignment; a view under durationTv that is not a TextView throws
      // ClassCastException instead of the missing-view error.
      TextView durationTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.editNameIv;
      ImageView editNameIv = ViewBindings.findChildViewById(rootView, id);
      if (editNameIv == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.sizeTv;
      TextView sizeTv = ViewBindings.findChildViewById(rootView, id);
      if (sizeTv == null) {
        break missingId;
      }

      id = R.id.thumbnailIv;
      ImageView thumbnailIv = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailIv == null) {
        break missingId;
      }

      id = R.id.typeTv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      return new ItemNormalVideoBinding((ConstraintLayout) rootView, checkbox, durationTv,
          editNameIv, lineView, nameTv, sizeTv, thumbnailIv, typeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
