/*
 * Binds the views of the fragment_edit_adjust layout to typed fields so callers can reach them
 * without repeated lookups. Callers either use one of the two inflate methods, which both end in
 * bind, or pass an already inflated root straight to bind. bind resolves eight required children
 * by ID and builds the binding only once all of them are found; otherwise it throws, naming the
 * first absent ID. The layout's root must be a ConstraintLayout, because bind casts it to that
 * type.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.hideu.R;
import com.calculator.velrevel.soldemex.edit.view.HorizontalProgressWheelView;
import com.calculator.velrevel.soldemex.edit.view.recycler.AdjustRecyclerView;
import com.calculator.velrevel.soldemex.imageengine.PhotoEnhanceView;

/**
 * Instances come only from bind, since the constructor is private, and every view reference is
 * fixed for the binding's lifetime.
 */
public final class FragmentEditAdjustBinding implements ViewBinding {
  /**
   * The inflated root, handed out through getRoot rather than as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AdjustRecyclerView adjustList;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Bound from the view whose ID is back_button.
   */
  @NonNull
  public final ImageView iconView;

  /**
   * Bound from the view whose ID is done_button.
   */
  @NonNull
  public final ImageView secondIconView;

  @NonNull
  public final HorizontalProgressWheelView progressWheel;

  @NonNull
  public final PhotoEnhanceView photoEnhanceView;

  @NonNull
  public final TextView valueText;

  private FragmentEditAdjustBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull AdjustRecyclerView adjustList,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView iconView,
      @NonNull ImageView secondIconView, @NonNull HorizontalProgressWheelView progressWheel,
      @NonNull PhotoEnhanceView photoEnhanceView, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.adjustList = adjustList;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.secondIconView = secondIconView;
    this.progressWheel = progressWheel;
    this.photoEnhanceView = photoEnhanceView;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; it is added afterwards, so bind receives the
    // layout's own root rather than the parent. A true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fragment_edit_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAdjustBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID that was not
    // found. Only the path where every lookup succeeds returns from inside the block.
    missingId: {
      id = R.id.adjust_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.adjust_list;
      AdjustRecyclerView adjustList = ViewBindings.findChildViewById(rootView, id);
      if (adjustList == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.done_button;
      ImageView secondIconView = ViewBindings.findChildViewById(rootView, id);
      if (secondIconView == null) {
        break missingId;
      }

      id = R.id.progress_wheel;
      HorizontalProgressWheelView progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      id = R.id.photo_enhance_view;
      PhotoEnhanceView photoEnhanceView = ViewBindings.findChildViewById(rootView, id);
      if (photoEnhanceView == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The cast relies on the layout root being a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new FragmentEditAdjustBinding((ConstraintLayout) rootView, titleText, adjustList,
          contentLayout, iconView, secondIconView, progressWheel, photoEnhanceView, valueText);
    }
    // For example, if content_layout is absent, id still holds R.id.content_layout, and the
    // message carries its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
