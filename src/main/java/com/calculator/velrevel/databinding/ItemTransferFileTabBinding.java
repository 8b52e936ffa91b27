/*
 * Binds one item_transfer_file_tab view, a LinearLayout holding an icon image and a text label.
 * inflate creates the tree and passes it to bind, which finds both children and then builds the
 * binding, or throws naming the first absent id.
 */
package com.calculator.velrevel.databinding;

import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

/**
 * 传输文件标签项（图标 + 文字）。
 */
public final class ItemTransferFileTabBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootLayout;

  /**
   * Bound from the id iv, although the field is named icon.
   */
  @androidx.annotation.NonNull
  public final android.widget.ImageView icon;

  /**
   * Bound from the id tv, although the field is named text.
   */
  @androidx.annotation.NonNull
  public final android.widget.TextView text;

  private ItemTransferFileTabBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootLayout,
      @androidx.annotation.NonNull android.widget.ImageView icon, @androidx.annotation.NonNull android.widget.TextView text) {
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootLayout;
  }

  @androidx.annotation.NonNull
  public static ItemTransferFileTabBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemTransferFileTabBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    android.view.View root = inflater.inflate(R.layout.item_transfer_file_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast throws ClassCastException. The id iv is checked
   * before tv, so if both are absent the message names iv.
   */
  @androidx.annotation.NonNull
  public static ItemTransferFileTabBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block and is reported by name.
    int id;
    missingId: {
      id = R.id.iv;
      android.widget.ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv;
      android.widget.TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemTransferFileTabBinding((android.widget.LinearLayout) rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
