/*
 * Holds typed references to the views of the cal_layout_password layout, so callers do not need
 * their own findViewById calls. Either inflate overload inflates the layout and hands the new root
 * to bind. bind looks up twelve child views by id in a fixed order and stops at the first one that
 * is absent, throwing with that id's resource name. An instance is produced only when the whole
 * view tree resolves, so every public field is set and non-null once construction returns.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.calculator2.view.StatusView;

public final class CalLayoutPasswordBinding implements ViewBinding {
  /**
   * This is the same object as container: both are the inflated root. It is kept privately here so
   * getRoot can return it under the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id: bind fills it by casting the root view itself, so it aliases rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView helpIcon;

  @NonNull
  public final View space1;

  @NonNull
  public final View space2;

  @NonNull
  public final View space3;

  @NonNull
  public final StatusView statusBarView;

  @NonNull
  public final AppCompatTextView enter4Tips;

  @NonNull
  public final AppCompatImageView firstPassword;

  @NonNull
  public final AppCompatTextView tvPassword1;

  @NonNull
  public final AppCompatTextView tvPassword2;

  @NonNull
  public final AppCompatTextView tvPassword3;

  @NonNull
  public final AppCompatTextView tvPassword4;

  @NonNull
  public final AppCompatImageView reset;

  /**
   * Private, so bind is the only way in, and it passes only views it has already checked for null.
   */
  private CalLayoutPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView helpIcon,
      @NonNull View space1, @NonNull View space2, @NonNull View space3,
      @NonNull StatusView statusBarView, @NonNull AppCompatTextView enter4Tips,
      @NonNull AppCompatImageView firstPassword, @NonNull AppCompatTextView tvPassword1,
      @NonNull AppCompatTextView tvPassword2, @NonNull AppCompatTextView tvPassword3,
      @NonNull AppCompatTextView tvPassword4, @NonNull AppCompatImageView reset) {
    this.rootView = rootView;
    this.container = container;
    this.helpIcon = helpIcon;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.statusBarView = statusBarView;
    this.enter4Tips = enter4Tips;
    this.firstPassword = firstPassword;
    this.tvPassword1 = tvPassword1;
    this.tvPassword2 = tvPassword2;
    this.tvPassword3 = tvPassword3;
    this.tvPassword4 = tvPassword4;
    this.reset = reset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalLayoutPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalLayoutPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from the
    // parent without adding the view; the attaching is done separately just below. With
    // attachToParent true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.cal_layout_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalLayoutPasswordBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException rather than with the missing-id error.
    ConstraintLayout container = (ConstraintLayout) rootView;
    int id;
    // Each lookup records its id first. A null result breaks out of this labeled block, skipping
    // the return and landing on the throw, with id still naming the view that was absent.
    missingId: {
      id = R.id.ivHelp;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      AppCompatImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.space1;
      View space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      View space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space3;
      View space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tvEnter4Tips;
      AppCompatTextView enter4Tips = ViewBindings.findChildViewById(rootView, id);
      if (enter4Tips == null) {
        break missingId;
      }

      id = R.id.tvFirstPassword;
      AppCompatImageView firstPassword = ViewBindings.findChildViewById(rootView, id);
      if (firstPassword == null) {
        break missingId;
      }

      id = R.id.tvPassword1;
      AppCompatTextView tvPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword1 == null) {
        break missingId;
      }

      id = R.id.tvPassword2;
      AppCompatTextView tvPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword2 == null) {
        break missingId;
      }

      id = R.id.tvPassword3;
      AppCompatTextView tvPassword3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword3 == null) {
        break missingId;
      }

      id = R.id.tvPassword4;
      AppCompatTextView tvPassword4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword4 == null) {
        break missingId;
      }

      id = R.id.tvReset;
      AppCompatImageView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      return new CalLayoutPasswordBinding((ConstraintLayout) rootView, container, helpIcon, space1,
          space2, space3, statusBarView, enter4Tips, firstPassword, tvPassword1, tvPassword2, tvPassword3,
          tvPassword4, reset);
    }
    // Example: if ivHelp and space1 resolve but space2 does not, id still equals R.id.space2, so
    // the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
