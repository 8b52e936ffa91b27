/*
 * Binds dialog_guide_choose_launcher: a ConstraintLayout root holding a LottieAnimationView, an
 * AppCompatButton and three TextViews. inflate builds the tree and calls bind. bind resolves each
 * child by id in order and returns a full binding only when all five are present; otherwise it
 * throws, naming the first id it could not find. The fields are named apart from their ids, and
 * bind holds the mapping.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calculator.velrevel.R;

public final class DialogGuideChooseLauncherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Filled from R.id.tvGoToSet even though that id carries a tv prefix; the layout must place an
   * AppCompatButton there.
   */
  @NonNull
  public final AppCompatButton goToSetButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView maybeLaterText;

  /**
   * Private; all five references are verified by bind before this runs.
   */
  private DialogGuideChooseLauncherBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull AppCompatButton goToSetButton,
      @NonNull TextView contentText, @NonNull TextView titleText,
      @NonNull TextView maybeLaterText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.goToSetButton = goToSetButton;
    this.contentText = contentText;
    this.titleText = titleText;
    this.maybeLaterText = maybeLaterText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideChooseLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root keeps no parent-derived layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideChooseLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so attachToParent set to true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.dialog_guide_choose_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideChooseLauncherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Order: lottieView, tvGoToSet, tvGuideContent, tvGuideTitle, tvMaybeLatter. The first null
      // stops the checks, so later absent views go unreported.
      id = R.id.lottieView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.tvGoToSet;
      // Assigning the generic result to AppCompatButton casts it, so a plain TextView at this id
      // throws ClassCastException rather than the missing-view error.
      AppCompatButton goToSetButton = ViewBindings.findChildViewById(rootView, id);
      if (goToSetButton == null) {
        break missingId;
      }

      id = R.id.tvGuideContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvGuideTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The id is spelled tvMaybeLatter while the field is maybeLaterText; both names must stay
      // matched to the layout and the callers respectively.
      id = R.id.tvMaybeLatter;
      TextView maybeLaterText = ViewBindings.findChildViewById(rootView, id);
      if (maybeLaterText == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's ConstraintLayout root.
      return new DialogGuideChooseLauncherBinding((ConstraintLayout) rootView, animationView,
          goToSetButton, contentText, titleText, maybeLaterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
