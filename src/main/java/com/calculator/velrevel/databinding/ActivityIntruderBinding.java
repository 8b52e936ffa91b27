/*
 * Holds typed references to the views of the activity_intruder layout, so callers need not look
 * each one up by ID. Either inflate overload builds the layout and passes its root to bind. bind
 * searches the root's descendants for every required ID in a fixed order and returns a binding
 * only when all of them are found. The root itself must be a ConstraintLayout, because bind casts
 * it without a type test. If a view is absent, binding stops at the first missing ID and throws a
 * NullPointerException naming that resource; the fields are final and set once by the private
 * constructor.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;
import com.calculator.velrevel.views.LoadingView;
import com.calculator.velrevel.views.ObservableScrollView;

public final class ActivityIntruderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView deleteAll01;

  @NonNull
  public final AppCompatTextView deleteAll02;

  @NonNull
  public final AppCompatImageView divider;

  @NonNull
  public final AppCompatImageView emptyIv;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final AppCompatTextView emptyTv;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView intruderIcon;

  @NonNull
  public final ConstraintLayout intruderLayout;

  @NonNull
  public final LoadingView intruderLoadingView;

  @NonNull
  public final AppCompatImageView intruderSetting;

  @NonNull
  public final SwitchCompat intruderSwitch;

  @NonNull
  public final AppCompatTextView intruderTitle;

  @NonNull
  public final AppCompatTextView maxPhotoTip;

  @NonNull
  public final ObservableScrollView nestedScrollView;

  @NonNull
  public final RecyclerView photoRecyclerView;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final ConstraintLayout titleOverLayout;

  @NonNull
  public final BackBarLayout toolBar;

  @NonNull
  public final AppCompatTextView tvIntruderRecord;

  /**
   * Private, so instances come only from bind after every view has been checked non-null. The
   * argument order must match the call in bind, because many parameters share a type and a swap
   * would compile without error.
   */
  private ActivityIntruderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView deleteAll01, @NonNull AppCompatTextView deleteAll02,
      @NonNull AppCompatImageView divider, @NonNull AppCompatImageView emptyIv,
      @NonNull ConstraintLayout emptyLayout, @NonNull AppCompatTextView emptyTv,
      @NonNull Guideline guideline, @NonNull AppCompatImageView intruderIcon,
      @NonNull ConstraintLayout intruderLayout, @NonNull LoadingView intruderLoadingView,
      @NonNull AppCompatImageView intruderSetting, @NonNull SwitchCompat intruderSwitch,
      @NonNull AppCompatTextView intruderTitle, @NonNull AppCompatTextView maxPhotoTip,
      @NonNull ObservableScrollView nestedScrollView, @NonNull RecyclerView photoRecyclerView,
      @NonNull ConstraintLayout titleLayout, @NonNull ConstraintLayout titleOverLayout,
      @NonNull BackBarLayout toolBar, @NonNull AppCompatTextView tvIntruderRecord) {
    this.rootView = rootView;
    this.deleteAll01 = deleteAll01;
    this.deleteAll02 = deleteAll02;
    this.divider = divider;
    this.emptyIv = emptyIv;
    this.emptyLayout = emptyLayout;
    this.emptyTv = emptyTv;
    this.guideline = guideline;
    this.intruderIcon = intruderIcon;
    this.intruderLayout = intruderLayout;
    this.intruderLoadingView = intruderLoadingView;
    this.intruderSetting = intruderSetting;
    this.intruderSwitch = intruderSwitch;
    this.intruderTitle = intruderTitle;
    this.maxPhotoTip = maxPhotoTip;
    this.nestedScrollView = nestedScrollView;
    this.photoRecyclerView = photoRecyclerView;
    this.titleLayout = titleLayout;
    this.titleOverLayout = titleOverLayout;
    this.toolBar = toolBar;
    this.tvIntruderRecord = tvIntruderRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntruderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is detached and gets no
    // layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntruderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment forced to false and adds the root by hand afterward; passing parent
    // still lets the inflater build layout params from it.
    View root = inflater.inflate(R.layout.activity_intruder, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, even though the parameter
      // is marked nullable; addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntruderBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a missing view breaks out with its own ID.
    int id;
    // The labeled block lets every failed lookup jump straight to the error code below and skip
    // the constructor. Normal completion of the block cannot happen, because its last statement
    // returns.
    missingId: {
      id = R.id.deleteAll_01;
      // findChildViewById searches the root's descendants, not the root itself, so an ID placed on
      // the root would not be found here.
      AppCompatTextView deleteAll01 = ViewBindings.findChildViewById(rootView, id);
      if (deleteAll01 == null) {
        break missingId;
      }

      id = R.id.deleteAll_02;
      AppCompatTextView deleteAll02 = ViewBindings.findChildViewById(rootView, id);
      if (deleteAll02 == null) {
        break missingId;
      }

      id = R.id.divider;
      AppCompatImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emptyIv;
      AppCompatImageView emptyIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptyTv;
      AppCompatTextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.guideline;
      // A Guideline is a zero-size positioning helper for ConstraintLayout, but it is still
      // required: without it binding fails.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.intruderIcon;
      AppCompatImageView intruderIcon = ViewBindings.findChildViewById(rootView, id);
      if (intruderIcon == null) {
        break missingId;
      }

      id = R.id.intruderLayout;
      ConstraintLayout intruderLayout = ViewBindings.findChildViewById(rootView, id);
      if (intruderLayout == null) {
        break missingId;
      }

      id = R.id.intruderLoadingView;
      LoadingView intruderLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (intruderLoadingView == null) {
        break missingId;
      }

      id = R.id.intruderSetting;
      AppCompatImageView intruderSetting = ViewBindings.findChildViewById(rootView, id);
      if (intruderSetting == null) {
        break missingId;
      }

      id = R.id.intruderSwitch;
      SwitchCompat intruderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (intruderSwitch == null) {
        break missingId;
      }

      id = R.id.intruderTitle;
      AppCompatTextView intruderTitle = ViewBindings.findChildViewById(rootView, id);
      if (intruderTitle == null) {
        break missingId;
      }

      id = R.id.maxPhotoTip;
      AppCompatTextView maxPhotoTip = ViewBindings.findChildViewById(rootView, id);
      if (maxPhotoTip == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      ObservableScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.photoRecyclerView;
      RecyclerView photoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photoRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleOverLayout;
      ConstraintLayout titleOverLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleOverLayout == null) {
        break missingId;
      }

      id = R.id.toolBar;
      BackBarLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvIntruderRecord;
      AppCompatTextView tvIntruderRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvIntruderRecord == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityIntruderBinding((ConstraintLayout) rootView, deleteAll01, deleteAll02,
          divider, emptyIv, emptyLayout, emptyTv, guideline, intruderIcon, intruderLayout,
          intruderLoadingView, intruderSetting, intruderSwitch, intruderTitle, maxPhotoTip,
          nestedScrollView, photoRecyclerView, titleLayout, titleOverLayout, toolBar,
          tvIntruderRecord);
    }
    // Reached only by a break, so id holds the resource that was not found. getResourceName turns
    // it into a full name such as com.calculator.velrevel:id/emptyTv for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookup order decides which ID is reported when several are absent. For example, if both
    // emptyIv and toolBar are missing, emptyIv is named because it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
