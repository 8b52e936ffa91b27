/*
 * Binds the daily forecast row layout to typed view references. inflate builds the view tree from
 * R.layout._item_daily_forecast and hands its root to bind. bind looks up seven child views by id
 * and wraps them with the root in one immutable object. Lookups run in a fixed order inside a
 * labeled block, and the first one that returns null ends the block, so the exception names only
 * that id. A caller keeps the returned object and reads its public fields instead of searching the
 * tree again.
 */
package info.garlalix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.garlalix.weather.R;
import info.garlalix.weather.ui.widget.DailyTemperatureView;

public final class ItemDailyForecastBinding implements ViewBinding {
  /**
   * The root is reachable only through getRoot. bind casts the passed view to LinearLayout, so any
   * other root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DailyTemperatureView dailyTemperatureView;

  @NonNull
  public final AppCompatImageView rainProbabilityIcon;

  @NonNull
  public final AppCompatImageView weatherIcon;

  @NonNull
  public final AppCompatTextView dayText;

  @NonNull
  public final AppCompatTextView rainProbabilityText;

  @NonNull
  public final AppCompatTextView maxTemperatureText;

  @NonNull
  public final AppCompatTextView minTemperatureText;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field is set
   * once and is never null.
   */
  private ItemDailyForecastBinding(@NonNull LinearLayout rootView,
      @NonNull DailyTemperatureView dailyTemperatureView,
      @NonNull AppCompatImageView rainProbabilityIcon, @NonNull AppCompatImageView weatherIcon,
      @NonNull AppCompatTextView dayText, @NonNull AppCompatTextView rainProbabilityText,
      @NonNull AppCompatTextView maxTemperatureText,
      @NonNull AppCompatTextView minTemperatureText) {
    this.rootView = rootView;
    this.dailyTemperatureView = dailyTemperatureView;
    this.rainProbabilityIcon = rainProbabilityIcon;
    this.weatherIcon = weatherIcon;
    this.dayText = dayText;
    this.rainProbabilityText = rainProbabilityText;
    this.maxTemperatureText = maxTemperatureText;
    this.minTemperatureText = minTemperatureText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyForecastBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root element's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params suited to parent
    // while keeping the tree detached. This also makes inflate return the layout's own root rather
    // than parent. When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout._item_daily_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyForecastBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup. When a break leaves the block, id still holds the
    // view that was missing, and the views after it are never searched.
    missingId: {
      id = R.id.dtv;
      DailyTemperatureView dailyTemperatureView = ViewBindings.findChildViewById(rootView, id);
      if (dailyTemperatureView == null) {
        break missingId;
      }

      id = R.id.iv_rain_probability_daily;
      AppCompatImageView rainProbabilityIcon = ViewBindings.findChildViewById(rootView, id);
      if (rainProbabilityIcon == null) {
        break missingId;
      }

      id = R.id.iv_weather;
      AppCompatImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.tv_day;
      AppCompatTextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.tv_rain_probability_daily;
      AppCompatTextView rainProbabilityText = ViewBindings.findChildViewById(rootView, id);
      if (rainProbabilityText == null) {
        break missingId;
      }

      id = R.id.tv_temperature_max;
      AppCompatTextView maxTemperatureText = ViewBindings.findChildViewById(rootView, id);
      if (maxTemperatureText == null) {
        break missingId;
      }

      id = R.id.tv_temperature_min;
      AppCompatTextView minTemperatureText = ViewBindings.findChildViewById(rootView, id);
      if (minTemperatureText == null) {
        break missingId;
      }

      return new ItemDailyForecastBinding((LinearLayout) rootView, dailyTemperatureView,
          rainProbabilityIcon, weatherIcon, dayText, rainProbabilityText, maxTemperatureText,
          minTemperatureText);
    }
    // getResourceName gives "package:type/name", for example "info.garlalix.weather:id/tv_day" when
    // tv_day is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
