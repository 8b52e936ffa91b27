/*
 * Sends analytics events for recycle bin actions through AnalyticsReporter. Delete and restore
 * events carry the given from value under the from key. Opening also sends a first-open event
 * once, remembered by a boolean in IntroPreferences.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RecycleBinTracker {

  public static final RecycleBinTracker INSTANCE = new RecycleBinTracker();
  private static final String clearClickEvent = "Recyclebin_clear_click";
  private static final String deleteClickEvent = "Recyclebin_delete_click";
  private static final String fileOpenEvent = "Recyclebin_file_open";
  private static final String firstOpenEvent = "Recyclebin_first_open";
  private static final String fromKey = "from";
  private static IntroPreferences prefs;
  private static final String restoreClickEvent = "Recyclebin_restore_click";
  private static final String openEvent = "Recyclebin_open";

  private RecycleBinTracker() {
  }

  /**
   * Creates the preferences object on first use and reuses it afterwards.
   */
  private final IntroPreferences getPrefs() {
    if (prefs == null) {
      prefs = new IntroPreferences();
    }
    IntroPreferences introPreferences = prefs;
    Intrinsics.checkNotNull(introPreferences);
    return introPreferences;
  }

  private final boolean isFirstOpen() {
    // A missing key reads as true, so any open before saveOpenedFlag has run counts as the first.
    return getPrefs().getBoolean(IntroPreferences.Companion.firstOpenKey(), true);
  }

  private final void saveOpenedFlag() {
    getPrefs().putBoolean(IntroPreferences.Companion.firstOpenKey(), false);
  }

  public final void logClearClick() {
    AnalyticsReporter.logEvent$default(clearClickEvent, null, 2, null);
  }

  public final void logDeleteClick(String from) {
    Intrinsics.checkNotNullParameter(from, "from");
    Map<String, String> linkedHashMap = new LinkedHashMap();
    linkedHashMap.put(fromKey, from);
    AnalyticsReporter.logEvent(deleteClickEvent, linkedHashMap);
  }

  public final void logFileOpen() {
    AnalyticsReporter.logEvent$default(fileOpenEvent, null, 2, null);
  }

  /**
   * The regular open event is always sent. The first-open event is sent only while the flag is
   * still true, and the flag is then set to false so later opens skip it.
   */
  public final void logOpen() {
    AnalyticsReporter.logEvent$default(openEvent, null, 2, null);
    if (isFirstOpen()) {
      AnalyticsReporter.logEvent$default(firstOpenEvent, null, 2, null);
      saveOpenedFlag();
    }
  }

  public final void logRestoreClick(String from) {
    Intrinsics.checkNotNullParameter(from, "from");
    Map<String, String> linkedHashMap = new LinkedHashMap();
    linkedHashMap.put(fromKey, from);
    AnalyticsReporter.logEvent(restoreClickEvent, linkedHashMap);
  }
}
