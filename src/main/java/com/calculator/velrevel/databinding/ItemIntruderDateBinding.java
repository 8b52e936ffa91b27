/*
 * Inflates or wraps the item_intruder_date layout and keeps its ConstraintLayout root with two
 * required children. Each inflate overload ends in bind, the only caller of the private
 * constructor, which checks the children in order and throws for the first one absent.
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

public final class ItemIntruderDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from id intrudeDateView; the field name differs from the id name.
   */
  @NonNull
  public final AppCompatTextView intruderDate;

  /**
   * Bound from id letterView and typed as plain View, so any view class under that id is accepted.
   */
  @NonNull
  public final View letter;

  private ItemIntruderDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView intruderDate, @NonNull View letter) {
    this.rootView = rootView;
    this.intruderDate = intruderDate;
    this.letter = letter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntruderDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntruderDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent only supplies layout params and addView below
    // attaches on request.
    View root = inflater.inflate(R.layout.item_intruder_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntruderDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.intrudeDateView;
      AppCompatTextView intruderDate = ViewBindings.findChildViewById(rootView, id);
      if (intruderDate == null) {
        break missingId;
      }

      id = R.id.letterView;
      View letter = ViewBindings.findChildViewById(rootView, id);
      if (letter == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new ItemIntruderDateBinding((ConstraintLayout) rootView, intruderDate, letter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
