/*
 * Sends named analytics events, with an optional Bundle, through StatisticalManager using the app
 * context from GlobalConfig, and writes each event to AdLogger. The nested Companion holds all the
 * logic, and the static methods of the outer class forward to its single instance. Before each
 * send, the event name is added to a shared controller. The static initializer registers that
 * controller with FirebaseEvent when the class is first loaded, together with a fixed one-name
 * always-controller. Calls that leave out arguments go through mask-driven bridges that fill in
 * the bundle, flags or isBeat.
 */
package galbetor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.statistical.StatisticalManager;
import com.renrafen.lib.statistical.firebase.FirebaseEvent;
import com.renrafen.lib.statistical.event.control.extra.EventControllerAlways;
import com.lanbelor.ads.AmberAdSdk;

public final class AdEventTracker {
  public static final class Companion {
    private Companion() {}

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Default-argument bridge: mask bit 2 sets bundle to null, bit 4 sets flags to 4, bit 8 sets
     * isBeat to true. marker is ignored. Example: mask 14 applies all three; mask 12 keeps the
     * caller's bundle.
     */
    public static void logEventDefault(Companion companion, String eventName, Bundle bundle, int flags, boolean isBeat, int mask, Object marker) {
      if ((mask & 2) != 0) {
        bundle = null;
      }
      if ((mask & 4) != 0) {
        flags = 4;
      }
      if ((mask & 8) != 0) {
        isBeat = true;
      }
      companion.sendEvent4(eventName, bundle, flags, isBeat);
    }

    /**
     * Uses the same bit scheme as logEventDefault, but for the count path: bit 2 nulls the bundle,
     * bit 4 forces count to 4, and marker is ignored.
     */
    public static void logEventWithCountDefault(Companion companion, String eventName, Bundle bundle, int count, int mask, Object marker) {
      if ((mask & 2) != 0) {
        bundle = null;
      }
      if ((mask & 4) != 0) {
        count = 4;
      }
      companion.logEventWithCount(eventName, bundle, count);
    }

    /**
     * The body is empty, so flush() ends here without sending or storing anything.
     */
    public final void flushEvents(){
    }

    /**
     * TextUtils.isEmpty treats null and length zero alike, so a null or empty key or value, or a
     * null bundle, leaves the bundle unchanged.
     */
    public final void putNonEmptyString(Bundle bundle, String key, String value) {
      if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value) || bundle == null) {
        return;
      }
      bundle.putString(key, value);
    }

    /**
     * Mask 4 replaces the 0 passed here, so every event sent through this method goes out with
     * count 4 and the caller's bundle.
     */
    public final void logEventWithBundle(@NonNull String eventName, Bundle bundle) {
      logEventWithCountDefault(this, eventName, bundle, 0, 4, null);
    }

    public final void logEventWithCount(@NonNull String eventName, Bundle bundle, int count) {
      sendEvent4(eventName, bundle, count, false);
    }

    private final void logDebug(String key, Bundle value) {
      AdLogger.info("AdEventTools==>eventName:" + key + ",bundle:" + value);
    }

    /**
     * Mask 14 sends the event with bundle null, flags 4 and isBeat true.
     */
    public final void logEventDefault(@NonNull String eventName) {
      logEventDefault(this, eventName, null, 0, false, 14, null);
    }

    /**
     * Mask 12 keeps the given bundle but still sets flags to 4 and isBeat to true.
     */
    public final void logEventWithBundleDefault(@NonNull String eventName, Bundle bundle) {
      logEventDefault(this, eventName, bundle, 0, false, 12, null);
    }

    public final void sendEvent4(@NonNull String eventName, Bundle bundle, int flags, boolean isBeat) {
      // The name is added to the shared controller first, so it is registered there before
      // StatisticalManager is called.
      AdEventTracker.getController().addAllowedEvent(eventName);
      Context context = GlobalConfig.getInstance().getGlobalContext();
      StatisticalManager.getInstance().sendEvent(context, flags, isBeat, eventName, bundle);
      logDebug(eventName, bundle);
    }
  }

  @NonNull public static final Companion Companion = new Companion(
          null);

  /**
   * A single static controller is shared by every send and is registered with FirebaseEvent once,
   * in the static block.
   */
  @NonNull private static final AlwaysAllowedEventController controller = new AlwaysAllowedEventController();

  static {
    // The static block runs once, on first use of the class, so both controllers are attached
    // before any send from these methods.
    FirebaseEvent.getInstance().addEventController(new EventControllerAlways(java.util.Arrays.asList(new String[]{"landavik_api_ad_click"})));
    // 添加广告事件白名单
    FirebaseEvent.getInstance().addEventController(controller);
  }

  @NonNull
  public static AlwaysAllowedEventController getController() {
    return controller;
  }

  public static void logEvent(String eventName, Bundle params) {
    Companion.logEventWithBundle(eventName, params);
  }

  public static void logEventName(String eventName) {
    Companion.logEventDefault(eventName);
  }

  public static void logEventWithBundle(String eventName, Bundle bundle) {
    Companion.logEventWithBundleDefault(eventName, bundle);
  }

  public static void logEventFull(String eventName, Bundle params, int flags, boolean isBeat) {
    Companion.sendEvent4(eventName, params, flags, isBeat);
  }

  public static void putNonEmptyString(Bundle bundle,
                                       String keyPath,
                                       String value) {
    Companion.putNonEmptyString(bundle, keyPath, value);
  }

  public static void flush() {
    Companion.flushEvents();
  }
}
