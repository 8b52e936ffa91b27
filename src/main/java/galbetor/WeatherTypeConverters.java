/*
 * Lets Room store a list of HourlyForecast as one JSON text value: toJson2 serializes the list
 * with Gson and fromJson2 parses it back.
 */
package galbetor;

import androidx.room.TypeConverter;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import info.garlalix.weather.remote.model.HourlyForecast;

import java.lang.reflect.Type;
import java.util.List;

public final class WeatherTypeConverters {

  @TypeConverter
  public final String toJson2(List<HourlyForecast> list) {
    Intrinsics.checkNotNullParameter(list, "list");
    String json = new Gson().toJson(list);
    Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(list)");
    return json;
  }

  @TypeConverter
  public final List<HourlyForecast> fromJson2(String value) {
    Intrinsics.checkNotNullParameter(value, "value");
    // The anonymous TypeToken subclass keeps the generic list type, so Gson builds HourlyForecast
    // elements rather than untyped maps.
    Type listType = new TypeToken<List<? extends HourlyForecast>>() {
    }.getType();
    Object fromJson = new Gson().fromJson(value, listType);
    // If Gson yields null, this check throws instead of handing null back to Room.
    Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(value, listType)");
    return (List<HourlyForecast>) fromJson;
  }
}
