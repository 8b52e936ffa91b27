/*
 * Inflates browser2_item_link or wraps an existing root, and keeps six child views with the
 * ConstraintLayout root, among them a plain View, a CardView and an AppCompatImageView favicon.
 * Both inflate overloads finish in bind, which looks up bgView, corner, favicon, favorAlphabet,
 * favorMarker and favorTitle in that order. The first null lookup ends the sequence in a
 * NullPointerException naming its id. Otherwise all six views reach the private constructor and no
 * field is null.
 */
package com.renrafen.velrevel.browser.databinding;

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

import com.renrafen.velrevel.browser.R;

public final class Browser2ItemLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under R.id.bgView is accepted.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final CardView corner;

  /**
   * The history and bookmark bindings type R.id.favicon as ImageView, but this one requires an
   * AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView favicon;

  @NonNull
  public final TextView favorAlphabet;

  @NonNull
  public final ImageView favorMarker;

  @NonNull
  public final TextView favorTitle;

  private Browser2ItemLinkBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull CardView corner, @NonNull AppCompatImageView favicon,
      @NonNull TextView favorAlphabet, @NonNull ImageView favorMarker,
      @NonNull TextView favorTitle) {
    this.rootView = rootView;
    this.bgView = bgView;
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
  public static Browser2ItemLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Browser2ItemLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent here rather than by the inflater so the return value stays the
    // item root; attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.browser2_item_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Browser2ItemLinkBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // For a layout with bgView and corner but no favicon, the break leaves id at R.id.favicon and
    // the remaining three ids are never searched.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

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

      return new Browser2ItemLinkBinding((ConstraintLayout) rootView, bgView, corner, favicon,
          favorAlphabet, favorMarker, favorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
