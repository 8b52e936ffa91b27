/*
 * Inflates a one-image item layout and checks that its image child is present before wrapping the
 * root frame. The inflate overloads inflate without attaching, add the view to the parent only on
 * request, and then hand the root to bind. bind looks up the child by id and throws
 * NullPointerException naming any missing resource.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ItemAdjustLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemAdjustLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdjustLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdjustLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so attachToParent alone decides
    // whether addView runs below.
    View root = inflater.inflate(2131624336, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdjustLayoutBinding bind(@NonNull View rootView) {
    int id = 2131427462;
    ImageView imageView = rootView.findViewById(id);
    if (imageView == null) {
      // getResourceName turns the numeric id into a readable name for the error message.
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }

    // The cast requires the inflated root to be a FrameLayout; any other root type throws
    // ClassCastException here.
    return new ItemAdjustLayoutBinding((FrameLayout) rootView, imageView);
  }
}
