/*
 * Binds the three AppCompatTextViews of the dialog_stop_operate_hide layout to typed fields.
 * Callers go through an inflate overload, which inflates the layout and hands the root to bind.
 * bind resolves cancelTv, stopTitleTv and stopTv in that order and builds the binding only when
 * all three exist; otherwise it throws, naming the first one missing. getRoot gives back the
 * ConstraintLayout root.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class DialogStopOperateHideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final AppCompatTextView stopTitleTv;

  @NonNull
  public final AppCompatTextView stopTv;

  private DialogStopOperateHideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelTv, @NonNull AppCompatTextView stopTitleTv,
      @NonNull AppCompatTextView stopTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.stopTitleTv = stopTitleTv;
    this.stopTv = stopTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStopOperateHideBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStopOperateHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's own root rather than the parent. A
    // true attachToParent adds the root afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_stop_operate_hide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStopOperateHideBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cancelTv;
      AppCompatTextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.stopTitleTv;
      AppCompatTextView stopTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (stopTitleTv == null) {
        break missingId;
      }

      id = R.id.stopTv;
      AppCompatTextView stopTv = ViewBindings.findChildViewById(rootView, id);
      if (stopTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogStopOperateHideBinding((ConstraintLayout) rootView, cancelTv, stopTitleTv,
          stopTv);
    }
    // The message carries the full resource name, such as com.calculator.velrevel:id/stopTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
