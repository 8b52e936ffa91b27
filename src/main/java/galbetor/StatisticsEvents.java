/*
 * Sends named analytics events through StatisticalManager and writes the same event to AppLogger2.
 * There are two parallel families: logEventWithValues passes an extra false argument to sendEvent,
 * while logEventWithValuesSimple does not. Each family has a $default helper that clears the map
 * when bit 2 is set, so logEvent and logEventNoValues send the name alone.
 */
package galbetor;

import android.content.Context;

import com.renrafen.lib.statistical.StatisticalManager;

import java.util.Map;

public final class StatisticsEvents {
    public static final StatisticsEvents INSTANCE = new StatisticsEvents();

    private StatisticsEvents() {
    }

    public static final void logEvent(String name) {
        logEventWithValues$default(name, null, 2, null);
    }

    public static final void logEventWithValues(String name, Map<String, String> values) {
        Context context = PackageInfoProvider.getInstance().getContext();
        // A null or empty map sends only the name, and the log shows just the name.
        if (values == null || values.isEmpty()) {
            StatisticalManager.getInstance().sendEvent(context, 4, false, name);
            AppLogger2.log(INSTANCE, "name-> " + name);
            return;
        }
        StatisticalManager.getInstance().sendEvent(context, 4, false, name, values);
        // Builds key=value pairs, each followed by a tab. For example, name "x" with {a=1} logs
        // "name-> x", a tab, "values-> a=1" and a trailing tab. The pairs come in the map's
        // iteration order.
        String values2 = "";
        for (Map.Entry<String, String> entry : values.entrySet()) {
            values2 = values2 + entry.getKey() + "=" + entry.getValue() + "\t";
        }
        AppLogger2.log(INSTANCE, "name-> " + name + "\tvalues-> " + values2);
    }

    public static void logEventWithValues$default(String name, Map values, int mask, Object marker) {
        // Bit 2 stands for the omitted values argument; marker is ignored.
        if ((mask & 2) != 0) {
            values = null;
        }
        logEventWithValues(name, values);
    }

    public static final void logEventNoValues(String name) {
        logEventWithValuesSimple$default(name, null, 2, null);
    }

    public static void logEventWithValuesSimple$default(String name, Map values, int mask, Object marker) {
        if ((mask & 2) != 0) {
            values = null;
        }
        logEventWithValuesSimple(name, values);
    }

    public static final void logEventWithValuesSimple(String name, Map<String, String> values) {
        Context context = PackageInfoProvider.getInstance().getContext();
        if (values == null || values.isEmpty()) {
            StatisticalManager.getInstance().sendEvent(context, 4, name);
            AppLogger2.log(INSTANCE, "name-> " + name);
            return;
        }
        StatisticalManager.getInstance().sendEvent(context, 4, name, values);
        String values2 = "";
        for (Map.Entry<String, String> entry : values.entrySet()) {
            values2 = values2 + entry.getKey() + "=" + entry.getValue() + "\t";
        }
        AppLogger2.log(INSTANCE, "name-> " + name + "\tvalues-> " + values2);
    }
}
