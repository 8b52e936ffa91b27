/*
 * Binding for one running-app row: it inflates item_running_apps and exposes the row's checkbox,
 * app icon and app name once bind has found all three by id. If any of them is absent bind throws
 * a NullPointerException with that view's resource name, so a returned binding always has every
 * field set.
 */
package com.file.explorer.clean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.file.explorer.clean.R;

public final class ItemRunningAppsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The checkbox under R.id.cb_app_boost.
   */
  @NonNull
  public final AppCompatCheckBox appCheckBox;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  private ItemRunningAppsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox appCheckBox, @NonNull ImageView appIcon,
      @NonNull TextView appName) {
    this.rootView = rootView;
    this.appCheckBox = appCheckBox;
    this.appIcon = appIcon;
    this.appName = appName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRunningAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRunningAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the row the parent's layout params while leaving
    // the add to the caller.
    View root = inflater.inflate(R.layout.item_running_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRunningAppsBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    // Order is cb_app_boost, img_app, tv_app_name; the earliest missing id is the one reported.
    missingId: {
      id = R.id.cb_app_boost;
      AppCompatCheckBox appCheckBox = rootView.findViewById(id);
      if (appCheckBox == null) {
        break missingId;
      }

      id = R.id.img_app;
      ImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      // The row's root must be a ConstraintLayout or the cast throws ClassCastException.
      return new ItemRunningAppsBinding((ConstraintLayout) rootView, appCheckBox, appIcon,
          appName);
    }
    // getResourceName yields the full package:type/name form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
