/*
 * Shows one day's forecast as six label and value pairs: wind, humidity, pressure, UV index,
 * precipitation and cloud cover. The constructor inflates the layout into this view. After that,
 * setContent fills each child through setInfo and setTitle, passing null for the selected flag.
 * SimpleInfoView's setInfo writes the lower text and its setTitle the upper text, so each label
 * sits under its value.
 */
package info.garlalix.weather.ui.widget;

import galbetor.WeatherFormatKt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import info.garlalix.weather.R;
import info.garlalix.weather.databinding.LayoutDailyDetailBinding;
import info.garlalix.weather.remote.model.DailyForecast;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DailyDetailView extends ConstraintLayout {
  private final LayoutDailyDetailBinding binding;

  public DailyDetailView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
    super(context, attributeSet);
    // Passing this as the parent puts the inflated views inside this ConstraintLayout, so the
    // binding's children are this view's children.
    LayoutDailyDetailBinding _binding = LayoutDailyDetailBinding.inflate(LayoutInflater.from(context), this);
    this.binding = _binding;
  }

  public final void setContent(@NotNull DailyForecast dailyForecast) {
    LayoutDailyDetailBinding binding = this.binding;

    // Labels are read from string resources through the view's context on every call, before any
    // forecast value is written.
    String string = getContext().getString(R.string._wind);
    binding.layoutWind.setInfo(string, null);
    String string2 = getContext().getString(R.string._humidity);
    binding.layoutHumidity.setInfo(string2, null);
    String string3 = getContext().getString(R.string._pressure);
    binding.layoutPressure.setInfo(string3, null);
    String string4 = getContext().getString(R.string.uv);
    binding.layoutUv.setInfo(string4, null);
    String string5 = getContext().getString(R.string._precipitation);
    binding.layoutPrecipitation.setInfo(string5, null);
    String string6 = getContext().getString(R.string._cloudCover);
    binding.layoutCloudCover.setInfo(string6, null);
    // Each value is a getter of the forecast passed through a WeatherFormatKt function, and wind
    // combines direction and speed into one string.
    binding.layoutWind.setTitle(WeatherFormatKt.formatWind(dailyForecast.getWindDirection(), dailyForecast.getWindSpeed()), null);
    binding.layoutHumidity.setTitle(WeatherFormatKt.formatPercentage(dailyForecast.getHumidityAvg()), null);
    binding.layoutPressure.setTitle(WeatherFormatKt.formatPressure(dailyForecast.getPressure()), null);
    binding.layoutUv.setTitle(WeatherFormatKt.formatIntOrZero(dailyForecast.getUvIndex()), null);
    binding.layoutPrecipitation.setTitle(WeatherFormatKt.formatDistance(dailyForecast.getPrecipitation()), null);
    // Cloud cover goes through formatHumidity, the only formatter here that also takes a context,
    // taken from the binding's root view.
    binding.layoutCloudCover.setTitle(WeatherFormatKt.formatHumidity(dailyForecast.getCloudAvg(), binding.getRoot().getContext()), null);
  }
}
