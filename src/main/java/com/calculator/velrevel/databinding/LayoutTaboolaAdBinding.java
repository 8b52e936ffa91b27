/*
 * Keeps typed references to the ten named children of an ad layout whose root is a
 * ConstraintLayout, so callers need no id lookups of their own. Both inflate overloads lead into
 * bind. bind looks up every child in a fixed order and either builds the object through the
 * private constructor or throws, naming the first absent id. Once built, the fields never change,
 * and getRoot returns the same root that was inflated or passed in.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class LayoutTaboolaAdBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it as the
   * ConstraintLayout type that bind casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgTitle;

  @NonNull
  public final AppCompatButton btLearnMore;

  @NonNull
  public final AppCompatImageView ivADTag;

  @NonNull
  public final ImageView ivADThumbnail;

  @NonNull
  public final View phDesc1;

  @NonNull
  public final View phDesc2;

  @NonNull
  public final Group phGroup;

  @NonNull
  public final AppCompatButton phLearnMore;

  @NonNull
  public final TextView tvADDesc;

  @NonNull
  public final TextView tvADTitle;

  private LayoutTaboolaAdBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgTitle,
      @NonNull AppCompatButton btLearnMore, @NonNull AppCompatImageView ivADTag,
      @NonNull ImageView ivADThumbnail, @NonNull View phDesc1, @NonNull View phDesc2,
      @NonNull Group phGroup, @NonNull AppCompatButton phLearnMore, @NonNull TextView tvADDesc,
      @NonNull TextView tvADTitle) {
    this.rootView = rootView;
    this.bgTitle = bgTitle;
    this.btLearnMore = btLearnMore;
    this.ivADTag = ivADTag;
    this.ivADThumbnail = ivADThumbnail;
    this.phDesc1 = phDesc1;
    this.phDesc2 = phDesc2;
    this.phGroup = phGroup;
    this.phLearnMore = phLearnMore;
    this.tvADDesc = tvADDesc;
    this.tvADTitle = tvADTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent, so the root stays detached until the
   * caller adds it.
   */
  @NonNull
  public static LayoutTaboolaAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot forced to false, so the parent only supplies layout params, then
   * adds the root by hand when asked. Passing true with a null parent fails in addView with a
   * NullPointerException before bind runs.
   */
  @NonNull
  public static LayoutTaboolaAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_taboola_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, each behind the same null test. If bgTitle and tvADDesc
   * are both absent, only bgTitle is reported, because the first break ends the block. A root that
   * is not a ConstraintLayout passes every lookup and then fails the cast with a
   * ClassCastException.
   */
  @NonNull
  public static LayoutTaboolaAdBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.bgTitle;
      // findChildViewById skips the root itself, so an id placed on the root view counts as
      // missing. Each result is cast to the declared type on assignment, so a view of another
      // class under an id throws ClassCastException.
      ImageView bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.btLearnMore;
      AppCompatButton btLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (btLearnMore == null) {
        break missingId;
      }

      id = R.id.ivADTag;
      AppCompatImageView ivADTag = ViewBindings.findChildViewById(rootView, id);
      if (ivADTag == null) {
        break missingId;
      }

      id = R.id.ivADThumbnail;
      ImageView ivADThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivADThumbnail == null) {
        break missingId;
      }

      id = R.id.phDesc1;
      View phDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (phDesc1 == null) {
        break missingId;
      }

      id = R.id.phDesc2;
      View phDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (phDesc2 == null) {
        break missingId;
      }

      id = R.id.phGroup;
      Group phGroup = ViewBindings.findChildViewById(rootView, id);
      if (phGroup == null) {
        break missingId;
      }

      id = R.id.phLearnMore;
      AppCompatButton phLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (phLearnMore == null) {
        break missingId;
      }

      id = R.id.tvADDesc;
      TextView tvADDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvADDesc == null) {
        break missingId;
      }

      id = R.id.tvADTitle;
      TextView tvADTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvADTitle == null) {
        break missingId;
      }

      return new LayoutTaboolaAdBinding((ConstraintLayout) rootView, bgTitle, btLearnMore, ivADTag,
          ivADThumbnail, phDesc1, phDesc2, phGroup, phLearnMore, tvADDesc, tvADTitle);
    }
    // Reached only through a break, so id still holds the failed lookup's resource id, which
    // getResourceName turns into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
