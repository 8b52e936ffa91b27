/*
 * Captures the generic List of DailyForecast type at runtime so Gson builds typed elements rather
 * than plain maps.
 */
package galbetor;

import com.google.gson.reflect.TypeToken;

import info.garlalix.weather.remote.model.DailyForecast;

import java.util.List;

public final class DailyForecastListType extends TypeToken<List<? extends DailyForecast>>
{
    DailyForecastListType() {
    }
}
