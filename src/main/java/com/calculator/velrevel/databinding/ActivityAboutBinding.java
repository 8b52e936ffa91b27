/*
 * Holds typed references to the views of the activity_about layout. inflate builds the view tree
 * and hands it to bind, which finds every required child by id and fails on the first one missing.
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
import com.calculator.velrevel.views.BackBarLayout;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; no public field exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAppIcon;

  @NonNull
  public final BackBarLayout layoutTitle;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final AppCompatTextView tvAppVersion;

  @NonNull
  public final AppCompatTextView tvPrivacyTerms;

  @NonNull
  public final AppCompatTextView tvUUID;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAppIcon, @NonNull BackBarLayout layoutTitle,
      @NonNull AppCompatTextView tvAppName, @NonNull AppCompatTextView tvAppVersion,
      @NonNull AppCompatTextView tvPrivacyTerms, @NonNull AppCompatTextView tvUUID) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.layoutTitle = layoutTitle;
    this.tvAppName = tvAppName;
    this.tvAppVersion = tvAppVersion;
    this.tvPrivacyTerms = tvPrivacyTerms;
    this.tvUUID = tvUUID;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent's layout params still apply; the root is added by hand
    // only when asked. Passing true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id being looked up, so after a break it names the first missing view.
    // The lookups run in field order.
    missingId: {
      id = R.id.ivAppIcon;
      AppCompatImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      BackBarLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      AppCompatTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      AppCompatTextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvPrivacyTerms;
      AppCompatTextView tvPrivacyTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyTerms == null) {
        break missingId;
      }

      id = R.id.tvUUID;
      AppCompatTextView tvUUID = ViewBindings.findChildViewById(rootView, id);
      if (tvUUID == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityAboutBinding((ConstraintLayout) rootView, ivAppIcon, layoutTitle,
          tvAppName, tvAppVersion, tvPrivacyTerms, tvUUID);
    }
    // The resource name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
