/*
 * Binds layout_ad_native_calc_ph, a ConstraintLayout root with one tag image and four slots for
 * the logo background, button, title and description, all of them CardView instances. It shares
 * field names with LayoutAdNativeCalcBinding, except that it has no ivADLogo, but the fields here
 * have card types. Code that handles both bindings must not treat btLearnMore, tvADTitle or
 * tvADDesc here as a button or text view. bind resolves the five children and returns a full
 * binding or throws, naming the first missing ID.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class LayoutAdNativeCalcPhBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bgADLogo;

  @NonNull
  public final CardView btLearnMore;

  @NonNull
  public final AppCompatImageView ivADTag;

  @NonNull
  public final CardView tvADTitle;

  @NonNull
  public final CardView tvADDesc;

  private LayoutAdNativeCalcPhBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView bgADLogo, @NonNull CardView btLearnMore,
      @NonNull AppCompatImageView ivADTag, @NonNull CardView tvADTitle,
      @NonNull CardView tvADDesc) {
    this.rootView = rootView;
    this.bgADLogo = bgADLogo;
    this.btLearnMore = btLearnMore;
    this.ivADTag = ivADTag;
    this.tvADTitle = tvADTitle;
    this.tvADDesc = tvADDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdNativeCalcPhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdNativeCalcPhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through a separate addView, so bind gets the inflated root. That call
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_ad_native_calc_ph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdNativeCalcPhBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bgADLogo;
      CardView bgADLogo = ViewBindings.findChildViewById(rootView, id);
      if (bgADLogo == null) {
        break missingId;
      }

      id = R.id.btLearnMore;
      CardView btLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (btLearnMore == null) {
        break missingId;
      }

      id = R.id.ivADTag;
      AppCompatImageView ivADTag = ViewBindings.findChildViewById(rootView, id);
      if (ivADTag == null) {
        break missingId;
      }

      // The description is looked up before the title, while the constructor takes the title
      // first. If both are missing, the exception names tvADDesc.
      id = R.id.tvADDesc;
      CardView tvADDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvADDesc == null) {
        break missingId;
      }

      id = R.id.tvADTitle;
      CardView tvADTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvADTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor order, not the lookup order, so tvADTitle and tvADDesc
      // each land in their own field.
      return new LayoutAdNativeCalcPhBinding((ConstraintLayout) rootView, bgADLogo, btLearnMore,
          ivADTag, tvADTitle, tvADDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
