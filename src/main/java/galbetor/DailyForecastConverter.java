package galbetor;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import info.garlalix.weather.remote.model.DailyForecast;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Room converters that store a DailyForecast list as one JSON string column and rebuild it on
 * read.
 */
public final class DailyForecastConverter {
    
    @TypeConverter
    public final String toJson5(final List<DailyForecast> list) {
        yl1.OooO0o(list, "list");
        final String json = new Gson().toJson(list);
        yl1.OooO0o0(json, "Gson().toJson(list)");
        return json;
    }
    
    @TypeConverter
    public final List<DailyForecast> fromJson5(final String s) {
        yl1.OooO0o(s, "value");
        // The TypeToken subclass keeps the element type, so Gson builds DailyForecast objects
        // rather than maps.
        final Type type = new DailyForecastListType().getType();
        final Object fromJson = new Gson().fromJson(s, type);
        yl1.OooO0o0(fromJson, "Gson().fromJson(value, listType)");
        return (List<DailyForecast>)fromJson;
    }
}
