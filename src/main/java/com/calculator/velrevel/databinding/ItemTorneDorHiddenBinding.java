/*
 * Binds the item_hide_apps_hidden layout, whose class name differs from the layout name, to typed
 * fields for a row with an app icon, an app name, an unhide button and an included bottom line.
 * bind finds each child by ID and wraps the included line in its own LineBinding. The inflate
 * overloads simply inflate the layout and defer to bind.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class ItemTorneDorHiddenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineBinding bottomLine;

  @NonNull
  public final TextView btnUnHide;

  @NonNull
  public final AppCompatImageView ivAppIcon;

  @NonNull
  public final AppCompatTextView tvAppName;

  private ItemTorneDorHiddenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineBinding bottomLine, @NonNull TextView btnUnHide,
      @NonNull AppCompatImageView ivAppIcon, @NonNull AppCompatTextView tvAppName) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.btnUnHide = btnUnHide;
    this.ivAppIcon = ivAppIcon;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTorneDorHiddenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTorneDorHiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated resource is item_hide_apps_hidden. With attachToRoot false the inflater returns
    // this layout's root, which bind expects to be a ConstraintLayout.
    View root = inflater.inflate(R.layout.item_hide_apps_hidden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTorneDorHiddenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomLine;
      // Fetched as a plain View and then handed to LineBinding.bind, so the bottomLine field holds
      // that nested binding, not the view itself. If binding fails there, its exception propagates
      // from this method before the remaining lookups run.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }
      LineBinding bindingBottomLine = LineBinding.bind(bottomLine);

      id = R.id.btnUnHide;
      TextView btnUnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnUnHide == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      AppCompatImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      AppCompatTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      return new ItemTorneDorHiddenBinding((ConstraintLayout) rootView, bindingBottomLine, btnUnHide,
          ivAppIcon, tvAppName);
    }
    // id here is whichever lookup failed, e.g. R.id.btnUnHide when the line was found but the
    // button was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
