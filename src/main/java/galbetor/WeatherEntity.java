/*
 * Room entity holding one stored weather snapshot: current, hourly, daily and warning forecasts,
 * plus an air quality index, coordinates, time-zone offset and update timestamps, keyed by id. The
 * type converters listed on the class turn the forecast objects and lists into column values.
 * Instances cannot change after construction. The main constructor rejects null forecast
 * arguments, and the mask constructor supplies the default id. equals, hashCode and toString cover
 * all twelve fields, so two snapshots match only when every value, id included, matches.
 */
package galbetor;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import info.garlalix.weather.local.entity.CurrentForecastConverter;
import info.garlalix.weather.local.entity.DailyForecastConverter;
import info.garlalix.weather.local.entity.WarningForecastConverter;
import kotlin.jvm.internal.Intrinsics;

import info.garlalix.weather.remote.model.CurrentForecast;
import info.garlalix.weather.remote.model.DailyForecast;
import info.garlalix.weather.remote.model.HourlyForecast;
import info.garlalix.weather.remote.model.WarningForecast;

import java.util.List;

/**
 * Room uses the converter classes named here to store the forecast object and list fields in
 * columns.
 */
@Entity
@TypeConverters({CurrentForecastConverter.class, WeatherTypeConverters.class, DailyForecastConverter.class, WarningForecastConverter.class})
public final class WeatherEntity {

    private final CurrentForecast currentForecast;

    private final List<HourlyForecast> hourlyForecast;

    private final List<DailyForecast> dailyForecast;

    private final WarningForecast warningForecast;

    // aqi and lid are boxed and may be null, unlike the forecast fields; equals compares them
    // null-safely and hashCode counts null as 0.
    private final Integer aqi;

    private final double lat;

    private final double lon;

    private final Long lid;

    private final int timeZoneOffsetMills;

    private final long updateTimeMills;

    private final long aqiUpdateTimeMills;

    // Room keys rows by id, which sets no autoGenerate, so every entity built through the mask
    // constructor with bit 11 set shares the key 0.
    @PrimaryKey
    private final int id;

    public WeatherEntity(CurrentForecast currentForecast, List<HourlyForecast> hourlyForecast, List<DailyForecast> dailyForecast, WarningForecast warningForecast, Integer aqi, double lat, double lon, Long lid, int timeZoneOffsetMills, long updateTimeMills, long aqiUpdateTimeMills, int id) {
        // Only the four forecast arguments are null-checked, so a null fails here at construction
        // rather than later in hashCode, which dereferences them without a check.
        Intrinsics.checkNotNullParameter(currentForecast, "currentForecast");
        Intrinsics.checkNotNullParameter(hourlyForecast, "hourlyForecast");
        Intrinsics.checkNotNullParameter(dailyForecast, "dailyForecast");
        Intrinsics.checkNotNullParameter(warningForecast, "warningForecast");
        this.currentForecast = currentForecast;
        this.hourlyForecast = hourlyForecast;
        this.dailyForecast = dailyForecast;
        this.warningForecast = warningForecast;
        this.aqi = aqi;
        this.lat = lat;
        this.lon = lon;
        this.lid = lid;
        this.timeZoneOffsetMills = timeZoneOffsetMills;
        this.updateTimeMills = updateTimeMills;
        this.aqiUpdateTimeMills = aqiUpdateTimeMills;
        this.id = id;
    }

    // Bit 11 of the mask selects the default id of 0.
    public WeatherEntity(CurrentForecast currentForecast, List hourlyForecast, List dailyForecast, WarningForecast warningForecast, Integer aqi, double lat, double lon, Long lid, int timeZoneOffsetMills, long updateTimeMills, long aqiUpdateTimeMills, int id, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker serializationConstructorMarker) {
        // For example, a mask of 2048 or 2049 replaces id with 0, while a mask of 1 keeps the id
        // passed in; no other argument is defaulted here.
        this(currentForecast, hourlyForecast, dailyForecast, warningForecast, aqi, lat, lon, lid, timeZoneOffsetMills, updateTimeMills, aqiUpdateTimeMills, (defaultsMask & 2048) != 0 ? 0 : id);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WeatherEntity)) {
            return false;
        }
        WeatherEntity weatherEntity = (WeatherEntity) obj;
        // Doubles go through Double.compare, so NaN equals NaN and 0.0 differs from -0.0, which
        // agrees with the Double.hashCode values used in hashCode.
        if (!Intrinsics.areEqual(this.currentForecast, weatherEntity.currentForecast) || !Intrinsics.areEqual(this.hourlyForecast, weatherEntity.hourlyForecast) || !Intrinsics.areEqual(this.dailyForecast, weatherEntity.dailyForecast) || !Intrinsics.areEqual(this.warningForecast, weatherEntity.warningForecast) || !Intrinsics.areEqual(this.aqi, weatherEntity.aqi) || Double.compare(this.lat, weatherEntity.lat) != 0 || Double.compare(this.lon, weatherEntity.lon) != 0 || !Intrinsics.areEqual(this.lid, weatherEntity.lid) || this.timeZoneOffsetMills != weatherEntity.timeZoneOffsetMills || this.updateTimeMills != weatherEntity.updateTimeMills || this.aqiUpdateTimeMills != weatherEntity.aqiUpdateTimeMills || this.id != weatherEntity.id) {
            return false;
        }
        return true;
    }

    public final Integer getAqi() {
        return this.aqi;
    }

    public final long getAqiUpdateTimeMills() {
        return this.aqiUpdateTimeMills;
    }

    public final CurrentForecast getCurrentForecast() {
        return this.currentForecast;
    }

    public final List<DailyForecast> getDailyForecast() {
        return this.dailyForecast;
    }

    public final int getId() {
        return this.id;
    }

    public final List<HourlyForecast> getHourlyForecast() {
        return this.hourlyForecast;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLon() {
        return this.lon;
    }

    public final Long getLid() {
        return this.lid;
    }

    public final int getTimeZoneOffsetMills() {
        return this.timeZoneOffsetMills;
    }

    public final long getUpdateTimeMills() {
        return this.updateTimeMills;
    }

    public final WarningForecast getWarningForecast() {
        return this.warningForecast;
    }

    public int hashCode() {
        // Builds the usual 31-multiplier chain over the fields in declaration order, dereferencing
        // the forecast fields directly and relying on the constructor's null checks.
        int firstPart = ((((((this.currentForecast.hashCode() * 31) + this.hourlyForecast.hashCode()) * 31) + this.dailyForecast.hashCode()) * 31) + this.warningForecast.hashCode()) * 31;
        Integer aqiValue = this.aqi;
        int secondPart = (((((firstPart + (aqiValue == null ? 0 : aqiValue.hashCode())) * 31) + Double.hashCode(this.lat)) * 31) + Double.hashCode(this.lon)) * 31;
        Long lidValue = this.lid;
        // Arithmetic wraps on overflow; id is added last without a multiplier, so two entities
        // differing only by ids 0 and 1 get hashes exactly one apart.
        return ((((((((secondPart + (lidValue == null ? 0 : lidValue.hashCode())) * 31) + this.timeZoneOffsetMills) * 31) + Long.hashCode(this.updateTimeMills)) * 31) + Long.hashCode(this.aqiUpdateTimeMills)) * 31) + this.id;
    }

    public String toString() {
        // Lists and forecast objects print through their own toString, so the output grows with
        // the length of the hourly and daily lists.
        return "WeatherEntity(currentForecast=" + this.currentForecast + ", hourlyForecast=" + this.hourlyForecast + ", dailyForecast=" + this.dailyForecast + ", warningForecast=" + this.warningForecast + ", aqi=" + this.aqi + ", lat=" + this.lat + ", lon=" + this.lon + ", lid=" + this.lid + ", timeZoneOffsetMills=" + this.timeZoneOffsetMills + ", updateTimeMills=" + this.updateTimeMills + ", aqiUpdateTimeMills=" + this.aqiUpdateTimeMills + ", id=" + this.id + ')';
    }
}
