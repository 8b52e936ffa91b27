/*
 * Gson TypeToken subclass whose getType yields the WarningForecast type for parsing.
 */
package galbetor;

import com.google.gson.reflect.TypeToken;

import info.garlalix.weather.remote.model.WarningForecast;

public final class WarningForecastTypeToken extends TypeToken<WarningForecast> {
    WarningForecastTypeToken() {
    }
}
