/*
 * Binds R.layout.browser2_dialog_input2 to typed fields: the root ConstraintLayout, two EditTexts
 * and three TextViews. inflate builds the tree, and bind resolves each child by id under the root.
 * bind hands all five to the private constructor only when every one is found and otherwise
 * throws, so callers get either a complete binding or an exception.
 */
package com.renrafen.velrevel.browser.databinding;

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

import com.renrafen.velrevel.browser.R;

public final class Browser2DialogInput2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText input1;

  @NonNull
  public final EditText input2;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  private Browser2DialogInput2Binding(@NonNull ConstraintLayout rootView,
      @NonNull EditText input1, @NonNull EditText input2, @NonNull TextView title,
      @NonNull TextView tvCancel, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.input1 = input1;
    this.input2 = input2;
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
  public static Browser2DialogInput2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the returned root is detached and has no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Browser2DialogInput2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.browser2_dialog_input2, parent, false);
    // With attach true, LayoutInflater.inflate would return the parent instead of the layout's
    // root. Inflating detached and adding by hand keeps root pointing at the layout's own top
    // view, which is what bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Browser2DialogInput2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.input1;
      EditText input1 = ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      id = R.id.input2;
      EditText input2 = ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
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

      // The cast assumes the layout's top view is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new Browser2DialogInput2Binding((ConstraintLayout) rootView, input1, input2, title,
          tvCancel, tvOk);
    }
    // Reached only through a break, with id set to the first id not found. For example, input1
    // present but input2 absent reports input2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
