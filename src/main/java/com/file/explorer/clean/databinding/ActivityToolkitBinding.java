/*
 * Typed access to the views of the activity_toolkit layout: inflate turns the layout into views,
 * and bind looks up each required child by id and stops with an error naming the first one
 * missing. ToolkitMasterActivity reads the splash background and text, the toolbar, and uses the
 * toolkit container for its fragments.
 */
package com.file.explorer.clean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.file.explorer.clean.R;

/**
 * All exposed view fields are final and non-null once bind returns.
 */
public final class ActivityToolkitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout splashBg;

  @NonNull
  public final TextView splashDesc;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The FrameLayout that R.id.toolkit_container names, where the toolkit fragments are added or
   * replaced.
   */
  @NonNull
  public final FrameLayout toolkitContainer;

  private ActivityToolkitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout splashBg, @NonNull TextView splashDesc,
      @NonNull ImageView splashIcon, @NonNull Toolbar toolbar,
      @NonNull FrameLayout toolkitContainer) {
    this.rootView = rootView;
    this.splashBg = splashBg;
    this.splashDesc = splashDesc;
    this.toolbar = toolbar;
    this.toolkitContainer = toolkitContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToolkitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolkitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout params apply; attaching, when asked, is
    // done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_toolkit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToolkitBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    // Ids are checked in order splash_bg, splash_desc, splash_icon, toolbar, toolkit_container, so
    // if two are missing the error names the earlier one.
    missingId: {
      id = R.id.splash_bg;
      ConstraintLayout splashBg = rootView.findViewById(id);
      if (splashBg == null) {
        break missingId;
      }

      id = R.id.splash_desc;
      TextView splashDesc = rootView.findViewById(id);
      if (splashDesc == null) {
        break missingId;
      }

      id = R.id.splash_icon;
      ImageView splashIcon = rootView.findViewById(id);
      if (splashIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolkit_container;
      FrameLayout toolkitContainer = rootView.findViewById(id);
      if (toolkitContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails the cast with a
      // ClassCastException instead of the missing-view error.
      return new ActivityToolkitBinding((ConstraintLayout) rootView, splashBg, splashDesc,
          splashIcon, toolbar, toolkitContainer);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
