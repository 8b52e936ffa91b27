/*
 * Room type converter that stores a WarningForecast as a Gson JSON string. It parses the string
 * back using the type from WarningForecastTypeToken.
 */
package galbetor;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import info.garlalix.weather.remote.model.WarningForecast;

import java.lang.reflect.Type;

public final class WarningForecastConverter {
    @TypeConverter
    public final String toJson4(WarningForecast warningForecast) {
        Intrinsics.checkNotNullParameter(warningForecast, "obj");
        // Creates a new Gson instance with default settings on each call.
        String json = new Gson().toJson(warningForecast);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(obj)");
        return json;
    }

    @TypeConverter
    public final WarningForecast fromJson4(String value) {
        // Null input is rejected. JSON text that is literally null makes Gson return null, which
        // the check below turns into an exception.
        Intrinsics.checkNotNullParameter(value, "value");
        Type type = new WarningForecastTypeToken().getType();
        Object fromJson = new Gson().fromJson(value, type);
        Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(value, listType)");
        return (WarningForecast) fromJson;
    }
}
