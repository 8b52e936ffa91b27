/*
 * Holds typed references to the views of one dialog layout whose root is a LinearLayoutCompat.
 * Callers either inflate the layout through inflate, which always ends in bind, or pass an already
 * inflated root straight to bind. bind looks up six child views by ID in a fixed order and stops
 * at the first one it cannot find, throwing with that ID's resource name. An instance is built
 * only when every lookup succeeds, and it keeps the root plus four of the found views as public
 * fields.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class DialogProblemConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView subTitleText;

  @NonNull
  public final AppCompatTextView summaryText;

  private DialogProblemConfirmBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton button, @NonNull AppCompatTextView messageText,
      @NonNull AppCompatTextView showText, @NonNull AppCompatTextView subTitleText,
      @NonNull AppCompatTextView summaryText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.button = button;
    this.messageText = messageText;
    this.subTitleText = subTitleText;
    this.summaryText = summaryText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProblemConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProblemConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so that inflate returns the layout's
    // own root rather than the parent; the parent still supplies layout params, and the view is
    // added by hand below.
    View root = inflater.inflate(2131624205, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProblemConfirmBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break out with id still holding the ID that failed;
    // for example, if messageText is absent, id stays at the second ID, and the button already
    // found is dropped.
    missingId: {
      id = 2131427631;
      AppCompatButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = 2131429563;
      AppCompatTextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131429564;
      AppCompatTextView showText = rootView.findViewById(id);
      if (showText == null) {
        break missingId;
      }

      id = 2131429572;
      AppCompatTextView subTitleText = rootView.findViewById(id);
      if (subTitleText == null) {
        break missingId;
      }

      id = 2131429701;
      AppCompatTextView summaryText = rootView.findViewById(id);
      if (summaryText == null) {
        break missingId;
      }

      id = 2131429702;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat; any other root type throws
      // ClassCastException here, after all six lookups have passed.
      return new DialogProblemConfirmBinding((LinearLayoutCompat) rootView, button, messageText,
          showText, subTitleText, summaryText, titleText);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the message, and it throws Resources.NotFoundException if the ID
    // is not known to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
