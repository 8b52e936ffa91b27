/*
 * Binds the browser_dialog_input1 layout, a ConstraintLayout holding an EditText and three
 * TextViews (title, tvCancel, tvOk). Callers either inflate the layout or pass an existing root to
 * bind. bind finds each child by ID in a fixed order and stores it in a public final field, so
 * dialog code can use every field without null checks. If a child is absent, binding stops with an
 * exception that names it.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class BrowserDialogInput1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText input1;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  private BrowserDialogInput1Binding(@NonNull ConstraintLayout rootView, @NonNull EditText input1,
      @NonNull TextView title, @NonNull TextView tvCancel, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.input1 = input1;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserDialogInput1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated without parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserDialogInput1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.browser_dialog_input1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserDialogInput1Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before the lookup, so after a break id still holds the ID that
    // failed. For example, if title is absent, id equals R.id.title when the message is built
    // below.
    missingId: {
      id = R.id.input1;
      EditText input1 = ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new BrowserDialogInput1Binding((ConstraintLayout) rootView, input1, title, tvCancel,
          tvOk);
    }
    // Turns the numeric ID into its resource name, so the message names the view rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
