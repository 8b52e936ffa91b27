/*
 * Binds the browser2_dialog_disclaimer layout, a ConstraintLayout with a title, two message texts,
 * a checkbox, an agree button and a close image. inflate creates the tree and calls bind, which
 * resolves those six children by id in order. It builds the binding only when every one is found.
 * The root is reachable only through getRoot.
 */
package com.renrafen.velrevel.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrafen.velrevel.browser.R;

public final class Browser2DialogDisclaimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton agreeBt;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView msg1Tv;

  @NonNull
  public final AppCompatTextView msg2Tv;

  @NonNull
  public final AppCompatTextView titleTv;

  private Browser2DialogDisclaimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton agreeBt, @NonNull AppCompatCheckBox checkbox,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView msg1Tv,
      @NonNull AppCompatTextView msg2Tv, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.agreeBt = agreeBt;
    this.checkbox = checkbox;
    this.ivClose = ivClose;
    this.msg1Tv = msg1Tv;
    this.msg2Tv = msg2Tv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Browser2DialogDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Browser2DialogDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the ConstraintLayout root rather than parent; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.browser2_dialog_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Browser2DialogDisclaimerBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched; the code after the labelled block reads it to name
    // the missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent: agreeBt is checked
      // first and titleTv last.
      id = R.id.agreeBt;
      AppCompatButton agreeBt = ViewBindings.findChildViewById(rootView, id);
      if (agreeBt == null) {
        break missingId;
      }

      id = R.id.checkbox;
      // A view under this id that is not an AppCompatCheckBox makes this assignment throw
      // ClassCastException.
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.msg1Tv;
      AppCompatTextView msg1Tv = ViewBindings.findChildViewById(rootView, id);
      if (msg1Tv == null) {
        break missingId;
      }

      id = R.id.msg2Tv;
      AppCompatTextView msg2Tv = ViewBindings.findChildViewById(rootView, id);
      if (msg2Tv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast happens only here, after all six lookups succeed.
      return new Browser2DialogDisclaimerBinding((ConstraintLayout) rootView, agreeBt, checkbox,
          ivClose, msg1Tv, msg2Tv, titleTv);
    }
    // For example, a layout without msg2Tv gets past agreeBt, checkbox, ivClose and msg1Tv, then
    // fails with the resource name of msg2Tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
