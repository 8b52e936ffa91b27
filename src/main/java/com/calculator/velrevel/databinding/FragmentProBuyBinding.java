/*
 * Binds the views of the fragment_pro_buy layout to typed final fields so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind looks up each required child by id, stops at the first one that is missing and throws an
 * exception naming it. Otherwise it builds the binding through the private constructor, which only
 * stores references. Each field therefore holds the exact view found under its id in the tree
 * rooted at getRoot. Use inflate when a new tree is needed and bind when the tree already exists.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;

/**
 * Has no state beyond the view references, and every reference is final and set once in the
 * constructor.
 */
public final class FragmentProBuyBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind casts the passed view to ConstraintLayout, so a
   * binding exists only when the layout root is that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under the id backLayout rather than an id matching this field name, so a change to
   * that id in the layout has to be matched in bind.
   */
  @NonNull
  public final BackBarLayout backBarLayout;

  @NonNull
  public final AppCompatImageView ivNoAd;

  @NonNull
  public final TextView tvCancelAnytime;

  @NonNull
  public final TextView tvFreeTrail;

  @NonNull
  public final TextView tvLifeTime;

  /**
   * Typed AppCompatTextView, unlike the plain TextView labels, so the view under tvLifeTimePrice
   * must be that class or a subclass or the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvLifeTimePrice;

  @NonNull
  public final TextView tvMonthly;

  /**
   * Same AppCompatTextView requirement as tvLifeTimePrice applies to the view under
   * tvMonthlyPrice.
   */
  @NonNull
  public final AppCompatTextView tvMonthlyPrice;

  @NonNull
  public final TextView tvNoLongerSeeAds;

  @NonNull
  public final TextView tvPrivacyTerms;

  @NonNull
  public final TextView tvProSubscription;

  @NonNull
  public final TextView tvRemoveAds;

  @NonNull
  public final TextView tvYearly;

  /**
   * Same AppCompatTextView requirement applies to the view under tvYearlyPrice.
   */
  @NonNull
  public final AppCompatTextView tvYearlyPrice;

  /**
   * Held as a plain View, so any view class under this id satisfies bind; the same holds for the
   * other view fields below.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewGuideLine;

  @NonNull
  public final View viewLifeTimeBg;

  @NonNull
  public final View viewMonthBg;

  @NonNull
  public final View viewYearBg;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found before it is stored here.
   */
  private FragmentProBuyBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backBarLayout, @NonNull AppCompatImageView ivNoAd,
      @NonNull TextView tvCancelAnytime, @NonNull TextView tvFreeTrail, @NonNull TextView tvLifeTime,
      @NonNull AppCompatTextView tvLifeTimePrice, @NonNull TextView tvMonthly,
      @NonNull AppCompatTextView tvMonthlyPrice, @NonNull TextView tvNoLongerSeeAds,
      @NonNull TextView tvPrivacyTerms, @NonNull TextView tvProSubscription,
      @NonNull TextView tvRemoveAds, @NonNull TextView tvYearly,
      @NonNull AppCompatTextView tvYearlyPrice, @NonNull View viewBg, @NonNull View viewGuideLine,
      @NonNull View viewLifeTimeBg, @NonNull View viewMonthBg, @NonNull View viewYearBg) {
    this.rootView = rootView;
    this.backBarLayout = backBarLayout;
    this.ivNoAd = ivNoAd;
    this.tvCancelAnytime = tvCancelAnytime;
    this.tvFreeTrail = tvFreeTrail;
    this.tvLifeTime = tvLifeTime;
    this.tvLifeTimePrice = tvLifeTimePrice;
    this.tvMonthly = tvMonthly;
    this.tvMonthlyPrice = tvMonthlyPrice;
    this.tvNoLongerSeeAds = tvNoLongerSeeAds;
    this.tvPrivacyTerms = tvPrivacyTerms;
    this.tvProSubscription = tvProSubscription;
    this.tvRemoveAds = tvRemoveAds;
    this.tvYearly = tvYearly;
    this.tvYearlyPrice = tvYearlyPrice;
    this.viewBg = viewBg;
    this.viewGuideLine = viewGuideLine;
    this.viewLifeTimeBg = viewLifeTimeBg;
    this.viewMonthBg = viewMonthBg;
    this.viewYearBg = viewYearBg;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, typed more narrowly than the View
   * that the ViewBinding interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentProBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater so the root's layout params come from it, but always with attach
   * false. Attaching is done by hand afterwards so bind receives the layout root itself rather
   * than the parent that an attaching inflate would return.
   */
  @NonNull
  public static FragmentProBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pro_buy, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in a fixed order, so the exception names only the first missing view in that
   * order. For example, if only tvMonthly and viewYearBg are absent, id holds R.id.tvMonthly at
   * the break and the message reports that resource name.
   */
  @NonNull
  public static FragmentProBuyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.backLayout;
      // findChildViewById searches below rootView, and its generic result is cast to the declared
      // local type at this assignment. A view of another class under this id therefore throws
      // ClassCastException instead of breaking out.
      BackBarLayout backBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (backBarLayout == null) {
        break missingId;
      }

      id = R.id.ivNoAd;
      AppCompatImageView ivNoAd = ViewBindings.findChildViewById(rootView, id);
      if (ivNoAd == null) {
        break missingId;
      }

      id = R.id.tvCancelAnytime;
      TextView tvCancelAnytime = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAnytime == null) {
        break missingId;
      }

      id = R.id.tvFreeTrail;
      TextView tvFreeTrail = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTrail == null) {
        break missingId;
      }

      id = R.id.tvLifeTime;
      TextView tvLifeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLifeTime == null) {
        break missingId;
      }

      id = R.id.tvLifeTimePrice;
      AppCompatTextView tvLifeTimePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLifeTimePrice == null) {
        break missingId;
      }

      id = R.id.tvMonthly;
      TextView tvMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthly == null) {
        break missingId;
      }

      id = R.id.tvMonthlyPrice;
      AppCompatTextView tvMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.tvNoLongerSeeAds;
      TextView tvNoLongerSeeAds = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLongerSeeAds == null) {
        break missingId;
      }

      id = R.id.tvPrivacyTerms;
      TextView tvPrivacyTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyTerms == null) {
        break missingId;
      }

      id = R.id.tvProSubscription;
      TextView tvProSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvProSubscription == null) {
        break missingId;
      }

      id = R.id.tvRemoveAds;
      TextView tvRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveAds == null) {
        break missingId;
      }

      id = R.id.tvYearly;
      TextView tvYearly = ViewBindings.findChildViewById(rootView, id);
      if (tvYearly == null) {
        break missingId;
      }

      id = R.id.tvYearlyPrice;
      AppCompatTextView tvYearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPrice == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.viewGuideLine;
      View viewGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideLine == null) {
        break missingId;
      }

      id = R.id.viewLifeTimeBg;
      View viewLifeTimeBg = ViewBindings.findChildViewById(rootView, id);
      if (viewLifeTimeBg == null) {
        break missingId;
      }

      id = R.id.viewMonthBg;
      View viewMonthBg = ViewBindings.findChildViewById(rootView, id);
      if (viewMonthBg == null) {
        break missingId;
      }

      id = R.id.viewYearBg;
      View viewYearBg = ViewBindings.findChildViewById(rootView, id);
      if (viewYearBg == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentProBuyBinding((ConstraintLayout) rootView, backBarLayout, ivNoAd,
          tvCancelAnytime, tvFreeTrail, tvLifeTime, tvLifeTimePrice, tvMonthly, tvMonthlyPrice,
          tvNoLongerSeeAds, tvPrivacyTerms, tvProSubscription, tvRemoveAds, tvYearly,
          tvYearlyPrice, viewBg, viewGuideLine, viewLifeTimeBg, viewMonthBg, viewYearBg);
    }
    // Runs only after a break, when id still holds the id whose lookup returned null;
    // getResourceName turns it into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
