/*
 * Binds the dialog_persuade layout, a CardView holding a message text and continue and stop button
 * text views, to typed fields; inflate creates the view and hands it to bind, which checks each
 * child by ID.
 */
package com.file.explorer.clean.databinding;

import com.file.explorer.clean.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


@SuppressWarnings("unused")
public final class DialogPersuadeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView stopButton;

  private DialogPersuadeBinding(@NonNull CardView rootView, @NonNull TextView continueButton,
      @NonNull TextView message, @NonNull TextView stopButton) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.message = message;
    this.stopButton = stopButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPersuadeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPersuadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only as the inflation parent here; the view is attached by addView
    // afterwards when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_persuade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPersuadeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any missing view skip straight to the error, with id still holding
    // the ID that failed.
    missingId: {
      id = R.id.continue_button;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.stop_button;
      TextView stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      // All three children were found; the root must be a CardView for this cast to succeed.
      return new DialogPersuadeBinding((CardView) rootView, continueButton, message, stopButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException names the missing view at bind time instead of leaving a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
