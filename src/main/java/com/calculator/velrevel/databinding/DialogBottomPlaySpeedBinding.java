/*
 * Gives typed access to the dialog_bottom_play_speed layout. The layout has a seek bar, a
 * StatusBarView, an indicator text, a title text, and eight speed labels tvSpeed0 to tvSpeed7
 * inside a TableLayout. Both inflate overloads build the tree and pass it to bind, which checks
 * all thirteen child ids in a fixed order and only then calls the private constructor. If any id
 * is absent, binding stops and throws a NullPointerException naming that id, so a binding that
 * exists always has every field set.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.StatusBarView;

public final class DialogBottomPlaySpeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as TableLayout even though its id is gridLayout. The generic lookup casts
   * to the declared type on assignment, so the layout element must really be a TableLayout.
   */
  @NonNull
  public final TableLayout gridLayout;

  @NonNull
  public final AppCompatSeekBar speedSeekBar;

  /**
   * StatusBarView comes from the app's own views package; it is bound by id just like the platform
   * views.
   */
  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvPlaySpeed;

  /**
   * The eight speed labels tvSpeed0 to tvSpeed7 are separate fields rather than an array, so code
   * that walks through the speed options has to list each one itself.
   */
  @NonNull
  public final TextView tvSpeed0;

  @NonNull
  public final TextView tvSpeed1;

  @NonNull
  public final TextView tvSpeed2;

  @NonNull
  public final TextView tvSpeed3;

  @NonNull
  public final TextView tvSpeed4;

  @NonNull
  public final TextView tvSpeed5;

  @NonNull
  public final TextView tvSpeed6;

  @NonNull
  public final TextView tvSpeed7;

  /**
   * The constructor takes the root plus the thirteen views in the order bind finds them, and each
   * field is assigned once here.
   */
  private DialogBottomPlaySpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TableLayout gridLayout, @NonNull AppCompatSeekBar speedSeekBar,
      @NonNull StatusBarView statusBarView, @NonNull TextView tvIndicator,
      @NonNull TextView tvPlaySpeed, @NonNull TextView tvSpeed0, @NonNull TextView tvSpeed1,
      @NonNull TextView tvSpeed2, @NonNull TextView tvSpeed3, @NonNull TextView tvSpeed4,
      @NonNull TextView tvSpeed5, @NonNull TextView tvSpeed6, @NonNull TextView tvSpeed7) {
    this.rootView = rootView;
    this.gridLayout = gridLayout;
    this.speedSeekBar = speedSeekBar;
    this.statusBarView = statusBarView;
    this.tvIndicator = tvIndicator;
    this.tvPlaySpeed = tvPlaySpeed;
    this.tvSpeed0 = tvSpeed0;
    this.tvSpeed1 = tvSpeed1;
    this.tvSpeed2 = tvSpeed2;
    this.tvSpeed3 = tvSpeed3;
    this.tvSpeed4 = tvSpeed4;
    this.tvSpeed5 = tvSpeed5;
    this.tvSpeed6 = tvSpeed6;
    this.tvSpeed7 = tvSpeed7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomPlaySpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomPlaySpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params from that
    // parent. addView runs only for attachToParent true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_play_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomPlaySpeedBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Lookups start with gridLayout and go in field order. If both speedSeekBar and tvPlaySpeed
      // were missing, the message names speedSeekBar.
      id = R.id.gridLayout;
      TableLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.speedSeekBar;
      AppCompatSeekBar speedSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (speedSeekBar == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tvIndicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.tvPlaySpeed;
      TextView tvPlaySpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaySpeed == null) {
        break missingId;
      }

      // The speed labels are checked from tvSpeed0 upward, so a layout lacking tvSpeed3 and
      // tvSpeed6 is reported as missing tvSpeed3.
      id = R.id.tvSpeed0;
      TextView tvSpeed0 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed0 == null) {
        break missingId;
      }

      id = R.id.tvSpeed1;
      TextView tvSpeed1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed1 == null) {
        break missingId;
      }

      id = R.id.tvSpeed2;
      TextView tvSpeed2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed2 == null) {
        break missingId;
      }

      id = R.id.tvSpeed3;
      TextView tvSpeed3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed3 == null) {
        break missingId;
      }

      id = R.id.tvSpeed4;
      TextView tvSpeed4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed4 == null) {
        break missingId;
      }

      id = R.id.tvSpeed5;
      TextView tvSpeed5 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed5 == null) {
        break missingId;
      }

      id = R.id.tvSpeed6;
      TextView tvSpeed6 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed6 == null) {
        break missingId;
      }

      id = R.id.tvSpeed7;
      TextView tvSpeed7 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed7 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; if it is not, a ClassCastException
      // is thrown after every child has been found.
      return new DialogBottomPlaySpeedBinding((ConstraintLayout) rootView, gridLayout, speedSeekBar,
          statusBarView, tvIndicator, tvPlaySpeed, tvSpeed0, tvSpeed1, tvSpeed2, tvSpeed3, tvSpeed4,
          tvSpeed5, tvSpeed6, tvSpeed7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
