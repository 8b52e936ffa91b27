/*
 * Gives typed access to the eight required children of the item_hide_more layout, from a Guideline
 * and a RoundCornerImageView icon to a button LinearLayout and several text views. Callers either
 * inflate the layout, optionally adding it to a parent, or pass an existing root to bind. Both
 * paths end in bind, which resolves every child in a fixed order and passes them to the private
 * constructor. All fields are final and set once, so the holder reflects the tree as it stood when
 * bound.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.RoundCornerImageView;

public final class ItemHideMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final RoundCornerImageView ivAppIcon;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final AppCompatTextView tvAdFlag;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final AppCompatTextView tvDownloads;

  @NonNull
  public final AppCompatTextView tvStar;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemHideMoreBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideLine,
      @NonNull RoundCornerImageView ivAppIcon, @NonNull LinearLayout layoutButton,
      @NonNull AppCompatTextView tvAdFlag, @NonNull TextView tvButton,
      @NonNull AppCompatTextView tvDownloads, @NonNull AppCompatTextView tvStar,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.ivAppIcon = ivAppIcon;
    this.layoutButton = layoutButton;
    this.tvAdFlag = tvAdFlag;
    this.tvButton = tvButton;
    this.tvDownloads = tvDownloads;
    this.tvStar = tvStar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHideMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHideMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than the parent, which bind
    // requires. Attachment then happens explicitly, and a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_hide_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHideMoreBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in field order and stop at the first null. If guideLine and ivAppIcon resolve
    // but layoutButton does not, id still holds R.id.layoutButton and the exception names it,
    // while later views are never searched.
    missingId: {
      id = R.id.guideLine;
      // Even the Guideline, which only positions other children, must be present or binding fails.
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      RoundCornerImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.tvAdFlag;
      AppCompatTextView tvAdFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvAdFlag == null) {
        break missingId;
      }

      id = R.id.tvButton;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tvDownloads;
      AppCompatTextView tvDownloads = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloads == null) {
        break missingId;
      }

      id = R.id.tvStar;
      AppCompatTextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemHideMoreBinding((ConstraintLayout) rootView, guideLine, ivAppIcon, layoutButton,
          tvAdFlag, tvButton, tvDownloads, tvStar, tvTitle);
    }
    // getResourceName turns the numeric ID into a package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
