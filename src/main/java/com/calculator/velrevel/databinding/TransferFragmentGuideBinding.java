/*
 * Binds the transfer_fragment_guide layout, whose children include a back bar, a pager and its
 * indicator, text views, an input field and buttons. inflate creates the tree and forwards its
 * root to bind, which looks up nine required children by id, stopping at the first that is absent
 * and reporting its resource name in a NullPointerException. On success every field of the
 * returned holder is non-null and refers to a view inside the root, and the holder keeps no other
 * state.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.calculator.velrevel.R;
import com.calculator.velrevel.launcher.widget.PagerIndicator;
import com.calculator.velrevel.views.BackBarLayout;

public final class TransferFragmentGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final BackBarLayout backBar;

  /**
   * Filled from the view with id second_icon.
   */
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView image;

  @NonNull
  public final PagerIndicator pagerIndicator;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager viewPager;

  private TransferFragmentGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull BackBarLayout backBar,
      @NonNull ImageButton closeButton, @NonNull EditText input, @NonNull ImageView image,
      @NonNull PagerIndicator pagerIndicator, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.backBar = backBar;
    this.closeButton = closeButton;
    this.input = input;
    this.image = image;
    this.pagerIndicator = pagerIndicator;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferFragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferFragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView below instead of by the inflater, so a
    // true value needs a non-null parent.
    View root = inflater.inflate(R.layout.transfer_fragment_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferFragmentGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.back_bar;
      // Checked first, so a layout missing back_bar fails here even if other children are missing
      // too.
      BackBarLayout backBar = ViewBindings.findChildViewById(rootView, id);
      if (backBar == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.pagerIndicator;
      PagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      // The close button's id is second_icon; the view with that id must be an ImageButton or a
      // subclass, since the assignment casts it to that type.
      id = R.id.second_icon;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The pager is found by guide_view_pager, and its lookup comes last, so its absence is
      // reported only when the eight earlier children all exist.
      id = R.id.guide_view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Arguments are passed in constructor order, which differs from the lookup order above; the
      // cast needs a ConstraintLayout root.
      return new TransferFragmentGuideBinding((ConstraintLayout) rootView, actionButton, backBar,
          closeButton, input, image, pagerIndicator, subtitleText, titleText, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
