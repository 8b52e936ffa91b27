/*
 * Wraps the views of the dialog_input_email layout in typed fields: a title, an email input field
 * and two text views. bind looks up five ids in order and throws a NullPointerException naming the
 * first missing one. Only when all five are found does the private constructor build the object.
 * inflate creates the layout and routes its root through bind, so both paths apply the same
 * checks.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.R;

public final class DialogInputEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * The editable field looked up under id email_edit_text; it must be an AppCompatEditText or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatEditText emailEditText;

  @NonNull
  public final AppCompatTextView emailInputTextView;

  @NonNull
  public final AppCompatTextView textview1;

  private DialogInputEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleTextView, @NonNull AppCompatEditText emailEditText,
      @NonNull AppCompatTextView emailInputTextView, @NonNull AppCompatTextView textview1,
      @NonNull AppCompatTextView textview3) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.emailEditText = emailEditText;
    this.emailInputTextView = emailInputTextView;
    this.textview1 = textview1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. A given parent only supplies layout params, and any attaching
    // happens in addView below.
    View root = inflater.inflate(R.layout.dialog_input_email, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputEmailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was missing.
    missingId: {
      id = R.id.title_text_view;
      AppCompatTextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      AppCompatEditText emailEditText = rootView.findViewById(id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_input_text_view;
      AppCompatTextView emailInputTextView = rootView.findViewById(id);
      if (emailInputTextView == null) {
        break missingId;
      }

      id = R.id.textview1;
      AppCompatTextView textview1 = rootView.findViewById(id);
      if (textview1 == null) {
        break missingId;
      }

      // textview3 is required for bind to succeed, just like the four ids before it.
      id = R.id.textview3;
      AppCompatTextView textview3 = rootView.findViewById(id);
      if (textview3 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new DialogInputEmailBinding((ConstraintLayout) rootView, titleTextView, emailEditText,
          emailInputTextView, textview1, textview3);
    }
    // getResourceName gives the package:type/entry form, for example
    // com.calculator.velrevel:id/textview3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
