/*
 * Decides, per event name, whether a subclass governs that event (needController) and whether it
 * may be sent (needSend). The two final helpers store and read the first time a governed event was
 * recorded, keeping one timestamp per event name in a dedicated shared-preference table.
 */
package com.renrafen.lib.statistical.firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.renrafen.lib.sp.SharedPreferenceProvider;

public abstract class EventController {

    /**
     * 用于存储每个Event 的设置时间
     */
    private static final String TAB_NAME = "_statistical_firebase_event_controller";

    public abstract boolean needController(Context context, String eventName);

    public abstract boolean needSend(Context context, String eventName);

    /**
     * 如果想要记录第一次调用事件的时间，请在needController内返回 true，并调用此方法
     *
     */
    public final void updateFirstUseTime(Context context, String eventName) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        SharedPreferences sp = SharedPreferenceProvider.getSharedPreference(context, TAB_NAME);
        long time = sp.getLong(eventName, 0L);
        // Writes only while nothing is stored, so later calls keep the first timestamp rather than
        // moving it forward.
        if (time == 0) {
            sp.edit().putLong(eventName, System.currentTimeMillis()).apply();
        }
    }

    /**
     * 如果设置了 {@link EventController#updateFirstUseTime} 才能获取到值
     *
     */
    public final long getFirstUseTime(Context context, String eventName) {
        if (TextUtils.isEmpty(eventName)) {
            // Returns 0 both for an empty name and for an event whose first use was never
            // recorded.
            return 0L;
        }
        SharedPreferences sp = SharedPreferenceProvider.getSharedPreference(context, TAB_NAME);
        return sp.getLong(eventName, 0L);
    }
}
