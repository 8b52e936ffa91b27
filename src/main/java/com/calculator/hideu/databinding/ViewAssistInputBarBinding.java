/*
 * Binds a layout whose views are inflated straight into a ViewGroup supplied by the caller, rather
 * than under a root of their own. inflate adds the layout's views to parent and then binds parent
 * itself, so getRoot returns that parent. bind finds two ImageButtons and five TextViews beneath
 * the given root in a fixed order. It throws on the first one that is missing.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.hideu.R;

public final class ViewAssistInputBarBinding implements ViewBinding {
  /**
   * Typed as View rather than a specific layout class because it is whatever view was passed to
   * bind; no cast is applied to it.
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

  private ViewAssistInputBarBinding(@NonNull View rootView, @NonNull ImageButton cursorBack,
      @NonNull ImageButton cursorForward, @NonNull TextView dot, @NonNull TextView dotCom,
      @NonNull TextView dotCountry, @NonNull TextView slash, @NonNull TextView threeWDot) {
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
  public static ViewAssistInputBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so a null parent is rejected here, with
    // the message "parent", before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this two-argument inflate attaches the inflated views to parent
    // as its children. The returned view is not needed and is ignored.
    inflater.inflate(R.layout.view_assist_input_bar, parent);
    // Binding parent works because the inflated views are now its descendants, so every lookup in
    // bind can reach them.
    return bind(parent);
  }

  @NonNull
  public static ViewAssistInputBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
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

      // rootView is passed through without a cast, so any View type is accepted as the root.
      return new ViewAssistInputBarBinding(rootView, cursorBack, cursorForward, dot, dotCom,
          dotCountry, slash, threeWDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
