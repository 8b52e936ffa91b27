package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.hideu.magicam.view.photo.photoview.PhotoView;
import com.calculator.velrevel.views.BackBarLayout;

/**
 * Holds the views of activity_preview_img_in_rectcle. Every field is non-null once bind returns,
 * because a missing view throws instead of leaving a null field.
 */
public final class ActivityPreviewImgInRectcleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backLayout;

  @NonNull
  public final LinearLayout recycleMenuParent;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvRestore;

  private ActivityPreviewImgInRectcleBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backLayout, @NonNull LinearLayout recycleMenuParent,
      @NonNull PhotoView photoView, @NonNull TextView tvDelete, @NonNull TextView tvRestore) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.recycleMenuParent = recycleMenuParent;
    this.photoView = photoView;
    this.tvDelete = tvDelete;
    this.tvRestore = tvRestore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewImgInRectcleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewImgInRectcleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attaching is
    // left to addView below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_preview_img_in_rectcle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewImgInRectcleBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id most recently looked up, so a break reports the first missing view in
    // this lookup order.
    missingId: {
      id = R.id.backLayout;
      BackBarLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.llRecycleMenuParent;
      LinearLayout recycleMenuParent = ViewBindings.findChildViewById(rootView, id);
      if (recycleMenuParent == null) {
        break missingId;
      }

      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvRestore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ActivityPreviewImgInRectcleBinding((ConstraintLayout) rootView, backLayout,
          recycleMenuParent, photoView, tvDelete, tvRestore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
