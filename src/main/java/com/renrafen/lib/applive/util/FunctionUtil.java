/*
 * Static switches that decide whether foreground-service features apply. With both constants true,
 * useUiFront always returns true and useLoopholeFront returns true only below API 25. The
 * isForceFront fallback is reached only when a constant is false.
 */
package com.renrafen.lib.applive.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

public class FunctionUtil {

    /**
     * 是否开启前台服务的UI
     */
    private static final boolean USE_UI = true;

    /**
     * 是否开启前台服务漏洞
     */
    private static final boolean USE_LOOPHOLE_FRONT = true;

    public static boolean useUiFront(Context context) {
        if (USE_UI) {
            return true;
        } else {
            return isForceFront(context);
        }
    }

    @Deprecated
    public static boolean useLoopholeFront(Context context) {
        if (USE_LOOPHOLE_FRONT) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1;
        } else {
            return isForceFront(context);
        }
    }

    /**
     * 目标SDK是否强制全部采用前台,这种情况必须使用前台服务
     */
    public static boolean isForceFront(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        // True only on API 26 and above when the app targets 26 or higher, or when its
        // ApplicationInfo is null; below API 26 the answer is always false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (appInfo == null || appInfo.targetSdkVersion >= 26) {
                return true;
            }
        }
        return false;
    }
}
