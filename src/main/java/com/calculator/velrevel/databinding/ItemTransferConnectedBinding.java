/*
 * Validates a transfer list row with a ConstraintLayout root: two RoundCornerImageView previews, a
 * frame container, a format icon, a progress bar, five text views, a divider and an included
 * sub-layout. bind checks twelve IDs in order and throws a NullPointerException naming the first
 * one missing. The included sub-layout is then bound through LineBinding.bind, which runs its own
 * checks on that subtree. Only when all of this succeeds is the row wrapped; the binding keeps the
 * root, container and divider as fields.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.RoundCornerImageView;

public final class ItemTransferConnectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View divider;

  /**
   * Arguments follow the lookup order in bind, with the LineBinding for the included layout last.
   */
  private ItemTransferConnectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView coverView, @NonNull FrameLayout container,
      @NonNull RoundCornerImageView ivPreview, @NonNull ImageView fileFormat,
      @NonNull ProgressBar progressBar, @NonNull TextView tvFileName, @NonNull TextView tvFileSize,
      @NonNull TextView tvSpeed, @NonNull TextView tvTimeRemaining, @NonNull TextView tvTips,
      @NonNull View divider, @NonNull LineBinding lineVerticalParent) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the row's own root; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(2131624402, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferConnectedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131427629;
      RoundCornerImageView coverView = rootView.findViewById(id);
      if (coverView == null) {
        break missingId;
      }

      id = 2131428197;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = 2131428376;
      RoundCornerImageView ivPreview = rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      id = 2131428424;
      ImageView fileFormat = rootView.findViewById(id);
      if (fileFormat == null) {
        break missingId;
      }

      // This ID comes from the R class constant instead of a literal, so whatever value
      // R.id.progressBar holds is searched for.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131429602;
      TextView tvFileName = rootView.findViewById(id);
      if (tvFileName == null) {
        break missingId;
      }

      id = 2131429610;
      TextView tvFileSize = rootView.findViewById(id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = 2131429611;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = 2131429743;
      TextView tvTimeRemaining = rootView.findViewById(id);
      if (tvTimeRemaining == null) {
        break missingId;
      }

      id = 2131429773;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = 2131429900;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131429903;
      // The included layout is found as a plain View, so its root may be of any type;
      // LineBinding.bind then checks what lies inside it.
      View lineVerticalParent = rootView.findViewById(id);
      if (lineVerticalParent == null) {
        break missingId;
      }
      // A failure inside LineBinding.bind throws from there, naming an ID from the included layout
      // rather than one from this row.
      LineBinding binding_lineVerticalParent = LineBinding.bind(lineVerticalParent);

      return new ItemTransferConnectedBinding((ConstraintLayout) rootView, coverView, container,
          ivPreview, fileFormat, progressBar, tvFileName, tvFileSize, tvSpeed, tvTimeRemaining,
          tvTips, divider, binding_lineVerticalParent);
    }
    // Reached only through a break, with id naming the first view of this row that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
