/*
 * Binds the dialog_can_not_install_apk layout to typed fields, so dialog code can reach its title,
 * its two text buttons and a guideline without repeated lookups. Callers can inflate, which builds
 * the view tree and passes it to bind. They can also call bind on a tree they inflated themselves.
 * bind resolves every child up front and throws if any is absent, so a built binding never holds a
 * null view.
 */
package com.renrafen.velrevel.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrafen.velrevel.browser.R;

public final class DialogCanNotInstallApkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the resource id guideLine, whose spelling differs from this field's name.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView tvNegative;

  @NonNull
  public final AppCompatTextView tvPositive;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogCanNotInstallApkBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull AppCompatTextView tvNegative,
      @NonNull AppCompatTextView tvPositive, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCanNotInstallApkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCanNotInstallApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so a given parent only supplies layout params, and
    // attaching is done by hand below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_can_not_install_apk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCanNotInstallApkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the first missing view
    // and the exception message names that view's resource.
    missingId: {
      id = R.id.guideLine;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tvNegative;
      AppCompatTextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      AppCompatTextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other root type fails this cast.
      return new DialogCanNotInstallApkBinding((ConstraintLayout) rootView, guideline, tvNegative,
          tvPositive, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
