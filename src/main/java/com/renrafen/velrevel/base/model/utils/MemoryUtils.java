package com.renrafen.velrevel.base.model.utils;

import android.app.ActivityManager;
import android.content.Context;

/**
 * The device's memory use, as the cleaner's phone-boost card shows it.
 */
public final class MemoryUtils {

    private MemoryUtils() {
    }

    /**
     * Percent (0-100) of the device's RAM in use, from ActivityManager's memory info; 0 when the
     * app context is not set yet or the total is unknown.
     */
    public static int getMemoryUsage() {
        Context context = ContextHolder.getInstance().getContext();
        if (context == null) {
            return 0;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        if (info.totalMem <= 0) {
            return 0;
        }
        return (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
    }
}
