/*
 * Gives typed access to the six views of the dialog_check_lost_file layout, including a Lottie
 * animation view and a ConstraintLayout Group. The inflate overloads and bind share one path. bind
 * looks up each id in order and either builds the holder with all six views or throws a
 * NullPointerException naming the first absent id.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calculator.velrevel.R;

public final class DialogCheckLostFileBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; getRoot hands it out unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView doneBt;

  @NonNull
  public final Group doneGroup;

  @NonNull
  public final AppCompatImageView doneIv;

  @NonNull
  public final AppCompatTextView doneTv;

  @NonNull
  public final LottieAnimationView loadingIv;

  @NonNull
  public final AppCompatTextView pathTv;

  private DialogCheckLostFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView doneBt, @NonNull Group doneGroup,
      @NonNull AppCompatImageView doneIv, @NonNull AppCompatTextView doneTv,
      @NonNull LottieAnimationView loadingIv, @NonNull AppCompatTextView pathTv) {
    this.rootView = rootView;
    this.doneBt = doneBt;
    this.doneGroup = doneGroup;
    this.doneIv = doneIv;
    this.doneTv = doneTv;
    this.loadingIv = loadingIv;
    this.pathTv = pathTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckLostFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckLostFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent provide layout params without adding the
    // view; the add happens below only when asked for.
    View root = inflater.inflate(R.layout.dialog_check_lost_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckLostFileBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any lookup failure breaks out with id still set to the view that was not
    // found, skipping the constructor call.
    missingId: {
      id = R.id.doneBt;
      AppCompatTextView doneBt = ViewBindings.findChildViewById(rootView, id);
      if (doneBt == null) {
        break missingId;
      }

      id = R.id.doneGroup;
      Group doneGroup = ViewBindings.findChildViewById(rootView, id);
      if (doneGroup == null) {
        break missingId;
      }

      id = R.id.doneIv;
      AppCompatImageView doneIv = ViewBindings.findChildViewById(rootView, id);
      if (doneIv == null) {
        break missingId;
      }

      id = R.id.doneTv;
      AppCompatTextView doneTv = ViewBindings.findChildViewById(rootView, id);
      if (doneTv == null) {
        break missingId;
      }

      id = R.id.loadingIv;
      LottieAnimationView loadingIv = ViewBindings.findChildViewById(rootView, id);
      if (loadingIv == null) {
        break missingId;
      }

      id = R.id.pathTv;
      AppCompatTextView pathTv = ViewBindings.findChildViewById(rootView, id);
      if (pathTv == null) {
        break missingId;
      }

      // All six lookups succeeded; the cast repeats the root-type requirement and throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new DialogCheckLostFileBinding((ConstraintLayout) rootView, doneBt, doneGroup, doneIv,
          doneTv, loadingIv, pathTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
