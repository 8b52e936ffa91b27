/*
 * Converts a remote WeatherForecast into a WeatherEntity by copying its current, hourly, daily,
 * warning and air quality data, coordinates, location id and time fields in constructor order.
 */
package galbetor;

import info.garlalix.weather.remote.model.WeatherForecast;

public final class WeatherForecastMapper {
    public static final WeatherEntity toForecastState(WeatherForecast $this$toForecastState) {
        Intrinsics.checkNotNullParameter($this$toForecastState, "<this>");
        // The trailing 0, 2048 and null are fixed arguments, the same for every forecast, so the
        // order of the getter values must match the constructor's parameters.
        return new WeatherEntity(
                $this$toForecastState.getCurrentForecast(),
                $this$toForecastState.getHourlyForecast(),
                $this$toForecastState.getDailyForecast(),
                $this$toForecastState.getWarningForecast(),
                $this$toForecastState.getAqi(),
                $this$toForecastState.getLat(),
                $this$toForecastState.getLon(),
                $this$toForecastState.getLid(),
                $this$toForecastState.getTimeZoneOffsetMills(),
                $this$toForecastState.getUpdateTimeMills(),
                $this$toForecastState.getAqiUpdateTimeMills(),
                0,
                2048,
                null
        );
    }
}
