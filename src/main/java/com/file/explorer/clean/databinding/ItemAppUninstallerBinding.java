/*
 * Wraps a view tree inflated from the item_app_uninstaller layout in an object whose final fields
 * point at its checkbox, app icon, CleanLoadingView and three text views. Both inflate overloads
 * end in bind, and bind is the only caller of the private constructor, so every instance has been
 * checked to hold all six child views. Nothing changes after construction; the object only hands
 * out references to views reached through getRoot.
 */
package com.file.explorer.clean.databinding;

import com.file.explorer.clean.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.file.explorer.clean.widget.CleanLoadingView;

public final class ItemAppUninstallerBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout before storing it, so getRoot can return that type
   * directly.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AppCompatCheckBox checkbox;

  @NonNull public final AppCompatImageView appIcon;

  @NonNull public final CleanLoadingView loadingView;

  @NonNull public final AppCompatTextView appInstallTime;

  @NonNull public final AppCompatTextView appName;

  @NonNull public final AppCompatTextView appSize;

  private ItemAppUninstallerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull AppCompatImageView appIcon,
      @NonNull CleanLoadingView loadingView, @NonNull AppCompatTextView appInstallTime,
      @NonNull AppCompatTextView appName, @NonNull AppCompatTextView appSize) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.appIcon = appIcon;
    this.loadingView = loadingView;
    this.appInstallTime = appInstallTime;
    this.appName = appName;
    this.appSize = appSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppUninstallerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppUninstallerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params and inflate returns the
    // item root, not the parent; attaching is done by hand below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_app_uninstaller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppUninstallerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the throw with id still on the ID
    // just searched; for example, if checkbox and ivAppIcon are found but loadingView is not, the
    // message names loadingView.
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      AppCompatImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.loadingView;
      CleanLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tvAppInstallTime;
      AppCompatTextView appInstallTime = ViewBindings.findChildViewById(rootView, id);
      if (appInstallTime == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      AppCompatTextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.tvAppSize;
      AppCompatTextView appSize = ViewBindings.findChildViewById(rootView, id);
      if (appSize == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemAppUninstallerBinding((ConstraintLayout) rootView, checkbox, appIcon,
          loadingView, appInstallTime, appName, appSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
