/*
 * Holds typed references to the views of the dialog_survey_launcher layout, rooted in a
 * RelativeLayout: an AppCompatButton, two ImageViews and two TextViews. inflate creates the tree
 * and hands its root to bind, which finds the five ids in turn and calls the private constructor
 * only after all are present. getRoot returns the RelativeLayout so callers can add or show it.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class DialogSurveyLauncherBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnTakeIt;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private DialogSurveyLauncherBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnTakeIt, @NonNull ImageView img, @NonNull ImageView ivClose,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnTakeIt = btnTakeIt;
    this.img = img;
    this.ivClose = ivClose;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSurveyLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSurveyLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the layout's own top view. When attachToParent is
    // true the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_survey_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSurveyLauncherBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Checked in the order btnTakeIt, img, ivClose, tvSubTitle, tvTitle; the first missing one
    // ends the block, and its id is the one reported.
    missingId: {
      id = R.id.btnTakeIt;
      AppCompatButton btnTakeIt = ViewBindings.findChildViewById(rootView, id);
      if (btnTakeIt == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new DialogSurveyLauncherBinding((RelativeLayout) rootView, btnTakeIt, img, ivClose,
          tvSubTitle, tvTitle);
    }
    // The message names the resource, for example com.calculator.velrevel:id/ivClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
