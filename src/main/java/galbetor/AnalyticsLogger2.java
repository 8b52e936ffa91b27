package galbetor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.renrafen.lib.config.GlobalConfig;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The static entry point delegates to one shared Companion instance.
 */
public final class AnalyticsLogger2 {
    public static final Companion defaultLogger = new Companion(null);

    @SuppressLint("MissingPermission")
    public static final void logEvent(String eventName, double d, String currency, HashMap<String, String> hashMap, int i, boolean z) {
        defaultLogger.logEvent(eventName, d, currency, hashMap, i, z);
    }

    /** A launcher action (a settings tap and the like), counted by name. */
    public static void logActionEvent(String eventName) {
        StatisticsUtils.sendEvent3(eventName);
    }

    /** An event counted by name alone. */
    public static void logEvent(String eventName) {
        StatisticsUtils.sendEvent3(eventName);
    }

    /** An event counted with a label (the custom screen's settings button: which screen it opened). */
    public static void logEventWithValue(String eventName, String label) {
        StatisticsUtils.sendEvent6(eventName, label);
    }

    /** An event with one key and its value. */
    public static void logKeyValueEvent(String eventName, String key, String value) {
        StatisticsUtils.logEvent(eventName, key, value);
    }

    @SuppressLint("MissingPermission")
    public static final class Companion {
        private Companion() {
        }

        public Companion(ReservedSlot80 reservedSlot80) {
            this();
        }

        @SuppressLint("MissingPermission")
        public final void logEvent(String eventName, double value, String currency, HashMap<String, String> params, int eventType, boolean z) {
            Context globalContext = GlobalConfig.getInstance().getGlobalContext();
            Bundle bundle = new Bundle();
            // Both the bundle and the second logger receive the converted value and currency.
            AdRevenueUtils.Pair2 convertCurrency = AdRevenueUtils.convertCurrency(eventName, value, currency);
            Object first = convertCurrency.first;
            bundle.putDouble("value", ((Number) first).doubleValue());
            bundle.putString("currency", (String) convertCurrency.second);
            // A null params map is replaced by an empty one, so only value and currency are sent.
            Map linkedHashMap = params != null ? params : new LinkedHashMap();
            for (String key : (Set<String>) linkedHashMap.keySet()) {
                String str = (String) linkedHashMap.get(key);
                // Values over 99 characters are cut to their first 98, so a 120-character value
                // becomes 98 characters.
                if (str != null && str.length() > 99) {
                    str = str.substring(0, 98);
                }
                bundle.putString(key, str);
            }
            // Mask 12: the last two arguments take their default values
            AdEventTracker.Companion.logEventDefault(AdEventTracker.Companion, eventName, bundle, 0, false, 12, null);
            // When z is set, the event also goes to the second logger, with value, currency and
            // precision type added to the caller's map.
            if (z) {
                linkedHashMap.put("value", String.valueOf(convertCurrency.first));
                linkedHashMap.put("currency", convertCurrency.second);
                linkedHashMap.put("precision_type", String.valueOf(eventType));
                // Exceptions from the second logger are swallowed and never reach the caller.
                try {
                    AdEventLogger.getInstance().logEvent(globalContext, 32, eventName, linkedHashMap);
                } catch (Exception unused) {
                }
            }
        }
    }
}
