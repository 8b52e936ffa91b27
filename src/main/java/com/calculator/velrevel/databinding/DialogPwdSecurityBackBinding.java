/*
 * Gives typed access to the dialog_pwd_security_back layout: one content TextView and two
 * AppCompatTextView actions under a ConstraintLayout root. Both inflate overloads end in bind,
 * which finds the three children by id. bind returns the holder only when all three exist and
 * otherwise throws a NullPointerException carrying the missing view's resource name.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class DialogPwdSecurityBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain TextView, while the two action views are AppCompatTextView; the type
   * declared here is the one bind's assignment checks.
   */
  @NonNull
  public final TextView pwdBackContent;

  @NonNull
  public final AppCompatTextView pwdBackOk;

  @NonNull
  public final AppCompatTextView pwdBackSkip;

  private DialogPwdSecurityBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView pwdBackContent, @NonNull AppCompatTextView pwdBackOk,
      @NonNull AppCompatTextView pwdBackSkip) {
    this.rootView = rootView;
    this.pwdBackContent = pwdBackContent;
    this.pwdBackOk = pwdBackOk;
    this.pwdBackSkip = pwdBackSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPwdSecurityBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPwdSecurityBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even with a parent, so the parent only shapes layout params; the
    // optional addView follows, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pwd_security_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPwdSecurityBackBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Order matters for the error: with pwd_back_content and pwd_back_skip both missing, only
      // pwd_back_content is reported, because the first break skips the rest.
      id = R.id.pwd_back_content;
      TextView pwdBackContent = ViewBindings.findChildViewById(rootView, id);
      if (pwdBackContent == null) {
        break missingId;
      }

      id = R.id.pwd_back_ok;
      AppCompatTextView pwdBackOk = ViewBindings.findChildViewById(rootView, id);
      if (pwdBackOk == null) {
        break missingId;
      }

      id = R.id.pwd_back_skip;
      AppCompatTextView pwdBackSkip = ViewBindings.findChildViewById(rootView, id);
      if (pwdBackSkip == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws a ClassCastException
      // only after all three children have been found.
      return new DialogPwdSecurityBackBinding((ConstraintLayout) rootView, pwdBackContent, pwdBackOk,
          pwdBackSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
