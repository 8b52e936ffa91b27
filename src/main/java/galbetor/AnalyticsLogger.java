/*
 * Sends analytics events through Analytics: logMessage sends just a name, while logWithParams
 * first folds its key/value pairs into a map.
 */
package galbetor;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

public class AnalyticsLogger {
  public final void logMessage(String string) {
    Intrinsics.checkNotNullParameter(string, "string");
    Analytics.trackEvent(string, null, 2, null);
  }
  
  public final void logWithParams(String string, Pair<String, String>... params) {
    Intrinsics.checkNotNullParameter(string, "string");
    Intrinsics.checkNotNullParameter(params, "params");
    // Insertion order is kept; a repeated key keeps its first position but takes the last value,
    // e.g. ("a","1"),("a","2") gives {a=2}.
    Map<Object, Object> map = new LinkedHashMap<Object, Object>();
    Pair<String, String>[] pairArray = params;
    for (Pair<String, String> pair : pairArray) {
      map.put(pair.getFirst(), pair.getSecond());
    }
    Analytics.trackEventWithMap(string, map);
  }
}
