/*
 * Binds the activity_help_feedback layout, giving typed access to a back bar, a RecyclerView, a
 * RelativeLayout and a text view under a ConstraintLayout root. The inflate overloads build the
 * tree and pass it to bind. bind resolves the four children in order and either returns a complete
 * binding or throws for the first one that is absent.
 */
package com.calculator.velrevel.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;

public final class ActivityHelpFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backLayout;

  @NonNull
  public final RecyclerView recyclerViewFAQ;

  @NonNull
  public final RelativeLayout rlSendFeedback;

  @NonNull
  public final AppCompatTextView tvSendFeedback;

  /**
   * Used only by bind, once all four views are known to exist.
   */
  private ActivityHelpFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backLayout, @NonNull RecyclerView recyclerViewFAQ,
      @NonNull RelativeLayout rlSendFeedback, @NonNull AppCompatTextView tvSendFeedback) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.recyclerViewFAQ = recyclerViewFAQ;
    this.rlSendFeedback = rlSendFeedback;
    this.tvSendFeedback = tvSendFeedback;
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
    // If parent is given, it only shapes the root's layout parameters here; whether the root joins
    // parent depends on attachToParent just below.
    View root = inflater.inflate(R.layout.activity_help_feedback, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpFeedbackBinding bind(@NonNull View rootView) {
    // The first view that cannot be found ends the lookup and is reported by its id.
    int id;
    // If, say, rlSendFeedback is missing, the sequence breaks at the third step with id equal to
    // R.id.rlSendFeedback, and tvSendFeedback is never searched.
    missingId: {
      id = R.id.backLayout;
      BackBarLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewFAQ;
      RecyclerView recyclerViewFAQ = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFAQ == null) {
        break missingId;
      }

      id = R.id.rlSendFeedback;
      RelativeLayout rlSendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rlSendFeedback == null) {
        break missingId;
      }

      id = R.id.tvSendFeedback;
      AppCompatTextView tvSendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvSendFeedback == null) {
        break missingId;
      }

      // The root cast succeeds only when the layout's top element is a ConstraintLayout.
      return new ActivityHelpFeedbackBinding((ConstraintLayout) rootView, backLayout,
          recyclerViewFAQ, rlSendFeedback, tvSendFeedback);
    }
    // The message carries the resource name of the missing view rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
