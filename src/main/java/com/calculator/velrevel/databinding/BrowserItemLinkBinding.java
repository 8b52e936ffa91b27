/*
 * Gives typed access to the views of a browser link item inflated from R.layout.browser_item_link:
 * a card container, a favicon image, a letter text, a marker image and a title. inflate creates
 * the view tree and always hands it to bind. bind looks up each child by id in a fixed order and
 * builds the immutable binding only when all five are present. Otherwise it throws and names the
 * first id it could not find.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class BrowserItemLinkBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView corner;

  /**
   * Declared as AppCompatImageView rather than a plain ImageView, so the view with id favicon must
   * be that class or a subclass.
   */
  @NonNull
  public final AppCompatImageView favicon;

  @NonNull
  public final TextView favorAlphabet;

  @NonNull
  public final ImageView favorMarker;

  @NonNull
  public final TextView favorTitle;

  private BrowserItemLinkBinding(@NonNull ConstraintLayout rootView, @NonNull CardView corner,
      @NonNull AppCompatImageView favicon, @NonNull TextView favorAlphabet,
      @NonNull ImageView favorMarker, @NonNull TextView favorTitle) {
    this.rootView = rootView;
    this.corner = corner;
    this.favicon = favicon;
    this.favorAlphabet = favorAlphabet;
    this.favorMarker = favorMarker;
    this.favorTitle = favorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserItemLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserItemLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose: parent, when given, only shapes layout params, and the explicit
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.browser_item_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserItemLinkBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several children are missing the error names the
      // earliest one, here corner before favicon.
      id = R.id.corner;
      CardView corner = ViewBindings.findChildViewById(rootView, id);
      if (corner == null) {
        break missingId;
      }

      id = R.id.favicon;
      AppCompatImageView favicon = ViewBindings.findChildViewById(rootView, id);
      if (favicon == null) {
        break missingId;
      }

      id = R.id.favor_alphabet;
      TextView favorAlphabet = ViewBindings.findChildViewById(rootView, id);
      if (favorAlphabet == null) {
        break missingId;
      }

      id = R.id.favor_marker;
      ImageView favorMarker = ViewBindings.findChildViewById(rootView, id);
      if (favorMarker == null) {
        break missingId;
      }

      id = R.id.favor_title;
      TextView favorTitle = ViewBindings.findChildViewById(rootView, id);
      if (favorTitle == null) {
        break missingId;
      }

      // All five children were found; the root is cast to ConstraintLayout, so a layout with a
      // different top-level class throws ClassCastException here.
      return new BrowserItemLinkBinding((ConstraintLayout) rootView, corner, favicon, favorAlphabet,
          favorMarker, favorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the full resource name of the missing id, from
    // Resources.getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
