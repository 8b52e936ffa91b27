package com.renrafen.lib.appusage;

import android.content.Context;

import com.renrafen.lib.statistical.StatisticalManager;

import java.util.Map;

/**
 * Sends the usage library's own reports (referrer, alive and active days) to the default sinks of
 * StatisticalManager.
 */
final class StatisticalCompatApi {
    private StatisticalCompatApi() {
    }

    static void sendEvent(Context context, boolean dontRepeatSend, String eventName, Map<String, String> values) {
        StatisticalManager manager = StatisticalManager.getInstance();
        if (manager == null) {
            return;
        }
        if (values == null) {
            manager.sendDefaultEvent(context, dontRepeatSend, eventName);
        } else {
            manager.sendDefaultEvent(context, dontRepeatSend, eventName, values);
        }
    }
}
