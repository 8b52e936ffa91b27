/*
 * Binds a file-section title row made of a check box and a type label, and exposes both as public
 * fields alongside the constraint-layout root. The inflate overloads inflate without attaching,
 * add the root to the parent only on request, and pass it to bind. bind resolves the check box
 * first, then the label, and fails on the first one that is missing.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemAllFileTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView typeText;

  /**
   * Stores views that have already been resolved; bind is the path that checks they are non-null
   * before calling this.
   */
  public ItemAllFileTitleBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView typeText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllFileTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllFileTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the inflater never attaches the view; attachToParent
    // controls the single addView below.
    View root = inflater.inflate(2131624338, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllFileTitleBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // A break skips the constructor call and leaves id at the lookup that failed; for example, a
    // missing label leaves the second id for the message.
    missingId: {
      id = 2131427706;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131429546;
      TextView typeText = rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      return new ItemAllFileTitleBinding((ConstraintLayout) rootView, checkBox, typeText);
    }
    // getResourceName reports the id in package:type/name form, which is easier to read than the
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
