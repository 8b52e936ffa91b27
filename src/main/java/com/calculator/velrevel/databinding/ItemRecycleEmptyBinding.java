/*
 * Inflates or wraps the empty-item layout, checks that its image view exists, and exposes the
 * layout's root ConstraintLayout.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.R;

public final class ItemRecycleEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemRecycleEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView emptyImage) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches itself, so the view is added below only on request; with
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_recycle_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleEmptyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to the error path.
    missingId: {
      id = 2131428336;
      AppCompatImageView emptyImage = rootView.findViewById(id);
      if (emptyImage == null) {
        break missingId;
      }

      // The cast assumes the given root is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ItemRecycleEmptyBinding((ConstraintLayout) rootView, emptyImage);
    }
    // The resource name is looked up only here, to name the absent view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
