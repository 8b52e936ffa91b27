/*
 * Binds the browser2_item_normal_video layout, a ConstraintLayout holding eight required children,
 * to public final fields. inflate builds the tree and hands the root to bind, which resolves the
 * children one by one and constructs the binding only when all eight are present. Any lookup that
 * returns null aborts with a NullPointerException carrying the resource name of that view's ID.
 */
package com.renrafen.velrevel.browser.databinding;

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

import com.renrafen.velrevel.browser.R;

public final class Browser2ItemNormalVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final ImageView editNameIv;

  /**
   * Typed as a plain View, so the layout can use any widget class under the lineView ID without
   * breaking the lookup.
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

  private Browser2ItemNormalVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull TextView durationTv, @NonNull ImageView editNameIv,
      @NonNull View lineView, @NonNull TextView nameTv, @NonNull TextView sizeTv,
      @NonNull ImageView thumbnailIv, @NonNull TextView typeTv) {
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
  public static Browser2ItemNormalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Browser2ItemNormalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the return value is the item's own root; attaching, if
    // requested, is the addView call below. That addView call expects parent to be non-null.
    View root = inflater.inflate(R.layout.browser2_item_normal_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Browser2ItemNormalVideoBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order, and the first one that returns null jumps past the
    // return with id set to the failed ID. If both sizeTv and typeTv were missing, only sizeTv
    // would be reported, because its check comes first.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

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

      // Reached only when all eight lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout.
      return new Browser2ItemNormalVideoBinding((ConstraintLayout) rootView, checkbox, durationTv,
          editNameIv, lineView, nameTv, sizeTv, thumbnailIv, typeTv);
    }
    // Uses id, which holds the last ID tried, so the message always matches the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
