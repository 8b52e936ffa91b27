/*
 * Gives typed access to the four required views of the fragment_lab_more_survey layout. The
 * inflate methods build the tree and pass its root to bind. bind looks up each view by id and
 * either builds the binding or throws a NullPointerException naming the first missing id.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class FragmentLabMoreSurveyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton finishBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * This field is filled from R.id.inputEt, not from an id named voteTx.
   */
  @NonNull
  public final EditText voteTx;

  /**
   * This field is filled from R.id.inputLayout, so it depends on that id and not on one matching
   * the field name.
   */
  @NonNull
  public final LinearLayout yesVoteLayout;

  private FragmentLabMoreSurveyBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton finishBtn, @NonNull TextView titleTv, @NonNull EditText voteTx,
      @NonNull LinearLayout yesVoteLayout) {
    this.rootView = rootView;
    this.finishBtn = finishBtn;
    this.titleTv = titleTv;
    this.voteTx = voteTx;
    this.yesVoteLayout = yesVoteLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLabMoreSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLabMoreSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching happens below, and only when
    // attachToParent is true, which also requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lab_more_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLabMoreSurveyBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing one can be reported by name.
    int id;
    // A null lookup breaks out to the error path; reaching the return means all four views were
    // found.
    missingId: {
      id = R.id.finishBtn;
      AppCompatButton finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.inputEt;
      EditText voteTx = ViewBindings.findChildViewById(rootView, id);
      if (voteTx == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      LinearLayout yesVoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (yesVoteLayout == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, or a ClassCastException follows.
      return new FragmentLabMoreSurveyBinding((FrameLayout) rootView, finishBtn, titleTv, voteTx,
          yesVoteLayout);
    }
    // id names the first view that was not found; for example, it is R.id.inputEt if only that
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
