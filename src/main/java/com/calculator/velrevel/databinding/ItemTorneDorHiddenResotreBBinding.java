/*
 * Binds a layout with a single required child, tvRestoreLauncher, under a ConstraintLayout root.
 * inflate inflates item_hide_apps_hidden_resotre_b and passes its root to bind. bind finds the
 * text view by ID and either builds the holder or throws a NullPointerException naming that ID.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

/**
 * Binding for item_hide_apps_hidden_resotre_b. It differs from ItemTorneDorHiddenResotreBinding
 * only in its layout and in typing tvRestoreLauncher as AppCompatTextView.
 */
public final class ItemTorneDorHiddenResotreBBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvRestoreLauncher;

  private ItemTorneDorHiddenResotreBBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvRestoreLauncher) {
    this.rootView = rootView;
    this.tvRestoreLauncher = tvRestoreLauncher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTorneDorHiddenResotreBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTorneDorHiddenResotreBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's root instead of the parent. addView then
    // attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_hide_apps_hidden_resotre_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTorneDorHiddenResotreBBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, the exception below can only ever name tvRestoreLauncher.
      id = R.id.tvRestoreLauncher;
      AppCompatTextView tvRestoreLauncher = ViewBindings.findChildViewById(rootView, id);
      if (tvRestoreLauncher == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the child is found, so a wrong root type
      // surfaces as ClassCastException here.
      return new ItemTorneDorHiddenResotreBBinding((ConstraintLayout) rootView, tvRestoreLauncher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
