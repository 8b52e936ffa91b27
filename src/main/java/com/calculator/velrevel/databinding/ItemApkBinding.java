/*
 * Binds the item_apk layout, a ConstraintLayout row holding a CheckBox, a Group, an icon, two
 * TextViews, two plain Views and an embedded title layout. Both inflate overloads inflate
 * detached, optionally add the root to the parent, and then call bind. bind looks the children up
 * one by one in declaration order and throws on the first ID it cannot find. The embedded title
 * becomes an ItemAllFileTitleBinding through that class's own bind, so the header follows the same
 * lookup rules as the row.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class ItemApkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelected;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Nested binding for the included title layout; its CheckBox and TextView are reached through
   * this object, not as fields of this class.
   */
  @NonNull
  public final ItemAllFileTitleBinding layoutTitle;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewPlaceHolder;

  private ItemApkBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbSelected,
      @NonNull Group groupContent, @NonNull ImageView ivIcon,
      @NonNull ItemAllFileTitleBinding layoutTitle, @NonNull TextView tvSize,
      @NonNull TextView tvTitle, @NonNull View viewBg, @NonNull View viewPlaceHolder) {
    this.rootView = rootView;
    this.cbSelected = cbSelected;
    this.groupContent = groupContent;
    this.ivIcon = ivIcon;
    this.layoutTitle = layoutTitle;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
    this.viewPlaceHolder = viewPlaceHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from that
    // parent. It is added only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_apk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApkBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID set for the error message.
    int id;
    missingId: {
      id = R.id.cbSelected;
      CheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }

      id = R.id.groupContent;
      Group groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      // Only the container of the included layout is checked here; its inner views are validated
      // by ItemAllFileTitleBinding.bind on the next line.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // If the title layout lacks one of its own children, this call throws its own
      // NullPointerException naming that inner ID, before tvSize and the later views are looked
      // up.
      ItemAllFileTitleBinding binding_layoutTitle = ItemAllFileTitleBinding.bind(layoutTitle);

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.viewPlaceHolder;
      View viewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceHolder == null) {
        break missingId;
      }

      // The cast assumes item_apk has a ConstraintLayout root. A different root type throws
      // ClassCastException here, and only after every child has been found.
      return new ItemApkBinding((ConstraintLayout) rootView, cbSelected, groupContent, ivIcon,
          binding_layoutTitle, tvSize, tvTitle, viewBg, viewPlaceHolder);
    }
    // Example: if cbSelected and groupContent are found but ivIcon is not, id still holds
    // R.id.ivIcon, so the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
