/*
 * Binds the nine required child views of the fragment_pro_happy layout, plus its ConstraintLayout
 * root, to final fields. inflate builds the tree from that layout and passes it to bind. bind
 * resolves each child by id in the order listed and throws naming the first id that finds nothing.
 * Otherwise it hands every view to the private constructor, which only stores them.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;

public final class FragmentProHappyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under the id backLayout, not an id matching this field name, so the layout id and
   * the lookup in bind must change together.
   */
  @NonNull
  public final BackBarLayout backBarLayout;

  /**
   * imageView is an AppCompatImageView while ivNoAd is held as a plain ImageView, so each id must
   * resolve to a view of at least that type for the cast in bind to succeed.
   */
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ImageView ivNoAd;

  @NonNull
  public final TextView tvCancelSubscription;

  @NonNull
  public final TextView tvVelreVelPro;

  @NonNull
  public final TextView tvProFeature;

  @NonNull
  public final TextView tvThankYouSupport;

  @NonNull
  public final View viewGuideLine;

  @NonNull
  public final View viewNoAdsBg;

  /**
   * Private so the only route to an instance is bind, after every view has been found.
   */
  private FragmentProHappyBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backBarLayout, @NonNull AppCompatImageView imageView,
      @NonNull ImageView ivNoAd, @NonNull TextView tvCancelSubscription,
      @NonNull TextView tvVelreVelPro, @NonNull TextView tvProFeature,
      @NonNull TextView tvThankYouSupport, @NonNull View viewGuideLine,
      @NonNull View viewNoAdsBg) {
    this.rootView = rootView;
    this.backBarLayout = backBarLayout;
    this.imageView = imageView;
    this.ivNoAd = ivNoAd;
    this.tvCancelSubscription = tvCancelSubscription;
    this.tvVelreVelPro = tvVelreVelPro;
    this.tvProFeature = tvProFeature;
    this.tvThankYouSupport = tvThankYouSupport;
    this.viewGuideLine = viewGuideLine;
    this.viewNoAdsBg = viewNoAdsBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProHappyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach stays false in the inflater call so the returned view is the layout root, not parent,
   * while parent still supplies layout params. parent must be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static FragmentProHappyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pro_happy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing view: if viewGuideLine is absent, the break leaves id at
   * R.id.viewGuideLine and the viewNoAdsBg lookup never runs.
   */
  @NonNull
  public static FragmentProHappyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.backLayout;
      BackBarLayout backBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (backBarLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivNoAd;
      ImageView ivNoAd = ViewBindings.findChildViewById(rootView, id);
      if (ivNoAd == null) {
        break missingId;
      }

      id = R.id.tvCancelSubscription;
      TextView tvCancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSubscription == null) {
        break missingId;
      }

      id = R.id.tvVelreVelPro;
      TextView tvVelreVelPro = ViewBindings.findChildViewById(rootView, id);
      if (tvVelreVelPro == null) {
        break missingId;
      }

      id = R.id.tvProFeature;
      TextView tvProFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvProFeature == null) {
        break missingId;
      }

      id = R.id.tvThankYouSupport;
      TextView tvThankYouSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvThankYouSupport == null) {
        break missingId;
      }

      id = R.id.viewGuideLine;
      View viewGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideLine == null) {
        break missingId;
      }

      id = R.id.viewNoAdsBg;
      View viewNoAdsBg = ViewBindings.findChildViewById(rootView, id);
      if (viewNoAdsBg == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null; the root cast fails with
      // ClassCastException for a root that is not a ConstraintLayout.
      return new FragmentProHappyBinding((ConstraintLayout) rootView, backBarLayout, imageView,
          ivNoAd, tvCancelSubscription, tvVelreVelPro, tvProFeature, tvThankYouSupport,
          viewGuideLine, viewNoAdsBg);
    }
    // id still holds the failed lookup's id here, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
