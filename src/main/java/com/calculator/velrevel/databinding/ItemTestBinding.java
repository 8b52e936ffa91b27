/*
 * Wraps the item_test layout, a ConstraintLayout root with a single required TextView, in a holder
 * object. inflate creates the tree and hands it to bind, which finds the one child by id and
 * either builds the holder or throws naming the missing id.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class ItemTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTestContent;

  /**
   * Private, so only bind creates instances, after it has confirmed tvTestContent is non-null.
   */
  private ItemTestBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTestContent) {
    this.rootView = rootView;
    this.tvTestContent = tvTestContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the parent only supplies layout params. Attaching is left to
    // the explicit addView, which runs only for attachToParent true and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tvTestContent;
      TextView tvTestContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTestContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; otherwise ClassCastException
      // is thrown.
      return new ItemTestBinding((ConstraintLayout) rootView, tvTestContent);
    }
    // With tvTestContent missing, the message names it in package:id/tvTestContent form, taken
    // from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
