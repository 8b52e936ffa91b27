package galbetor;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import info.garlalix.weather.remote.model.CurrentForecast;

import java.lang.reflect.Type;

/**
 * Room converter that stores CurrentForecast as a JSON string. A new Gson is created on every
 * call.
 */
public final class CurrentForecastConverter {
    @TypeConverter
    public final String toJsonString(final CurrentForecast obj) {
        yl1.OooO0o(obj, "obj");
        final String json = new Gson().toJson(obj);
        yl1.OooO0o0(json, "Gson().toJson(obj)");
        return json;
    }
    
    /**
     * A null value fails the check, and malformed JSON makes Gson throw.
     */
    @TypeConverter
    public final CurrentForecast fromJsonString(final String value) {
        yl1.OooO0o(value, "value");
        final Type type = new CurrentForecastTypeToken().getType();
        final Object o = new Gson().fromJson(value, type);
        yl1.OooO0o0(o, "Gson().fromJson(value, listType)");
        return (CurrentForecast)o;
    }
}
