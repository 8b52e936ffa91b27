/*
 * Binds the layout_google_ad_ph layout, a ConstraintLayout root with two AppCompatImageViews, two
 * plain Views and an AppCompatButton. It looks up the ids ivADLogo and ivADThumbnail, which
 * LayoutGoogleAdBinding also uses, next to its own phDesc1, phDesc2 and phLearnMore ids, and its
 * field names differ from those ids. Creation follows the same path as the other bindings: inflate
 * hands its root to bind, which either finds every id or throws for the first missing one.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class LayoutGoogleAdPhBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView adLogo;

  @NonNull
  public final AppCompatImageView adThumbnail;

  /**
   * placeholderDesc1 and placeholderDesc2 are typed only as View, so the layout can use any view
   * class for them without breaking the lookup.
   */
  @NonNull
  public final View placeholderDesc1;

  @NonNull
  public final View placeholderDesc2;

  @NonNull
  public final AppCompatButton placeholderLearnMore;

  private LayoutGoogleAdPhBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView adLogo, @NonNull AppCompatImageView adThumbnail,
      @NonNull View placeholderDesc1, @NonNull View placeholderDesc2,
      @NonNull AppCompatButton placeholderLearnMore) {
    this.rootView = rootView;
    this.adLogo = adLogo;
    this.adThumbnail = adThumbnail;
    this.placeholderDesc1 = placeholderDesc1;
    this.placeholderDesc2 = placeholderDesc2;
    this.placeholderLearnMore = placeholderLearnMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoogleAdPhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoogleAdPhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, since attaching is done here rather
    // than by the inflater.
    View root = inflater.inflate(R.layout.layout_google_ad_ph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoogleAdPhBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivADLogo;
      AppCompatImageView adLogo = ViewBindings.findChildViewById(rootView, id);
      if (adLogo == null) {
        break missingId;
      }

      id = R.id.ivADThumbnail;
      AppCompatImageView adThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (adThumbnail == null) {
        break missingId;
      }

      id = R.id.phDesc1;
      View placeholderDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderDesc1 == null) {
        break missingId;
      }

      id = R.id.phDesc2;
      View placeholderDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderDesc2 == null) {
        break missingId;
      }

      id = R.id.phLearnMore;
      AppCompatButton placeholderLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLearnMore == null) {
        break missingId;
      }

      // Each field receives the view found under its id, for example adLogo from ivADLogo and
      // placeholderLearnMore from phLearnMore; the root cast throws ClassCastException if the view
      // is not a ConstraintLayout.
      return new LayoutGoogleAdPhBinding((ConstraintLayout) rootView, adLogo, adThumbnail,
          placeholderDesc1, placeholderDesc2, placeholderLearnMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
