/*
 * Binds the activity_lab_survery layout, whose root must be a LinearLayout, to typed references
 * for its back bar and its FrameLayout container. inflate builds the view tree and hands it to
 * bind, which finds both children by ID or throws a NullPointerException naming the first one
 * missing.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;

public final class ActivityLabSurveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackBarLayout backBar;

  /**
   * Only the FrameLayout itself is held; views later placed inside it are not tracked by this
   * binding.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityLabSurveryBinding(@NonNull LinearLayout rootView,
      @NonNull BackBarLayout backBar, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.backBar = backBar;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLabSurveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabSurveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is applied after inflation through addView, so the binding's root is always the
    // new view, never the parent.
    View root = inflater.inflate(R.layout.activity_lab_survery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLabSurveryBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a missing view breaks out with its own ID.
    int id;
    missingId: {
      id = R.id.back_bar;
      BackBarLayout backBar = ViewBindings.findChildViewById(rootView, id);
      if (backBar == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast is not guarded by a type test, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityLabSurveryBinding((LinearLayout) rootView, backBar, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
