/*
 * Binds the cal_layout_password_old layout to typed fields in the same way as
 * CalLayoutPasswordBinding. inflate hands the root to bind, which resolves eight child views in
 * order and throws on the first missing id. Unlike that binding, it keeps no separate container
 * alias, and its tvFirstPassword view is typed as a text view rather than an image view.
 */
package com.calculator.velrevel.databinding;

import com.calculator.velrevel.R;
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

import com.calculator.velrevel.calculator2.view.StatusView;

public final class CalLayoutPasswordOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView helpIcon;

  @NonNull
  public final StatusView statusBarView;

  @NonNull
  public final AppCompatTextView enter4Tips;

  /**
   * Expected to be an AppCompatTextView here. findChildViewById returns a generic type, so a
   * layout holding a different class under tvFirstPassword fails with ClassCastException at the
   * assignment in bind.
   */
  @NonNull
  public final AppCompatTextView firstPassword;

  @NonNull
  public final AppCompatTextView password1;

  @NonNull
  public final AppCompatTextView password2;

  @NonNull
  public final AppCompatTextView password3;

  @NonNull
  public final AppCompatTextView password4;

  /**
   * Private; instances come only from bind, after each argument has passed its null check.
   */
  private CalLayoutPasswordOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView helpIcon, @NonNull StatusView statusBarView,
      @NonNull AppCompatTextView enter4Tips, @NonNull AppCompatTextView firstPassword,
      @NonNull AppCompatTextView password1, @NonNull AppCompatTextView password2,
      @NonNull AppCompatTextView password3, @NonNull AppCompatTextView password4) {
    this.rootView = rootView;
    this.helpIcon = helpIcon;
    this.statusBarView = statusBarView;
    this.enter4Tips = enter4Tips;
    this.firstPassword = firstPassword;
    this.password1 = password1;
    this.password2 = password2;
    this.password3 = password3;
    this.password4 = password4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalLayoutPasswordOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalLayoutPasswordOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. attachToParent true with a null parent makes the addView
    // call below fail.
    View root = inflater.inflate(R.layout.cal_layout_password_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalLayoutPasswordOldBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the throw after it can still read the id that
    // failed.
    int id;
    missingId: {
      id = R.id.ivHelp;
      AppCompatImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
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
      AppCompatTextView firstPassword = ViewBindings.findChildViewById(rootView, id);
      if (firstPassword == null) {
        break missingId;
      }

      // The four tvPassword lookups run from 1 to 4, so when several are absent the
      // lowest-numbered one is reported.
      id = R.id.tvPassword1;
      AppCompatTextView password1 = ViewBindings.findChildViewById(rootView, id);
      if (password1 == null) {
        break missingId;
      }

      id = R.id.tvPassword2;
      AppCompatTextView password2 = ViewBindings.findChildViewById(rootView, id);
      if (password2 == null) {
        break missingId;
      }

      id = R.id.tvPassword3;
      AppCompatTextView password3 = ViewBindings.findChildViewById(rootView, id);
      if (password3 == null) {
        break missingId;
      }

      id = R.id.tvPassword4;
      AppCompatTextView password4 = ViewBindings.findChildViewById(rootView, id);
      if (password4 == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a non-ConstraintLayout root with
      // every child present fails with ClassCastException at this point.
      return new CalLayoutPasswordOldBinding((ConstraintLayout) rootView, helpIcon, statusBarView,
          enter4Tips, firstPassword, password1, password2, password3, password4);
    }
    // getResourceName gives the id's name in package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
