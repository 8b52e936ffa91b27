/*
 * Wraps the running-apps title row and checks that it holds its checkbox and text view. Both
 * inflate overloads inflate detached, optionally attach, then pass the root to bind, which returns
 * a binding exposing the root or throws naming the first missing view.
 */
package com.file.explorer.clean.databinding;

import com.file.explorer.clean.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;


public final class ItemRunningAppsTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemRunningAppsTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbApplistAll, @NonNull TextView tvRunningDes) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRunningAppsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRunningAppsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the row itself rather than the parent, so bind
    // gets the layout root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_running_apps_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRunningAppsTitleBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the missing view's ID, so the message names
    // it.
    missingId: {
      id = R.id.cb_applist_all;
      AppCompatCheckBox cbApplistAll = (AppCompatCheckBox) rootView.findViewById(id);
      if (cbApplistAll == null) {
        break missingId;
      }

      id = R.id.tv_running_des;
      TextView tvRunningDes = (TextView) rootView.findViewById(id);
      if (tvRunningDes == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout.
      return new ItemRunningAppsTitleBinding((ConstraintLayout) rootView, cbApplistAll,
          tvRunningDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
