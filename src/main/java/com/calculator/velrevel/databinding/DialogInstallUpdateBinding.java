/*
 * Binds dialog_install_update, a ConstraintLayout root holding an ImageView and three TextViews.
 * Both inflate overloads build the tree and delegate to bind. bind resolves the four ids in order
 * and returns a full binding, or throws a NullPointerException naming the first id it could not
 * find, so no field of a returned binding is null.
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

public final class DialogInstallUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.bg.
   */
  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final TextView contentText;

  /**
   * Private, so the only route to an instance is bind after all four lookups succeed.
   */
  private DialogInstallUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull TextView cancelText, @NonNull TextView changeText,
      @NonNull TextView contentText) {
    this.rootView = rootView;
    this.background = background;
    this.cancelText = cancelText;
    this.changeText = changeText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInstallUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent-derived layout parameters apply and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInstallUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and attached below only when asked; a true flag with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.dialog_install_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInstallUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Order: bg, tvCancel, tvChange, tvContent. If bg and tvContent are both absent, only bg
      // appears in the message.
      id = R.id.bg;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvChange;
      TextView changeText = ViewBindings.findChildViewById(rootView, id);
      if (changeText == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The cast requires rootView to be the ConstraintLayout root; any other root type raises
      // ClassCastException.
      return new DialogInstallUpdateBinding((ConstraintLayout) rootView, background, cancelText,
          changeText, contentText);
    }
    // getResourceName maps the failing id back to its package:type/entry name, so the message
    // shows which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
