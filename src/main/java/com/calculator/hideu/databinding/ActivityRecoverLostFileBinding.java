/*
 * Ties a layout with a ConstraintLayout root to four of its child views: a back bar, an image view
 * and two text views. inflate inflates the layout and then calls bind, and bind may also be used
 * directly on a view inflated elsewhere. bind finds the four children by ID in order and either
 * returns a fully filled instance or throws, naming the first ID it could not find.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.hideu.R;
import com.calculator.velrevel.views.BackBarLayout;

public final class ActivityRecoverLostFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backLayout;

  @NonNull
  public final AppCompatImageView desIv;

  @NonNull
  public final AppCompatTextView desTv;

  @NonNull
  public final AppCompatTextView startBt;

  /**
   * Private, so only bind creates instances, after its null checks have passed.
   */
  private ActivityRecoverLostFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backLayout, @NonNull AppCompatImageView desIv,
      @NonNull AppCompatTextView desTv, @NonNull AppCompatTextView startBt) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.desIv = desIv;
    this.desTv = desTv;
    this.startBt = startBt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecoverLostFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecoverLostFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, so it returns the layout root; attaching,
    // if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_recover_lost_file, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecoverLostFileBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out skips the return and reaches the throw while id still holds the failed ID. For
    // example, a missing desTv stops the search before startBt, and the error names desTv.
    missingId: {
      id = R.id.backLayout;
      BackBarLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.desIv;
      AppCompatImageView desIv = ViewBindings.findChildViewById(rootView, id);
      if (desIv == null) {
        break missingId;
      }

      id = R.id.desTv;
      AppCompatTextView desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.startBt;
      AppCompatTextView startBt = ViewBindings.findChildViewById(rootView, id);
      if (startBt == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityRecoverLostFileBinding((ConstraintLayout) rootView, backLayout, desIv,
          desTv, startBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
