/*
 * Wraps the item_hide_apps_hidden_resotre layout, whose ConstraintLayout root contains one
 * required TextView, tvRestoreLauncher. Both inflate overloads inflate the layout and call bind.
 * bind looks the child up by ID and passes it with the root to the private constructor.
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

public final class ItemTorneDorHiddenResotreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRestoreLauncher;

  private ItemTorneDorHiddenResotreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvRestoreLauncher) {
    this.rootView = rootView;
    this.tvRestoreLauncher = tvRestoreLauncher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTorneDorHiddenResotreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTorneDorHiddenResotreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts. The
    // optional addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.item_hide_apps_hidden_resotre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTorneDorHiddenResotreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRestoreLauncher;
      TextView tvRestoreLauncher = ViewBindings.findChildViewById(rootView, id);
      if (tvRestoreLauncher == null) {
        break missingId;
      }

      return new ItemTorneDorHiddenResotreBinding((ConstraintLayout) rootView, tvRestoreLauncher);
    }
    // Reached only when tvRestoreLauncher was not found, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
