/*
 * Binds the views of the note add-or-edit layout to typed final fields, so callers reach them
 * without repeated lookups. Callers either use one of the inflate methods, which delegate to bind,
 * or call bind on a root that is already inflated. bind fetches each child by resource id in a
 * fixed order and stops at the first one that is absent, throwing with that id's resource name.
 * Otherwise it builds the object through the private constructor, so each field holds a non-null
 * view, and the instance never changes afterwards.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;

public final class ActivityAddOrEditNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final EditText titleEdit;

  @NonNull
  public final ImageView saveButton;

  @NonNull
  public final LinearLayout footerView;

  @NonNull
  public final TextView contentPreview;

  @NonNull
  public final TextView titlePreview;

  @NonNull
  public final BackBarLayout backBar;

  @NonNull
  public final View previewOverlay;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvInputNum;

  @NonNull
  public final TextView tvTime;

  private ActivityAddOrEditNoteBinding(@NonNull LinearLayout rootView,
      @NonNull EditText contentEdit, @NonNull EditText titleEdit,
      @NonNull ImageView saveButton, @NonNull LinearLayout footerView, @NonNull TextView contentPreview,
      @NonNull TextView titlePreview, @NonNull BackBarLayout backBar, @NonNull View previewOverlay,
      @NonNull LinearLayout llContent, @NonNull TextView tvInputNum, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.contentEdit = contentEdit;
    this.titleEdit = titleEdit;
    this.saveButton = saveButton;
    this.footerView = footerView;
    this.contentPreview = contentPreview;
    this.titlePreview = titlePreview;
    this.backBar = backBar;
    this.previewOverlay = previewOverlay;
    this.llContent = llContent;
    this.tvInputNum = tvInputNum;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddOrEditNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddOrEditNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_add_or_edit_note, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddOrEditNoteBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the lookup that failed.
    int id;
    missingId: {
      // Each step sets id before its lookup, and a null result breaks out and skips every later
      // lookup, so only the first missing view is reported.
      id = 2131427467;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = 2131427468;
      EditText titleEdit = ViewBindings.findChildViewById(rootView, id);
      if (titleEdit == null) {
        break missingId;
      }

      id = 2131427469;
      ImageView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = 2131427470;
      LinearLayout footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = 2131427471;
      TextView contentPreview = ViewBindings.findChildViewById(rootView, id);
      if (contentPreview == null) {
        break missingId;
      }

      id = 2131427472;
      TextView titlePreview = ViewBindings.findChildViewById(rootView, id);
      if (titlePreview == null) {
        break missingId;
      }

      id = 2131427613;
      BackBarLayout backBar = ViewBindings.findChildViewById(rootView, id);
      if (backBar == null) {
        break missingId;
      }

      id = 2131428729;
      View previewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (previewOverlay == null) {
        break missingId;
      }

      id = 2131428765;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = 2131429880;
      TextView tvInputNum = ViewBindings.findChildViewById(rootView, id);
      if (tvInputNum == null) {
        break missingId;
      }

      id = 2131430021;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new ActivityAddOrEditNoteBinding((LinearLayout) rootView, contentEdit, titleEdit,
          saveButton, footerView, contentPreview, titlePreview, backBar, previewOverlay, llContent, tvInputNum,
          tvTime);
    }
    // The numeric id is turned into its resource name for the message; bind throws instead of
    // returning null, so no partly bound object reaches callers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
