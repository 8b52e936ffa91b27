/*
 * Binds dialog_group_select, a ConstraintLayout root holding a generic View and three TextViews.
 * inflate builds the tree, and bind fetches the four children by id, in order, under that root.
 * Either every field is set or a NullPointerException names the first absent id, so callers never
 * see a partly filled binding.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class DialogGroupSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget class placed at R.id.line passes the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvTelegram;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWhats;

  /**
   * Called only from bind, with every argument already checked as non-null.
   */
  private DialogGroupSelectBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull TextView tvTelegram, @NonNull TextView tvTitle, @NonNull TextView tvWhats) {
    this.rootView = rootView;
    this.line = line;
    this.tvTelegram = tvTelegram;
    this.tvTitle = tvTitle;
    this.tvWhats = tvWhats;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGroupSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGroupSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; whether the view is attached depends on
    // attachToParent alone.
    View root = inflater.inflate(R.layout.dialog_group_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGroupSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Order matters for error reporting: with line present but tvTitle and tvWhats both absent,
      // the exception names tvTitle.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvTelegram;
      // Each typed local takes the found view through a generic return, so a view of the wrong
      // class at this id raises ClassCastException here instead of a missing-view error.
      TextView tvTelegram = ViewBindings.findChildViewById(rootView, id);
      if (tvTelegram == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWhats;
      TextView tvWhats = ViewBindings.findChildViewById(rootView, id);
      if (tvWhats == null) {
        break missingId;
      }

      // The unchecked cast expects rootView to be the layout's ConstraintLayout root.
      return new DialogGroupSelectBinding((ConstraintLayout) rootView, line, tvTelegram, tvTitle,
          tvWhats);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
