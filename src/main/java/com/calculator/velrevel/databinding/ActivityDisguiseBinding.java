/*
 * Binds the activity_disguise layout: a ConstraintLayout root with a back bar, a RecyclerView and
 * two text views. bind resolves the four children by ID in declaration order. If any is absent, it
 * throws with the resource name of the first missing one, so a returned binding always has every
 * field set.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;

public final class ActivityDisguiseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Held as a plain TextView while tvConfirm is an AppCompatTextView; the declared type of each
   * variable decides which cast its lookup must pass.
   */
  @NonNull
  public final TextView tvChooseIcon;

  @NonNull
  public final AppCompatTextView tvConfirm;

  private ActivityDisguiseBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvChooseIcon, @NonNull AppCompatTextView tvConfirm) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.recyclerView = recyclerView;
    this.tvChooseIcon = tvChooseIcon;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisguiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisguiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachment, if requested, happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_disguise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisguiseBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    // id is updated before every lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.backLayout;
      BackBarLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvChooseIcon;
      TextView tvChooseIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseIcon == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only when all four children exist; the root must be a ConstraintLayout or the cast
      // throws.
      return new ActivityDisguiseBinding((ConstraintLayout) rootView, backLayout, recyclerView,
          tvChooseIcon, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
