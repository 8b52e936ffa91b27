/*
 * Binds the layout_ad_native_calc layout. Its ConstraintLayout root holds a card behind a logo
 * image, a tag image, title and description text views, and a learn-more button. inflate creates
 * the tree from the resource, and bind resolves all six children by ID in a fixed order. bind
 * returns a binding with every field set or throws with the resource name of the first ID it could
 * not find. The fields are final, so a binding points at the same views for its whole life.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class LayoutAdNativeCalcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bgADLogo;

  @NonNull
  public final AppCompatButton btLearnMore;

  @NonNull
  public final AppCompatImageView ivADLogo;

  @NonNull
  public final AppCompatImageView ivADTag;

  @NonNull
  public final AppCompatTextView tvADDesc;

  @NonNull
  public final AppCompatTextView tvADTitle;

  /**
   * Reached only through bind, after every view has been found, so each field is non-null.
   */
  private LayoutAdNativeCalcBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView bgADLogo, @NonNull AppCompatButton btLearnMore,
      @NonNull AppCompatImageView ivADLogo, @NonNull AppCompatImageView ivADTag,
      @NonNull AppCompatTextView tvADDesc, @NonNull AppCompatTextView tvADTitle) {
    this.rootView = rootView;
    this.bgADLogo = bgADLogo;
    this.btLearnMore = btLearnMore;
    this.ivADLogo = ivADLogo;
    this.ivADTag = ivADTag;
    this.tvADDesc = tvADDesc;
    this.tvADTitle = tvADTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdNativeCalcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdNativeCalcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is a separate addView, so bind
    // gets the inflated root, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_ad_native_calc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdNativeCalcBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in the order bgADLogo, btLearnMore, ivADLogo, ivADTag, tvADDesc, tvADTitle,
      // and the first absent view stops the search. For example, with only ivADTag missing, the
      // three views found before it are dropped and the message names ivADTag.
      id = R.id.bgADLogo;
      CardView bgADLogo = ViewBindings.findChildViewById(rootView, id);
      if (bgADLogo == null) {
        break missingId;
      }

      id = R.id.btLearnMore;
      AppCompatButton btLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (btLearnMore == null) {
        break missingId;
      }

      id = R.id.ivADLogo;
      AppCompatImageView ivADLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivADLogo == null) {
        break missingId;
      }

      id = R.id.ivADTag;
      AppCompatImageView ivADTag = ViewBindings.findChildViewById(rootView, id);
      if (ivADTag == null) {
        break missingId;
      }

      id = R.id.tvADDesc;
      AppCompatTextView tvADDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvADDesc == null) {
        break missingId;
      }

      id = R.id.tvADTitle;
      AppCompatTextView tvADTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvADTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, matching the type getRoot
      // returns.
      return new LayoutAdNativeCalcBinding((ConstraintLayout) rootView, bgADLogo, btLearnMore,
          ivADLogo, ivADTag, tvADDesc, tvADTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
