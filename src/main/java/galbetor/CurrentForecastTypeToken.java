/*
 * Gson TypeToken capturing CurrentForecast; only this package can construct it.
 */
package galbetor;

import com.google.gson.reflect.TypeToken;

import info.garlalix.weather.remote.model.CurrentForecast;

public final class CurrentForecastTypeToken extends TypeToken<CurrentForecast> {
    CurrentForecastTypeToken() {
    }
}
