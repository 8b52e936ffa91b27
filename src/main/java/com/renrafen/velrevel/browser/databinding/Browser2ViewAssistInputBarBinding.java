/*
 * Binds the browser2_view_assist_input_bar layout, whose content is inflated straight into a
 * caller-supplied parent rather than under a root of its own. The parent then serves as the
 * binding root: inflate adds the layout's views to it and runs bind on the parent itself. bind
 * requires two ImageButtons and five TextViews and throws NullPointerException naming the first ID
 * that is not found.
 */
package com.renrafen.velrevel.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrafen.velrevel.browser.R;

public final class Browser2ViewAssistInputBarBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view given to bind, not a view created from this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton cursorBack;

  @NonNull
  public final ImageButton cursorForward;

  @NonNull
  public final TextView dot;

  @NonNull
  public final TextView dotCom;

  @NonNull
  public final TextView dotCountry;

  @NonNull
  public final TextView slash;

  @NonNull
  public final TextView threeWDot;

  private Browser2ViewAssistInputBarBinding(@NonNull View rootView,
      @NonNull ImageButton cursorBack, @NonNull ImageButton cursorForward, @NonNull TextView dot,
      @NonNull TextView dotCom, @NonNull TextView dotCountry, @NonNull TextView slash,
      @NonNull TextView threeWDot) {
    this.rootView = rootView;
    this.cursorBack = cursorBack;
    this.cursorForward = cursorForward;
    this.dot = dot;
    this.dotCom = dotCom;
    this.dotCountry = dotCountry;
    this.slash = slash;
    this.threeWDot = threeWDot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static Browser2ViewAssistInputBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at runtime, so this explicit check fails fast with a
    // plain "parent" message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the parent when the parent is non-null. The layout's
    // views therefore end up as descendants of parent.
    inflater.inflate(R.layout.browser2_view_assist_input_bar, parent);
    // Binds against the parent because the inflated views now live under it.
    return bind(parent);
  }

  @NonNull
  public static Browser2ViewAssistInputBarBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in declaration order. If, say, dot_com is absent, cursor_back,
    // cursor_forward and dot pass, id is left at R.id.dot_com, and the message names that
    // resource.
    missingId: {
      id = R.id.cursor_back;
      ImageButton cursorBack = ViewBindings.findChildViewById(rootView, id);
      if (cursorBack == null) {
        break missingId;
      }

      id = R.id.cursor_forward;
      ImageButton cursorForward = ViewBindings.findChildViewById(rootView, id);
      if (cursorForward == null) {
        break missingId;
      }

      id = R.id.dot;
      TextView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.dot_com;
      TextView dotCom = ViewBindings.findChildViewById(rootView, id);
      if (dotCom == null) {
        break missingId;
      }

      id = R.id.dot_country;
      TextView dotCountry = ViewBindings.findChildViewById(rootView, id);
      if (dotCountry == null) {
        break missingId;
      }

      id = R.id.slash;
      TextView slash = ViewBindings.findChildViewById(rootView, id);
      if (slash == null) {
        break missingId;
      }

      id = R.id.three_w_dot;
      TextView threeWDot = ViewBindings.findChildViewById(rootView, id);
      if (threeWDot == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type is accepted as the root.
      return new Browser2ViewAssistInputBarBinding(rootView, cursorBack, cursorForward, dot, dotCom,
          dotCountry, slash, threeWDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
