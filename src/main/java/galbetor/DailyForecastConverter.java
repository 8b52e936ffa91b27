/*
 * Lets Room store a list of DailyForecast in one text column by serializing it to JSON with Gson
 * and parsing it back, using DailyForecastListType to keep the element type.
 */
package galbetor;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import info.garlalix.weather.remote.model.DailyForecast;

import java.lang.reflect.Type;
import java.util.List;

public final class DailyForecastConverter {
    
    @TypeConverter
    public final String toJson5(final List<DailyForecast> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        final String json = new Gson().toJson(list);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(list)");
        return json;
    }
    
    @TypeConverter
    public final List<DailyForecast> fromJson5(final String s) {
        Intrinsics.checkNotNullParameter(s, "value");
        final Type type = new DailyForecastListType().getType();
        // Gson yields null for an empty string, which the following check turns into a
        // NullPointerException instead of returning null.
        final Object fromJson = new Gson().fromJson(s, type);
        Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(value, listType)");
        return (List<DailyForecast>)fromJson;
    }
}
