/*
 * View binding for one grid item of a connected-transfer list. inflate loads the layout, and bind
 * looks up seven children by ID. The binding is built only when all seven are present; otherwise
 * bind throws with the name of the first one missing. Every child found is kept as a field.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.RoundCornerImageView;

public final class ItemTransferConnectedInnerGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RoundCornerImageView thumbnailView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  /**
   * Stores exactly what bind found and does no checks of its own, so the non-null guarantee on
   * these fields rests on bind.
   */
  public ItemTransferConnectedInnerGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconView, @NonNull FrameLayout container,
      @NonNull RoundCornerImageView thumbnailView, @NonNull ImageView badgeView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView detailText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.container = container;
    this.thumbnailView = thumbnailView;
    this.badgeView = badgeView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferConnectedInnerGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferConnectedInnerGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach; the root is added to parent only when asked, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.item_transfer_connected_inner_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferConnectedInnerGridBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up so the throw can name it.
    int id;
    // A break skips the return and lands at the throw. Lookups run from icon_view to detail_text,
    // so if subtitle_text is the first absent view the message names it, even if detail_text is
    // also missing.
    missingId: {
      id = R.id.icon_view;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.thumbnail_view;
      RoundCornerImageView thumbnailView = rootView.findViewById(id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.badge_view;
      ImageView badgeView = rootView.findViewById(id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = rootView.findViewById(id);
      if (detailText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException instead of the
      // missing-view error.
      return new ItemTransferConnectedInnerGridBinding((ConstraintLayout) rootView, iconView,
          container, thumbnailView, badgeView, titleText, subtitleText, detailText);
    }
    // For a missing title_text the message reads "Missing required view with ID:
    // <package>:id/title_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
