/*
 * Gives typed access to the five required children of the browser2_item_special_video layout under
 * its LinearLayout root. An instance comes only from bind, reached directly or through inflate.
 * bind checks lineView, qualityTv, radioButton, sizeTv and typeTv in that order and refuses to
 * build a binding when any is absent.
 */
package com.renrafen.velrevel.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrafen.velrevel.browser.R;

public final class Browser2ItemSpecialVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as View, so any widget type with this ID satisfies the lookup.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView qualityTv;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final TextView typeTv;

  private Browser2ItemSpecialVideoBinding(@NonNull LinearLayout rootView, @NonNull View lineView,
      @NonNull TextView qualityTv, @NonNull RadioButton radioButton, @NonNull TextView sizeTv,
      @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.qualityTv = qualityTv;
    this.radioButton = radioButton;
    this.sizeTv = sizeTv;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Browser2ItemSpecialVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Browser2ItemSpecialVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached here. The root is added only when
    // attachToParent is true, and that path assumes parent is not null.
    View root = inflater.inflate(R.layout.browser2_item_special_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Browser2ItemSpecialVideoBinding bind(@NonNull View rootView) {
    int id;
    // Every step records its ID in id and then searches. On a null result, break skips the
    // remaining steps and the constructor, and the code after the block throws. For example, with
    // radioButton missing, lineView and qualityTv pass and the error names radioButton.
    missingId: {
      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.qualityTv;
      TextView qualityTv = ViewBindings.findChildViewById(rootView, id);
      if (qualityTv == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.sizeTv;
      TextView sizeTv = ViewBindings.findChildViewById(rootView, id);
      if (sizeTv == null) {
        break missingId;
      }

      id = R.id.typeTv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a differently rooted layout throws ClassCastException
      // here.
      return new Browser2ItemSpecialVideoBinding((LinearLayout) rootView, lineView, qualityTv,
          radioButton, sizeTv, typeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
