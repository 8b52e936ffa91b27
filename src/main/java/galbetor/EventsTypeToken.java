/*
 * Captures the EventsX generic type as a Gson TypeToken for deserialization.
 */
package galbetor;

import com.ixrazo.launcher.customscreen.news.taboola.model.EventsX;
import com.google.gson.reflect.TypeToken;

public final class EventsTypeToken extends TypeToken<EventsX> {
  EventsTypeToken() {
  }
}
