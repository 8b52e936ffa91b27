/*
 * Binds the rating dialog layout R.layout.dialog_rate_us and exposes its submit button, face
 * image, five animated star views, end image, container and three text views. Both inflate
 * overloads create the tree and pass the root to bind, which requires each of the twelve children
 * to be present. The five star fields are LottieAnimationView, so those ids must belong to Lottie
 * views in the layout. Each field is assigned once in the private constructor, so a binding never
 * has a missing child.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calculator.velrevel.R;

public final class DialogRateUsBinding implements ViewBinding {
  /**
   * Top-level RelativeLayout of the dialog, available through getRoot and cast to that type in
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatImageView ivFace;

  /**
   * Five star fields share the LottieAnimationView type, while ivStarEnd is a plain ImageView and
   * so is not among them.
   */
  @NonNull
  public final LottieAnimationView ivFifthStar;

  @NonNull
  public final LottieAnimationView ivFirstStar;

  @NonNull
  public final LottieAnimationView ivFourthStar;

  @NonNull
  public final LottieAnimationView ivSecondStar;

  @NonNull
  public final ImageView ivStarEnd;

  @NonNull
  public final LottieAnimationView ivThreeStar;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the order bind looks them up in, which sorts them by id name rather than by
   * star position.
   */
  private DialogRateUsBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnSubmit,
      @NonNull AppCompatImageView ivFace, @NonNull LottieAnimationView ivFifthStar,
      @NonNull LottieAnimationView ivFirstStar, @NonNull LottieAnimationView ivFourthStar,
      @NonNull LottieAnimationView ivSecondStar, @NonNull ImageView ivStarEnd,
      @NonNull LottieAnimationView ivThreeStar, @NonNull LinearLayout linearLayout,
      @NonNull TextView tvCancel, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivFace = ivFace;
    this.ivFifthStar = ivFifthStar;
    this.ivFirstStar = ivFirstStar;
    this.ivFourthStar = ivFourthStar;
    this.ivSecondStar = ivSecondStar;
    this.ivStarEnd = ivStarEnd;
    this.ivThreeStar = ivThreeStar;
    this.linearLayout = linearLayout;
    this.tvCancel = tvCancel;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, when present, only shapes layout
    // params, and addView below attaches when the flag is true.
    View root = inflater.inflate(R.layout.dialog_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateUsBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups stop at the first absent id.
      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ivFace;
      AppCompatImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      // Because ids are checked in name order, ivFifthStar is looked up before ivFirstStar; if
      // both are missing, the error names ivFifthStar.
      id = R.id.ivFifthStar;
      LottieAnimationView ivFifthStar = ViewBindings.findChildViewById(rootView, id);
      if (ivFifthStar == null) {
        break missingId;
      }

      id = R.id.ivFirstStar;
      LottieAnimationView ivFirstStar = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstStar == null) {
        break missingId;
      }

      id = R.id.ivFourthStar;
      LottieAnimationView ivFourthStar = ViewBindings.findChildViewById(rootView, id);
      if (ivFourthStar == null) {
        break missingId;
      }

      id = R.id.ivSecondStar;
      LottieAnimationView ivSecondStar = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondStar == null) {
        break missingId;
      }

      id = R.id.ivStarEnd;
      ImageView ivStarEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivStarEnd == null) {
        break missingId;
      }

      id = R.id.ivThreeStar;
      LottieAnimationView ivThreeStar = ViewBindings.findChildViewById(rootView, id);
      if (ivThreeStar == null) {
        break missingId;
      }

      // Typed as LinearLayout, so an id of that name on any other container class will not match
      // this field's type.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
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

      // Reached only after all twelve lookups have succeeded; a root that is not a RelativeLayout
      // throws ClassCastException.
      return new DialogRateUsBinding((RelativeLayout) rootView, btnSubmit, ivFace, ivFifthStar,
          ivFirstStar, ivFourthStar, ivSecondStar, ivStarEnd, ivThreeStar, linearLayout, tvCancel,
          tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The prefix is joined to the full resource name of whichever id stopped the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
