/*
 * Holds typed references to the views of the fragment_seucrity_email layout so callers reach them
 * without repeated lookups. An instance comes from inflate, which builds the layout and passes its
 * root to bind, or from bind called on a root that is already inflated. bind looks up each
 * required child in a fixed order and builds the holder only when every lookup succeeds; otherwise
 * it throws. Every field is final, so the references stay fixed for the object's lifetime.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;

public final class FragmentSeucrityEmailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; mainLayout refers to the same object,
   * because bind fills both from the one root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backBar;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LinearLayout containerEmail;

  @NonNull
  public final LinearLayout emailFill;

  @NonNull
  public final ImageView emailIc;

  @NonNull
  public final EditText enterEmail;

  @NonNull
  public final TextView enterEmailLast;

  @NonNull
  public final AppCompatTextView gMail;

  @NonNull
  public final AppCompatTextView hotmail;

  @NonNull
  public final AppCompatTextView outlookmail;

  @NonNull
  public final AppCompatTextView topInfo;

  @NonNull
  public final TextView tvInputAuto;

  @NonNull
  public final AppCompatTextView tvSkip;

  @NonNull
  public final AppCompatTextView yahooMail;

  /**
   * Private, so instances come only from bind, which has already checked each looked-up view for
   * null.
   */
  private FragmentSeucrityEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backBar, @NonNull AppCompatButton btnConfirm,
      @NonNull ConstraintLayout mainLayout, @NonNull LinearLayout containerEmail,
      @NonNull LinearLayout emailFill, @NonNull ImageView emailIc, @NonNull EditText enterEmail,
      @NonNull TextView enterEmailLast, @NonNull AppCompatTextView gMail,
      @NonNull AppCompatTextView hotmail, @NonNull AppCompatTextView outlookmail,
      @NonNull AppCompatTextView topInfo, @NonNull TextView tvInputAuto,
      @NonNull AppCompatTextView tvSkip, @NonNull AppCompatTextView yahooMail) {
    this.rootView = rootView;
    this.backBar = backBar;
    this.btnConfirm = btnConfirm;
    this.mainLayout = mainLayout;
    this.containerEmail = containerEmail;
    this.emailFill = emailFill;
    this.emailIc = emailIc;
    this.enterEmail = enterEmail;
    this.enterEmailLast = enterEmailLast;
    this.gMail = gMail;
    this.hotmail = hotmail;
    this.outlookmail = outlookmail;
    this.topInfo = topInfo;
    this.tvInputAuto = tvInputAuto;
    this.tvSkip = tvSkip;
    this.yahooMail = yahooMail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentSeucrityEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeucrityEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a given parent only supplies layout params; inflating with it
    // true would return the parent instead of the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_seucrity_email, parent, false);
    // Precondition: a true attachToParent needs a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeucrityEmailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return; control falls
    // through to the throw with id still holding the id just tried.
    missingId: {
      id = R.id.backBar;
      // findChildViewById searches the root's descendants and returns null when no view has this
      // id; the result is cast to the declared type, so a view of another class under this id
      // fails with ClassCastException instead.
      BackBarLayout backBar = ViewBindings.findChildViewById(rootView, id);
      if (backBar == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so id is left unchanged; a root that is not
      // a ConstraintLayout throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.container_email;
      LinearLayout containerEmail = ViewBindings.findChildViewById(rootView, id);
      if (containerEmail == null) {
        break missingId;
      }

      id = R.id.email_fill;
      LinearLayout emailFill = ViewBindings.findChildViewById(rootView, id);
      if (emailFill == null) {
        break missingId;
      }

      id = R.id.email_ic;
      ImageView emailIc = ViewBindings.findChildViewById(rootView, id);
      if (emailIc == null) {
        break missingId;
      }

      id = R.id.enter_email;
      EditText enterEmail = ViewBindings.findChildViewById(rootView, id);
      if (enterEmail == null) {
        break missingId;
      }

      id = R.id.enter_email_last;
      TextView enterEmailLast = ViewBindings.findChildViewById(rootView, id);
      if (enterEmailLast == null) {
        break missingId;
      }

      id = R.id.gMail;
      AppCompatTextView gMail = ViewBindings.findChildViewById(rootView, id);
      if (gMail == null) {
        break missingId;
      }

      id = R.id.hotmail;
      AppCompatTextView hotmail = ViewBindings.findChildViewById(rootView, id);
      if (hotmail == null) {
        break missingId;
      }

      id = R.id.outlookmail;
      AppCompatTextView outlookmail = ViewBindings.findChildViewById(rootView, id);
      if (outlookmail == null) {
        break missingId;
      }

      id = R.id.top_info;
      AppCompatTextView topInfo = ViewBindings.findChildViewById(rootView, id);
      if (topInfo == null) {
        break missingId;
      }

      id = R.id.tvInputAuto;
      TextView tvInputAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvInputAuto == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      AppCompatTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The yahooMail field is filled from the view whose id is yahomail.
      id = R.id.yahomail;
      AppCompatTextView yahooMail = ViewBindings.findChildViewById(rootView, id);
      if (yahooMail == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view.
      return new FragmentSeucrityEmailBinding((ConstraintLayout) rootView, backBar, btnConfirm,
          mainLayout, containerEmail, emailFill, emailIc, enterEmail, enterEmailLast, gMail,
          hotmail, outlookmail, topInfo, tvInputAuto, tvSkip, yahooMail);
    }
    // getResourceName turns the numeric id into its full name; if the second lookup failed, the
    // message ends with com.calculator.velrevel:id/btnConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
