/*
 * Binds a fragment layout to typed references: a ConstraintLayout root plus a LinearLayoutCompat,
 * a BackBarLayout, two AppCompatTextViews and a TextView. The inflate overloads inflate the layout
 * resource and pass its root to bind. bind looks up each child by id, then either builds the
 * binding or throws.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.views.BackBarLayout;

public final class FragmentSeucritySelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat content;

  @NonNull
  public final BackBarLayout back;

  @NonNull
  public final AppCompatTextView first;

  @NonNull
  public final AppCompatTextView second;

  @NonNull
  public final TextView third;

  /**
   * Private, and only bind calls it, after all five lookups succeed, so no field is ever null.
   */
  private FragmentSeucritySelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat content, @NonNull BackBarLayout back,
      @NonNull AppCompatTextView first, @NonNull AppCompatTextView second,
      @NonNull TextView third) {
    this.rootView = rootView;
    this.content = content;
    this.back = back;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeucritySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeucritySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent is never attached here; the root is added manually below instead. This means a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(2131624395, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeucritySelectBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    // A failed lookup breaks out of this block to the error path, with id still holding the failed
    // id. Success returns from inside the block.
    missingId: {
      id = 2131428752;
      LinearLayoutCompat content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131429131;
      BackBarLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = 2131429132;
      AppCompatTextView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = 2131429133;
      AppCompatTextView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = 2131429134;
      TextView third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentSeucritySelectBinding((ConstraintLayout) rootView, content, back, first,
          second, third);
    }
    // Lookups stop at the first miss, so only one name is reported. If both content and back are
    // missing, only the content id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
