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

/**
 * Typed references to the eleven required views of R.layout.activity_add_or_edit_note. The
 * constructor runs only after every lookup succeeds, so no field is null.
 */
public final class ActivityAddOrEditNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputContent;

  @NonNull
  public final EditText etInputTitle;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final LinearLayout footerView;

  @NonNull
  public final TextView tvCustomBg;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final BackBarLayout titleBar;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvInputNum;

  @NonNull
  public final TextView tvTime;

  private ActivityAddOrEditNoteBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInputContent, @NonNull EditText etInputTitle,
      @NonNull ImageView ivAdd, @NonNull LinearLayout footerView, @NonNull TextView tvCustomBg,
      @NonNull TextView tvDate, @NonNull BackBarLayout titleBar, @NonNull View viewDivider,
      @NonNull LinearLayout llContent, @NonNull TextView tvInputNum, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.etInputContent = etInputContent;
    this.etInputTitle = etInputTitle;
    this.ivAdd = ivAdd;
    this.footerView = footerView;
    this.tvCustomBg = tvCustomBg;
    this.tvDate = tvDate;
    this.titleBar = titleBar;
    this.viewDivider = viewDivider;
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddOrEditNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so root stays the
    // inflated layout's own top view.
    View root = inflater.inflate(R.layout.activity_add_or_edit_note, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddOrEditNoteBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. After a break it identifies the first missing view for
    // the message at the end.
    int id;
    missingId: {
      id = 2131427467;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup. Its result is cast to the declared type, so a view
      // of another type under this id fails with ClassCastException here. That error is not the
      // missing-view message.
      EditText etInputContent = ViewBindings.findChildViewById(rootView, id);
      if (etInputContent == null) {
        break missingId;
      }

      id = 2131427468;
      EditText etInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (etInputTitle == null) {
        break missingId;
      }

      id = 2131427469;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = 2131427470;
      LinearLayout footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = 2131427471;
      TextView tvCustomBg = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomBg == null) {
        break missingId;
      }

      id = 2131427472;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = 2131427613;
      BackBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = 2131428729;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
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

      // The root must be a LinearLayout. Any other type throws ClassCastException at this cast.
      return new ActivityAddOrEditNoteBinding((LinearLayout) rootView, etInputContent, etInputTitle,
          ivAdd, footerView, tvCustomBg, tvDate, titleBar, viewDivider, llContent, tvInputNum,
          tvTime);
    }
    // A missing view surfaces as NullPointerException naming the resource, so the caller sees
    // which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
