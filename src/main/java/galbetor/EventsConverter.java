/*
 * Room type converters that turn an EventsX into a Gson JSON string and back, with null mapping to
 * null in both directions.
 */
package galbetor;

import androidx.room.TypeConverter;

import com.ixrazo.launcher.customscreen.news.taboola.model.EventsX;
import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class EventsConverter {

  @TypeConverter
  public final String toJson3(EventsX eventsX) {
    if (eventsX == null) {
      return null;
    } else {
      String json =
              (new Gson()).toJson(eventsX);
      return json;
    }
  }

  @TypeConverter
  public final EventsX fromJson3(String data) {
    boolean isEmpty;
    if (data != null && data.length() != 0) {
      isEmpty = false;
    } else {
      isEmpty = true;
    }

    // An empty string also becomes null and never reaches Gson.
    if (isEmpty) {
      return null;
    } else {
      final Type type = (new EventsTypeToken()).getType();
      return ((EventsX) (new Gson()).fromJson(data, type));
    }
  }
}
