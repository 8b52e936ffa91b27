/*
 * Builds a holder for the help and feedback layout. inflate creates the view tree from a layout
 * resource and passes it to bind. bind looks up each required child by id and exposes the back
 * bar, recycler view and content layout alongside the ConstraintLayout root. Lookups run in a
 * fixed order, and the first one that finds nothing stops binding with an exception naming that
 * id's resource.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.views.BackBarLayout;

public final class ActivityHelpFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout contentLayout;

  private ActivityHelpFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backBar, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout contentLayout, @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.backBar = backBar;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the new view gets matching layout params; it is added to the
    // parent below, and only when the caller asks.
    View root = inflater.inflate(2131624000, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before every lookup so that after a break it still holds the failing id. If the
      // recycler view is missing, for example, id keeps the recycler view's value, not the back
      // bar's.
      id = 2131427602;
      BackBarLayout backBar = rootView.findViewById(id);
      if (backBar == null) {
        break missingId;
      }

      id = 2131429215;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131429247;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131430053;
      AppCompatTextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the layout's top element
      // to be a ConstraintLayout.
      return new ActivityHelpFeedbackBinding((ConstraintLayout) rootView, backBar, recyclerView,
          contentLayout, footerText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
