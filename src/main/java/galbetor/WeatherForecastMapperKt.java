/*
 * Converts network weather models into local forecast models one field at a time, passing each
 * value to the target constructor in its argument order. Each forecast mapper scales the model's
 * observation timestamp and the timestampSeconds argument by 1000. Some string fields go through
 * stripQuotes, which deletes double quotes. The daily mapper also rescales pressure. All other
 * values pass through unchanged, and a null receiver is rejected with an exception before any
 * field is read.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import info.garlalix.weather.remote.model.CurrentForecast;
import info.garlalix.weather.remote.model.DailyForecast;
import info.garlalix.weather.remote.model.HourlyForecast;
import info.garlalix.weather.remote.model.NetWorkDailyForecast;
import info.garlalix.weather.remote.model.NetworkCurrentForecast;
import info.garlalix.weather.remote.model.NetworkHourlyForecast;
import info.garlalix.weather.remote.model.NetworkWarningForecast;
import info.garlalix.weather.remote.model.WarningForecast;

import kotlin.text.StringsKt;

/**
 * 网络模型到本地天气模型的转换
 */
public final class WeatherForecastMapperKt {

    /**
     * The forecast number loses its double quotes. Many constructor parameters share types, so a
     * swapped argument would still compile; keep the order aligned with CurrentForecast.
     */
    public static final CurrentForecast toCurrentForecast(NetworkCurrentForecast $this$toCurrentForecast, int timestampSeconds) {
        Intrinsics.checkNotNullParameter($this$toCurrentForecast, "<this>");
        return new CurrentForecast(
                $this$toCurrentForecast.getCloudCover(),
                $this$toCurrentForecast.getObservationTimestamp() * 1000,
                timestampSeconds * 1000,
                $this$toCurrentForecast.getPressure(),
                $this$toCurrentForecast.getPrecipitationOverSix(),
                $this$toCurrentForecast.getHumidity(),
                stripQuotes($this$toCurrentForecast.getForecastNumber()),
                $this$toCurrentForecast.getTemperature(),
                $this$toCurrentForecast.getDewPoint(),
                $this$toCurrentForecast.getRealFeel(),
                $this$toCurrentForecast.getTxt(),
                $this$toCurrentForecast.getUvIndex(),
                $this$toCurrentForecast.getVisibility(),
                $this$toCurrentForecast.getWindDirection(),
                $this$toCurrentForecast.getWindSpeed()
        );
    }

    /**
     * Here pressure is multiplied by 1.333 and truncated to int, e.g. 760.0 becomes 1013
     * (1013.08). The forecast number is passed with its quotes kept, unlike the current and hourly
     * mappers.
     */
    public static final DailyForecast toDailyForecast(NetWorkDailyForecast $this$toDailyForecast, int timestampSeconds) {
        Intrinsics.checkNotNullParameter($this$toDailyForecast, "<this>");
        return new DailyForecast(
                $this$toDailyForecast.getCloudAvg(),
                $this$toDailyForecast.getDayLength(),
                $this$toDailyForecast.getObservationTimestamp() * 1000,
                timestampSeconds * 1000,
                $this$toDailyForecast.getMoonPhase(),
                $this$toDailyForecast.getMonRise(),
                $this$toDailyForecast.getMonSet(),
                (int) ($this$toDailyForecast.getPressure() * 1.333f),
                $this$toDailyForecast.getProbabilityOfPrecipitation(),
                $this$toDailyForecast.getPrecipitation(),
                $this$toDailyForecast.getHumidityAvg(),
                $this$toDailyForecast.getSunRise(),
                $this$toDailyForecast.getForecastNumber(),
                $this$toDailyForecast.getSunSet(),
                $this$toDailyForecast.getLowTemperature(),
                $this$toDailyForecast.getProbabilityOfThunder(),
                $this$toDailyForecast.getHighTemperature(),
                $this$toDailyForecast.getTxt(),
                $this$toDailyForecast.getUvIndex(),
                $this$toDailyForecast.getWindDirection(),
                $this$toDailyForecast.getWindSpeed()
        );
    }

    /**
     * Scales timestamps and strips quotes from the forecast number as the current mapper does. The
     * time tag and update time are copied as given.
     */
    public static final HourlyForecast toHourlyForecast(NetworkHourlyForecast $this$toHourlyForecast, int timestampSeconds) {
        Intrinsics.checkNotNullParameter($this$toHourlyForecast, "<this>");
        return new HourlyForecast(
                $this$toHourlyForecast.getCloudCover(),
                $this$toHourlyForecast.getObservationTimestamp() * 1000,
                timestampSeconds * 1000,
                $this$toHourlyForecast.getPressure(),
                $this$toHourlyForecast.getProbabilityOfPrecipitation(),
                $this$toHourlyForecast.getPrecipitation(),
                $this$toHourlyForecast.getHumidity(),
                stripQuotes($this$toHourlyForecast.getForecastNumber()),
                $this$toHourlyForecast.getTemperature(),
                $this$toHourlyForecast.getDewPoint(),
                $this$toHourlyForecast.getRealFeel(),
                $this$toHourlyForecast.getTimeTag(),
                $this$toHourlyForecast.getProbabilityOfThunder(),
                $this$toHourlyForecast.getTxt(),
                $this$toHourlyForecast.getUpdateTime(),
                $this$toHourlyForecast.getUvIndex(),
                $this$toHourlyForecast.getVisibility(),
                $this$toHourlyForecast.getWindDirection(),
                $this$toHourlyForecast.getWindSpeed()
        );
    }

    /**
     * Nothing is scaled here. Start and end times are copied as given, and only type and grade
     * lose their double quotes.
     */
    public static final WarningForecast toWarningForecast(NetworkWarningForecast $this$toWarningForecast) {
        Intrinsics.checkNotNullParameter($this$toWarningForecast, "<this>");
        return new WarningForecast(
                $this$toWarningForecast.getOrganization(),
                $this$toWarningForecast.getStartTime(),
                $this$toWarningForecast.getStartTimeUTC(),
                $this$toWarningForecast.getEndTime(),
                $this$toWarningForecast.getEndTimeUTC(),
                stripQuotes($this$toWarningForecast.getType()),
                $this$toWarningForecast.getNumber(),
                stripQuotes($this$toWarningForecast.getGrade()),
                $this$toWarningForecast.getText()
        );
    }

    /**
     * Deletes every double-quote character anywhere in the string, not just at the ends: "\"12\""
     * becomes "12" and "a\"b" becomes "ab". A string without quotes comes back with the same
     * content.
     */
    public static final String stripQuotes(String $this$stripQuotes) {
        Intrinsics.checkNotNullParameter($this$stripQuotes, "<this>");
        return StringsKt.replace($this$stripQuotes, "\"", "", false);
    }
}
