/*
 * Binding for the boost confirm screen: it inflates fragment_boost_confim, verifies every required
 * child by id and exposes the select-all checkbox, loading background, one-key button, app list
 * and apps text. A missing view stops bind with a NullPointerException naming it, and nothing is
 * built half-filled.
 */
package com.file.explorer.clean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.file.explorer.clean.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentBoostConfimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The checkbox found under R.id.all_app_cb.
   */
  @NonNull
  public final CheckBox allAppCheckBox;

  /**
   * Typed only as View, so any view class may carry confirm_loading_bg.
   */
  @NonNull
  public final View confirmLoadingBg;

  @NonNull
  public final MaterialButton oneKeyButton;

  /**
   * The RecyclerView found under R.id.rv_applist.
   */
  @NonNull
  public final RecyclerView appList;

  @NonNull
  public final TextView appsText;

  private FragmentBoostConfimBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox allAppCheckBox, @NonNull TextView appUnit,
      @NonNull ConstraintLayout rootLayout, @NonNull View confirmLoadingBg,
      @NonNull MaterialButton oneKeyButton, @NonNull RecyclerView appList,
      @NonNull TextView appsText, @NonNull TextView runningDes) {
    this.rootView = rootView;
    this.allAppCheckBox = allAppCheckBox;
    this.confirmLoadingBg = confirmLoadingBg;
    this.oneKeyButton = oneKeyButton;
    this.appList = appList;
    this.appsText = appsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoostConfimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoostConfimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; adding to it happens after, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_boost_confim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoostConfimBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    // Lookups run all_app_cb, appUnit, confirm_loading_bg, oneKeyButton, rv_applist, tv_apps,
    // tv_running_des; for example, with tv_apps and tv_running_des both absent the message names
    // tv_apps.
    missingId: {
      id = R.id.all_app_cb;
      CheckBox allAppCheckBox = rootView.findViewById(id);
      if (allAppCheckBox == null) {
        break missingId;
      }

      id = R.id.appUnit;
      TextView appUnit = rootView.findViewById(id);
      if (appUnit == null) {
        break missingId;
      }

      // The root itself, not a lookup, so it can never be the missing view; a root that is not a
      // ConstraintLayout throws ClassCastException here, before confirm_loading_bg is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.confirm_loading_bg;
      View confirmLoadingBg = rootView.findViewById(id);
      if (confirmLoadingBg == null) {
        break missingId;
      }

      id = R.id.oneKeyButton;
      MaterialButton oneKeyButton = rootView.findViewById(id);
      if (oneKeyButton == null) {
        break missingId;
      }

      id = R.id.rv_applist;
      RecyclerView appList = rootView.findViewById(id);
      if (appList == null) {
        break missingId;
      }

      id = R.id.tv_apps;
      TextView appsText = rootView.findViewById(id);
      if (appsText == null) {
        break missingId;
      }

      id = R.id.tv_running_des;
      TextView runningDes = rootView.findViewById(id);
      if (runningDes == null) {
        break missingId;
      }

      return new FragmentBoostConfimBinding((ConstraintLayout) rootView, allAppCheckBox, appUnit,
          rootLayout, confirmLoadingBg, oneKeyButton, appList, appsText, runningDes);
    }
    // The id left in id is the one that failed, and getResourceName gives its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
