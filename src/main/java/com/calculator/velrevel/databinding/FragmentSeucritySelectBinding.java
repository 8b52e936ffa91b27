/*
 * Binds the fragment_seucrity_select layout to typed fields: a LinearLayoutCompat container, a
 * back bar and three text views. inflate builds the layout and passes its root to bind. bind looks
 * the five children up by id in a fixed order and constructs the holder only when all are found. A
 * missing view ends binding with an exception naming its id.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;

public final class FragmentSeucritySelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The container is the first view bind checks, so if it and the back bar are both absent, only
   * llContainer is named in the error.
   */
  @NonNull
  public final LinearLayoutCompat llContainer;

  @NonNull
  public final BackBarLayout pwdSecurityBackbar;

  @NonNull
  public final AppCompatTextView pwdSecuritySkip;

  @NonNull
  public final AppCompatTextView pwdSecurityTitle;

  @NonNull
  public final TextView pwdSetContent;

  private FragmentSeucritySelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llContainer, @NonNull BackBarLayout pwdSecurityBackbar,
      @NonNull AppCompatTextView pwdSecuritySkip, @NonNull AppCompatTextView pwdSecurityTitle,
      @NonNull TextView pwdSetContent) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.pwdSecurityBackbar = pwdSecurityBackbar;
    this.pwdSecuritySkip = pwdSecuritySkip;
    this.pwdSecurityTitle = pwdSecurityTitle;
    this.pwdSetContent = pwdSetContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeucritySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeucritySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root for bind; a given parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_seucrity_select, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeucritySelectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    // Each failed lookup breaks to the throw below this block, with id left at that lookup's id.
    missingId: {
      id = R.id.llContainer;
      LinearLayoutCompat llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.pwd_security_backbar;
      // The pwdSecurityBackbar field is filled from the id pwd_security_backbar; a view of another
      // class there fails the cast with ClassCastException.
      BackBarLayout pwdSecurityBackbar = ViewBindings.findChildViewById(rootView, id);
      if (pwdSecurityBackbar == null) {
        break missingId;
      }

      id = R.id.pwd_security_skip;
      AppCompatTextView pwdSecuritySkip = ViewBindings.findChildViewById(rootView, id);
      if (pwdSecuritySkip == null) {
        break missingId;
      }

      id = R.id.pwd_security_title;
      AppCompatTextView pwdSecurityTitle = ViewBindings.findChildViewById(rootView, id);
      if (pwdSecurityTitle == null) {
        break missingId;
      }

      id = R.id.pwd_set_content;
      TextView pwdSetContent = ViewBindings.findChildViewById(rootView, id);
      if (pwdSetContent == null) {
        break missingId;
      }

      // The cast of the root runs only after all five lookups succeed, so a root of another type
      // throws ClassCastException here.
      return new FragmentSeucritySelectBinding((ConstraintLayout) rootView, llContainer,
          pwdSecurityBackbar, pwdSecuritySkip, pwdSecurityTitle, pwdSetContent);
    }
    // If pwd_set_content is the missing view, the message ends with
    // com.calculator.velrevel:id/pwd_set_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
