/*
 * Gives typed access to the ten children of the weather layout, whose root is a ConstraintLayout.
 * inflate builds the view tree and bind resolves each child by id before anything is stored. The
 * lookups run in a fixed order and the first null ends the search, so a binding either holds every
 * view or is never created. The same bind is also the entry point when this layout sits inside
 * another tree, as LayoutWeatherContainerBinding does with its layoutWeather child.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.RoundCornerImageView;

public final class LayoutWeatherBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as ConstraintLayout, the type that bind forces through its cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTemperatureHigh;

  @NonNull
  public final AppCompatImageView ivTemperatureLow;

  @NonNull
  public final AppCompatImageView ivWeatherLarge;

  @NonNull
  public final RoundCornerImageView ivWeatherLargeBg;

  @NonNull
  public final LinearLayout layoutTempRange;

  @NonNull
  public final AppCompatTextView tvTempLarge;

  @NonNull
  public final AppCompatTextView tvTempUnitLarge;

  @NonNull
  public final AppCompatTextView tvTemperatureHigh;

  @NonNull
  public final AppCompatTextView tvTemperatureLow;

  @NonNull
  public final AppCompatTextView tvWeatherLarge;

  private LayoutWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTemperatureHigh, @NonNull AppCompatImageView ivTemperatureLow,
      @NonNull AppCompatImageView ivWeatherLarge, @NonNull RoundCornerImageView ivWeatherLargeBg,
      @NonNull LinearLayout layoutTempRange, @NonNull AppCompatTextView tvTempLarge,
      @NonNull AppCompatTextView tvTempUnitLarge, @NonNull AppCompatTextView tvTemperatureHigh,
      @NonNull AppCompatTextView tvTemperatureLow, @NonNull AppCompatTextView tvWeatherLarge) {
    this.rootView = rootView;
    this.ivTemperatureHigh = ivTemperatureHigh;
    this.ivTemperatureLow = ivTemperatureLow;
    this.ivWeatherLarge = ivWeatherLarge;
    this.ivWeatherLargeBg = ivWeatherLargeBg;
    this.layoutTempRange = layoutTempRange;
    this.tvTempLarge = tvTempLarge;
    this.tvTempUnitLarge = tvTempUnitLarge;
    this.tvTemperatureHigh = tvTemperatureHigh;
    this.tvTemperatureLow = tvTemperatureLow;
    this.tvWeatherLarge = tvWeatherLarge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static LayoutWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself, because attachToRoot is always false. The parent
   * only supplies layout params, and addView runs only on request. With attachToParent true and a
   * null parent, addView throws a NullPointerException.
   */
  @NonNull
  public static LayoutWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order, except that the two snake-case high ids are checked before the
   * camel-case ones. The first null breaks out, so later views are never checked.
   */
  @NonNull
  public static LayoutWeatherBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      // These ids do not match their field names: iv_temperature_high feeds ivTemperatureHigh, and
      // the same holds for iv_temperature_low, tv_temperature_high and tv_temperature_low. A
      // search of the layout for the field name will miss them.
      id = R.id.iv_temperature_high;
      AppCompatImageView ivTemperatureHigh = ViewBindings.findChildViewById(rootView, id);
      if (ivTemperatureHigh == null) {
        break missingId;
      }

      id = R.id.iv_temperature_low;
      AppCompatImageView ivTemperatureLow = ViewBindings.findChildViewById(rootView, id);
      if (ivTemperatureLow == null) {
        break missingId;
      }

      id = R.id.ivWeatherLarge;
      AppCompatImageView ivWeatherLarge = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherLarge == null) {
        break missingId;
      }

      id = R.id.ivWeatherLargeBg;
      // The lookup's result is cast to RoundCornerImageView on assignment, so a plain ImageView
      // under this id throws ClassCastException here, not a missing-view error.
      RoundCornerImageView ivWeatherLargeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherLargeBg == null) {
        break missingId;
      }

      id = R.id.layoutTempRange;
      LinearLayout layoutTempRange = ViewBindings.findChildViewById(rootView, id);
      if (layoutTempRange == null) {
        break missingId;
      }

      id = R.id.tvTempLarge;
      AppCompatTextView tvTempLarge = ViewBindings.findChildViewById(rootView, id);
      if (tvTempLarge == null) {
        break missingId;
      }

      id = R.id.tvTempUnitLarge;
      AppCompatTextView tvTempUnitLarge = ViewBindings.findChildViewById(rootView, id);
      if (tvTempUnitLarge == null) {
        break missingId;
      }

      id = R.id.tv_temperature_high;
      AppCompatTextView tvTemperatureHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureHigh == null) {
        break missingId;
      }

      id = R.id.tv_temperature_low;
      AppCompatTextView tvTemperatureLow = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureLow == null) {
        break missingId;
      }

      id = R.id.tvWeatherLarge;
      AppCompatTextView tvWeatherLarge = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherLarge == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all ten lookups have succeeded.
      return new LayoutWeatherBinding((ConstraintLayout) rootView, ivTemperatureHigh,
          ivTemperatureLow, ivWeatherLarge, ivWeatherLargeBg, layoutTempRange, tvTempLarge,
          tvTempUnitLarge, tvTemperatureHigh, tvTemperatureLow, tvWeatherLarge);
    }
    // For example, if only tvWeatherLarge is absent, nine lookups succeed first and then its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
