/*
 * Gives typed access to the dialog_authentication_failed layout: a close image, a content text, a
 * warning image and an included sub-layout. bind checks the three direct views and then the
 * included view by id, and wraps the included view in its own LayoutAnswerLeadBottomBinding. The
 * outer binding is created only when the outer lookups succeed and the nested bind returns. A
 * missing outer view is reported by resource name through a NullPointerException.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class DialogAuthenticationFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView ivWarning;

  /**
   * This field holds a nested binding for the included layoutNewSpace view rather than the raw
   * view, so its children are reached through it.
   */
  @NonNull
  public final LayoutAnswerLeadBottomBinding layoutNewSpace;

  private DialogAuthenticationFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull TextView content, @NonNull ImageView ivWarning,
      @NonNull LayoutAnswerLeadBottomBinding layoutNewSpace) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.ivWarning = ivWarning;
    this.layoutNewSpace = layoutNewSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthenticationFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthenticationFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_authentication_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthenticationFailedBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivWarning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.layoutNewSpace;
      // The included view is typed as plain View because it is used only as the root handed to the
      // nested binding below.
      View layoutNewSpace = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewSpace == null) {
        break missingId;
      }
      // This line is reached only after layoutNewSpace is found. Any exception the nested bind
      // throws is not caught here, so it bypasses the missingId path and propagates unchanged.
      LayoutAnswerLeadBottomBinding binding_layoutNewSpace = LayoutAnswerLeadBottomBinding.bind(layoutNewSpace);

      // The cast assumes the layout's root element is a ConstraintLayout; another root type throws
      // ClassCastException at this point.
      return new DialogAuthenticationFailedBinding((ConstraintLayout) rootView, close, content,
          ivWarning, binding_layoutNewSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
