/*
 * Wraps the item_special_video layout, a LinearLayout root holding a plain View, a RadioButton and
 * three TextViews, in a holder with one final field per child. The inflate overloads create the
 * tree from the layout resource and hand it to bind. bind checks the five ids in declaration order
 * and either builds the holder or throws with the first id it did not find. getRoot gives back the
 * LinearLayout so callers can attach or recycle the row.
 */
package com.calculator.velrevel.databinding;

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

import com.calculator.velrevel.R;

public final class ItemSpecialVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private ItemSpecialVideoBinding(@NonNull LinearLayout rootView, @NonNull View lineView,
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
  public static ItemSpecialVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without layout params from a parent, so
    // the caller must attach it and size it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params for that
    // parent type while the root stays unattached. The manual addView below attaches it only on
    // request, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_special_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialVideoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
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

      // radioButton is looked up third, so a missing radio button is only reported when lineView
      // and qualityTv were both found.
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

      // The cast only succeeds when the layout's root is a LinearLayout, which matches the type
      // getRoot returns.
      return new ItemSpecialVideoBinding((LinearLayout) rootView, lineView, qualityTv, radioButton,
          sizeTv, typeTv);
    }
    // If sizeTv were the first id not found, id still holds R.id.sizeTv, and the thrown message
    // ends in its entry name, id/sizeTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
