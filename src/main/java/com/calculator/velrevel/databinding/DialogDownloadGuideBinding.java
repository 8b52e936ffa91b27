/*
 * Collects a button, an image, two plain View children and a ViewPager2 from a layout rooted in a
 * ConstraintLayout. The inflate overloads inflate the layout and pass its root to bind. bind looks
 * the five children up in declaration order and builds the binding only if all are found.
 * Otherwise it throws for the first absent ID, so no instance ever holds a null field.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

public final class DialogDownloadGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * Exposed directly so callers can configure the pager, for example by setting its adapter, after
   * binding.
   */
  @NonNull
  public final ViewPager2 pager;

  private DialogDownloadGuideBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ImageView imageView, @NonNull View line1, @NonNull View line2,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.button = button;
    this.imageView = imageView;
    this.line1 = line1;
    this.line2 = line2;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the caller decides where the root is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root rather than
    // the parent.
    View root = inflater.inflate(2131624239, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131427742;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131428520;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131430292;
      // line1 and line2 are typed as plain View, so a view of any type with these IDs satisfies
      // the lookup; only its absence causes a failure.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = 2131430293;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = 2131430339;
      // The pager is the last lookup, so it is reported missing only when the four earlier
      // children were all found.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new DialogDownloadGuideBinding((ConstraintLayout) rootView, button, imageView, line1,
          line2, pager);
    }
    // The resource name of the failed ID makes the message readable instead of showing a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
