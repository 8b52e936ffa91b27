/*
 * Binds the fragment_retrieve_pwd_choose layout: a back bar, four AppCompatTextView entries, a
 * description text and a bottom section wrapped in its own LayoutRetrievePwdBottomBinding. inflate
 * creates the tree and calls bind. bind resolves the children by id in order and passes the bottom
 * section's root to LayoutRetrievePwdBottomBinding.bind. It throws naming the first id that finds
 * nothing, and otherwise stores everything through the private constructor.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;

public final class FragmentRetrievePwdChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backBarLayout;

  @NonNull
  public final AppCompatTextView btnEmail;

  @NonNull
  public final AppCompatTextView btnFingerprint;

  @NonNull
  public final AppCompatTextView btnPattern;

  @NonNull
  public final AppCompatTextView btnQa;

  /**
   * A nested binding rather than a view, so callers reach the bottom section's children through
   * it.
   */
  @NonNull
  public final LayoutRetrievePwdBottomBinding layoutBottom;

  @NonNull
  public final AppCompatTextView tvDesc;

  private FragmentRetrievePwdChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backBarLayout, @NonNull AppCompatTextView btnEmail,
      @NonNull AppCompatTextView btnFingerprint, @NonNull AppCompatTextView btnPattern,
      @NonNull AppCompatTextView btnQa, @NonNull LayoutRetrievePwdBottomBinding layoutBottom,
      @NonNull AppCompatTextView tvDesc) {
    this.rootView = rootView;
    this.backBarLayout = backBarLayout;
    this.btnEmail = btnEmail;
    this.btnFingerprint = btnFingerprint;
    this.btnPattern = btnPattern;
    this.btnQa = btnQa;
    this.layoutBottom = layoutBottom;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRetrievePwdChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater and must be non-null when attachToParent is
   * true, because the root is then added to it by hand.
   */
  @NonNull
  public static FragmentRetrievePwdChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_retrieve_pwd_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run top to bottom: if btnPattern is absent, id holds R.id.btnPattern at the break and
   * the later lookups, including the bottom section, are skipped.
   */
  @NonNull
  public static FragmentRetrievePwdChooseBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.backLayout;
      BackBarLayout backBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (backBarLayout == null) {
        break missingId;
      }

      id = R.id.btnEmail;
      AppCompatTextView btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btnFingerprint;
      AppCompatTextView btnFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (btnFingerprint == null) {
        break missingId;
      }

      id = R.id.btnPattern;
      AppCompatTextView btnPattern = ViewBindings.findChildViewById(rootView, id);
      if (btnPattern == null) {
        break missingId;
      }

      id = R.id.btnQa;
      AppCompatTextView btnQa = ViewBindings.findChildViewById(rootView, id);
      if (btnQa == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      // Fetched as a plain View, because only the nested binding resolves the views inside this
      // section.
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // Runs as soon as the bottom root is found and before tvDesc is checked, so a missing tvDesc
      // still throws after this nested binding was built, and that binding is then discarded.
      LayoutRetrievePwdBottomBinding binding_layoutBottom = LayoutRetrievePwdBottomBinding.bind(layoutBottom);

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root must be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new FragmentRetrievePwdChooseBinding((ConstraintLayout) rootView, backBarLayout,
          btnEmail, btnFingerprint, btnPattern, btnQa, binding_layoutBottom, tvDesc);
    }
    // id still holds the failed lookup's id here, which becomes the resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
