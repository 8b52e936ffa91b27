/*
 * Binds the browser2_item_special_video_header layout, a ConstraintLayout with four required
 * children: two TextViews and two ImageViews. Inflation goes through the two inflate overloads
 * into bind, which searches for each child ID and builds the binding only when none is missing.
 * The first absent view causes a NullPointerException whose message names that view's resource.
 */
package com.renrafen.velrevel.browser.databinding;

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

import com.renrafen.velrevel.browser.R;

public final class Browser2ItemSpecialVideoHeaderBinding implements ViewBinding {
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

  private Browser2ItemSpecialVideoHeaderBinding(@NonNull ConstraintLayout rootView,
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
  public static Browser2ItemSpecialVideoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Browser2ItemSpecialVideoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the new root, not the parent, is what bind receives.
    // Attaching happens next only if requested.
    View root = inflater.inflate(R.layout.browser2_item_special_video_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Browser2ItemSpecialVideoHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The order here decides which ID is reported when several are missing. durationTv is checked
    // first, so its absence is reported even if thumbnailIv is also missing.
    missingId: {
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

      // Built only after all four lookups return non-null. The cast demands a ConstraintLayout
      // root.
      return new Browser2ItemSpecialVideoHeaderBinding((ConstraintLayout) rootView, durationTv,
          editNameIv, nameTv, thumbnailIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
