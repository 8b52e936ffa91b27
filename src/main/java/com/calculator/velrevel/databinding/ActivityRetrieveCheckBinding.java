/*
 * Binds a small hierarchy with a ConstraintLayout root, one image view and one text view. inflate
 * creates the hierarchy from a layout resource and hands its root to bind. bind resolves both
 * children by id and throws, naming the first absent one, so a returned binding never has null
 * fields.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityRetrieveCheckBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootLayout;

  @NonNull public final AppCompatImageView imageView;

  @NonNull public final AppCompatTextView textView;

  private ActivityRetrieveCheckBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView textView) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityRetrieveCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRetrieveCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root, so bind works on the right view whether or
    // not it is attached.
    View root = inflater.inflate(2131624044, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRetrieveCheckBinding bind(@NonNull View rootView) {
    int id;
    // A missed lookup breaks out of this block, and id still holds that lookup's id for the
    // message below.
    missingId: {
      id = 2131428551;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131429953;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast only after both children were found, so a wrong root type shows up as
      // ClassCastException, not as a missing view.
      return new ActivityRetrieveCheckBinding((ConstraintLayout) rootView, imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
