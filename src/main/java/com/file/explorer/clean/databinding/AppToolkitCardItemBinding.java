/*
 * Binds the app_toolkit_card_item layout, whose root is the module's own ConstraintLayout widget,
 * to typed fields for the action, description, icon and name views. The action field uses the
 * drawables TextView type, while the description and name are plain android.widget.TextView, and
 * each lookup must find a view of the type it is assigned to. Inflation goes through bind, which
 * checks the four child views in order and fails on the first absent one.
 */
package com.file.explorer.clean.databinding;

import com.file.explorer.clean.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.ui.drawables.view.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.file.explorer.clean.widget.ConstraintLayout;

@SuppressWarnings("unused")
public final class AppToolkitCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final android.widget.TextView cardDescription;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final android.widget.TextView cardName;

  @NonNull
  public final ConstraintLayout cardLayout;

  private AppToolkitCardItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView action,
      @NonNull android.widget.TextView cardDescription, @NonNull ImageView cardIcon,
      @NonNull android.widget.TextView cardName, @NonNull ConstraintLayout cardLayout) {
    this.rootView = rootView;
    this.action = action;
    this.cardDescription = cardDescription;
    this.cardIcon = cardIcon;
    this.cardName = cardName;
    this.cardLayout = cardLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppToolkitCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppToolkitCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters to the inflater here; the view is added to it
    // separately when attachToParent is true.
    View root = inflater.inflate(R.layout.app_toolkit_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppToolkitCardItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the exception after the block can name whichever view
    // was missing.
    missingId: {
      id = R.id.action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.cardDescription;
      android.widget.TextView cardDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardDescription == null) {
        break missingId;
      }

      id = R.id.cardIcon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.cardName;
      android.widget.TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      // cardLayout is not a child lookup: it is the root itself, so cardLayout and getRoot return
      // the same view.
      ConstraintLayout cardLayout = (ConstraintLayout) rootView;

      return new AppToolkitCardItemBinding((ConstraintLayout) rootView, action, cardDescription,
          cardIcon, cardName, cardLayout);
    }
    // Reached only through a break; it reports the absent view by resource name in a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
