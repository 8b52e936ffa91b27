/*
 * Converts a stored WeatherEntity into a WeatherForecast by passing its eleven getter values, in
 * constructor order, with no change.
 */
package galbetor;

import info.garlalix.weather.remote.model.WeatherForecast;

public final class WeatherMapper {

  public static final WeatherForecast toWeatherForecast(WeatherEntity $this$toWeatherForecast) {
    // The argument goes through yl1.OooO0o with the label "<this>" before any getter is called.
    yl1.OooO0o($this$toWeatherForecast, "<this>");
    // Argument order must match the WeatherForecast constructor. Swapping two same-typed values,
    // such as lat and lon, would still compile but would mix up the fields.
    return new WeatherForecast(
            $this$toWeatherForecast.getCurrentForecast(),
            $this$toWeatherForecast.getHourlyForecast(),
            $this$toWeatherForecast.getDailyForecast(),
            $this$toWeatherForecast.getWarningForecast(),
            $this$toWeatherForecast.getAqi(),
            $this$toWeatherForecast.getLat(),
            $this$toWeatherForecast.getLon(),
            $this$toWeatherForecast.getLid(),
            $this$toWeatherForecast.getTimeZoneOffsetMills(),
            $this$toWeatherForecast.getUpdateTimeMills(),
            $this$toWeatherForecast.getAqiUpdateTimeMills());
  }
}
