/*
 * Binds the layout_hidden_file_notes layout, whose root is a LinearLayout holding three TextViews
 * looked up by hidden_security_tv1 through hidden_security_tv3. The root is exposed twice: through
 * getRoot and through the public notesLayout field, which bind fills with the same object. inflate
 * hands its result to bind, which checks the three text ids in order and throws for the first one
 * missing.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class LayoutHiddenFileNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so changes made through either reference affect the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout notesLayout;

  @NonNull
  public final TextView securityText1;

  @NonNull
  public final TextView securityText2;

  @NonNull
  public final TextView securityText3;

  private LayoutHiddenFileNotesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notesLayout, @NonNull TextView securityText1,
      @NonNull TextView securityText2, @NonNull TextView securityText3) {
    this.rootView = rootView;
    this.notesLayout = notesLayout;
    this.securityText1 = securityText1;
    this.securityText2 = securityText2;
    this.securityText3 = securityText3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHiddenFileNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHiddenFileNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_hidden_file_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHiddenFileNotesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from rootView itself instead of a lookup, so it can never be missing; the cast fails
      // with ClassCastException if the root is not a LinearLayout, before any id is checked.
      LinearLayout notesLayout = (LinearLayout) rootView;

      id = R.id.hidden_security_tv1;
      TextView securityText1 = ViewBindings.findChildViewById(rootView, id);
      if (securityText1 == null) {
        break missingId;
      }

      id = R.id.hidden_security_tv2;
      TextView securityText2 = ViewBindings.findChildViewById(rootView, id);
      if (securityText2 == null) {
        break missingId;
      }

      id = R.id.hidden_security_tv3;
      TextView securityText3 = ViewBindings.findChildViewById(rootView, id);
      if (securityText3 == null) {
        break missingId;
      }

      return new LayoutHiddenFileNotesBinding((LinearLayout) rootView, notesLayout, securityText1,
          securityText2, securityText3);
    }
    // Reached only when one of the three text lookups returned null; id still holds that lookup's
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
