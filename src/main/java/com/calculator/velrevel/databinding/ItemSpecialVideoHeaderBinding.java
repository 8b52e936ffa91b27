/*
 * Wraps the item_special_video_header layout in a holder exposing two TextViews and two ImageViews
 * under a ConstraintLayout root. Both inflate overloads produce the tree and delegate to bind.
 * bind checks each required child id in a fixed order and throws with the resource name of the
 * first missing one, so a holder never contains null views.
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

public final class ItemSpecialVideoHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final ImageView editNameIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView thumbnailIv;

  /**
   * Reachable only from bind, which passes views it has already null-checked.
   */
  private ItemSpecialVideoHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView durationTv, @NonNull ImageView editNameIv, @NonNull TextView nameTv,
      @NonNull ImageView thumbnailIv) {
    this.rootView = rootView;
    this.durationTv = durationTv;
    this.editNameIv = editNameIv;
    this.nameTv = nameTv;
    this.thumbnailIv = thumbnailIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialVideoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached and has no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialVideoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only informs layout params here. Attaching is done by addView below when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_special_video_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialVideoHeaderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookup order is durationTv, editNameIv, nameTv, thumbnailIv. If nameTv and thumbnailIv
      // were both absent, only nameTv would be named in the exception, because the block exits at
      // the first null.
      id = R.id.durationTv;
      TextView durationTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.editNameIv;
      ImageView editNameIv = ViewBindings.findChildViewById(rootView, id);
      if (editNameIv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.thumbnailIv;
      ImageView thumbnailIv = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailIv == null) {
        break missingId;
      }

      // Casting here expects the layout root to be a ConstraintLayout, matching getRoot's return
      // type.
      return new ItemSpecialVideoHeaderBinding((ConstraintLayout) rootView, durationTv, editNameIv,
          nameTv, thumbnailIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
