/*
 * Room type converter that stores a CurrentForecast as a Gson JSON string and rebuilds it from
 * that string, taking the target type from CurrentForecastTypeToken. Both directions reject a null
 * argument through Intrinsics checks and create a new Gson on each call.
 */
package galbetor;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import info.garlalix.weather.remote.model.CurrentForecast;

import java.lang.reflect.Type;

public final class CurrentForecastConverter {
    @TypeConverter
    public final String toJsonString(final CurrentForecast obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        final String json = new Gson().toJson(obj);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(obj)");
        return json;
    }
    
    @TypeConverter
    public final CurrentForecast fromJsonString(final String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        final Type type = new CurrentForecastTypeToken().getType();
        final Object o = new Gson().fromJson(value, type);
        Intrinsics.checkNotNullExpressionValue(o, "Gson().fromJson(value, listType)");
        return (CurrentForecast)o;
    }
}
