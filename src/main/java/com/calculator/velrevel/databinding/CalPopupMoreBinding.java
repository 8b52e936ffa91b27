/*
 * Gives typed access to the three text views of the cal_popup_more layout, whose root is a
 * CardView. inflate passes the new root to bind, which finds tvContactUs, tvPrivacy and tvTheme in
 * that order and throws a NullPointerException naming the first id it cannot find.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class CalPopupMoreBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView contactUs;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView theme;

  /**
   * Only bind calls this, so the three text fields are never null.
   */
  private CalPopupMoreBinding(@NonNull CardView rootView, @NonNull TextView contactUs,
      @NonNull TextView privacy, @NonNull TextView theme) {
    this.rootView = rootView;
    this.contactUs = contactUs;
    this.privacy = privacy;
    this.theme = theme;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalPopupMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalPopupMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.cal_popup_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalPopupMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvContactUs;
      TextView contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.tvTheme;
      TextView theme = ViewBindings.findChildViewById(rootView, id);
      if (theme == null) {
        break missingId;
      }

      // The CardView cast comes after the lookups, so a wrong root type surfaces only when all
      // three children exist.
      return new CalPopupMoreBinding((CardView) rootView, contactUs, privacy, theme);
    }
    // id holds the last id tried when the block was left early.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
