/*
 * Binds the hourly forecast cell layout, whose root is a ConstraintLayout, to five typed child
 * views: two AppCompatImageView and three AppCompatTextView. inflate creates the tree from
 * R.layout._item_hourly_forecast and passes it to bind. bind either returns a filled binding or
 * throws an exception naming the first missing id.
 */
package info.garlalix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.garlalix.weather.R;

public final class ItemHourlyForecastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView rainProbabilityIcon;

  @NonNull
  public final AppCompatImageView weatherIcon;

  @NonNull
  public final AppCompatTextView hourTemperatureText;

  @NonNull
  public final AppCompatTextView rainProbabilityText;

  @NonNull
  public final AppCompatTextView timeText;

  /**
   * Called only from bind, once all five lookups have succeeded.
   */
  private ItemHourlyForecastBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView rainProbabilityIcon, @NonNull AppCompatImageView weatherIcon,
      @NonNull AppCompatTextView hourTemperatureText,
      @NonNull AppCompatTextView rainProbabilityText, @NonNull AppCompatTextView timeText) {
    this.rootView = rootView;
    this.rainProbabilityIcon = rainProbabilityIcon;
    this.weatherIcon = weatherIcon;
    this.hourTemperatureText = hourTemperatureText;
    this.rainProbabilityText = rainProbabilityText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHourlyForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHourlyForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so it can build layout params. Attaching is a separate step,
    // so the returned root is the cell view itself.
    View root = inflater.inflate(R.layout._item_hourly_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHourlyForecastBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it names the view that was not found. The
    // cases are checked top to bottom, and the first null wins.
    missingId: {
      id = R.id.iv_rain_probability_hourly;
      AppCompatImageView rainProbabilityIcon = ViewBindings.findChildViewById(rootView, id);
      if (rainProbabilityIcon == null) {
        break missingId;
      }

      // iv_weather and tv_time are ids that other layouts use too. Each search covers only the
      // views under this rootView, so the same ids elsewhere do not clash.
      id = R.id.iv_weather;
      AppCompatImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.tv_hour_temperature;
      AppCompatTextView hourTemperatureText = ViewBindings.findChildViewById(rootView, id);
      if (hourTemperatureText == null) {
        break missingId;
      }

      id = R.id.tv_rain_probability_hourly;
      AppCompatTextView rainProbabilityText = ViewBindings.findChildViewById(rootView, id);
      if (rainProbabilityText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new ItemHourlyForecastBinding((ConstraintLayout) rootView, rainProbabilityIcon,
          weatherIcon, hourTemperatureText, rainProbabilityText, timeText);
    }
    // The name comes from the app's resources, for example "info.garlalix.weather:id/tv_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
