/*
 * Binds layout_answer_lead_bottom, a RelativeLayout holding an open-new-space text view, an "or"
 * label and a plain view named as a line. inflate builds the tree, and bind finds the three
 * children by ID. bind produces a complete binding or throws with the first missing resource name.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class LayoutAnswerLeadBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvOpenNewSpace;

  @NonNull
  public final AppCompatTextView tvOr;

  /**
   * Held only as a View, so callers get no methods specific to any subtype for it.
   */
  @NonNull
  public final View viewOrLine;

  private LayoutAnswerLeadBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tvOpenNewSpace, @NonNull AppCompatTextView tvOr,
      @NonNull View viewOrLine) {
    this.rootView = rootView;
    this.tvOpenNewSpace = tvOpenNewSpace;
    this.tvOr = tvOr;
    this.viewOrLine = viewOrLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnswerLeadBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnswerLeadBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but attaching is done separately so that bind gets
    // the inflated root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_answer_lead_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnswerLeadBottomBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // The children are checked in the order tvOpenNewSpace, tvOr, viewOrLine, and a binding is
      // made only if all three are found.
      id = R.id.tvOpenNewSpace;
      AppCompatTextView tvOpenNewSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenNewSpace == null) {
        break missingId;
      }

      id = R.id.tvOr;
      AppCompatTextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.viewOrLine;
      View viewOrLine = ViewBindings.findChildViewById(rootView, id);
      if (viewOrLine == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout, matching the return type of getRoot.
      return new LayoutAnswerLeadBottomBinding((RelativeLayout) rootView, tvOpenNewSpace, tvOr,
          viewOrLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
