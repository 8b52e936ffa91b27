package com.renrafen.lib.update;

import android.content.Context;

import com.renrafen.lib.statistical.StatisticalManager;

import java.util.Map;

/**
 * Sends the update library's own events to the default sinks of StatisticalManager.
 */
final class StatisticalCompatApi {
    private StatisticalCompatApi() {
    }

    static void sendEvent(Context context, String eventName, Map<String, String> values) {
        StatisticalManager manager = StatisticalManager.getInstance();
        if (manager == null) {
            return;
        }
        if (values == null) {
            manager.sendDefaultEvent(context, eventName);
        } else {
            manager.sendDefaultEvent(context, eventName, values);
        }
    }
}
