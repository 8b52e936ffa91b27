/*
 * Binds the item_help_feedback_faq layout. The root ConstraintLayout itself serves as
 * contentLayout, and three children are found by id: an AppCompatImageView, a plain View and an
 * AppCompatTextView. Both inflate overloads lead to bind, which builds the instance only when all
 * three children are present. A missing child raises a NullPointerException naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class ItemHelpFeedbackFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView ivArrowRight;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvContent;

  private ItemHelpFeedbackFaqBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView ivArrowRight,
      @NonNull View line, @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivArrowRight = ivArrowRight;
    this.line = line;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpFeedbackFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpFeedbackFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout's own root and bind can cast
    // it. Attaching via addView requires a non-null parent.
    View root = inflater.inflate(R.layout.item_help_feedback_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpFeedbackFaqBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id set to the view that was not found.
    int id;
    missingId: {
      // contentLayout needs no lookup because it is the root itself. This cast runs first, so a
      // root of another type fails with ClassCastException before any id is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // id is first set here, so every break carries one of the three child ids and never one for
      // contentLayout. For example, if line is absent, ivArrowRight is found and the message names
      // line.
      id = R.id.ivArrowRight;
      AppCompatImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemHelpFeedbackFaqBinding((ConstraintLayout) rootView, contentLayout, ivArrowRight,
          line, tvContent);
    }
    // The message names the first missing id, e.g. "com.calculator.velrevel:id/line".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
