/*
 * Finds the current process's name and tests whether it equals the package name. getProcessName
 * stores the name in a static field. On API 28 and above it asks Application directly. Below that
 * it tries ActivityThread by reflection, then /proc/<pid>/cmdline, then the ActivityManager list
 * of running processes, and stops at the first non-empty answer. Each fallback catches its own
 * errors and yields null.
 */
package com.lanbelor.ads.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.List;

public class ProcessUtils {
    /**
     * Volatile, so a name set by one thread is seen by others; null means unknown and triggers a
     * new lookup, while any non-null value, even empty, is reused.
     */
    private static volatile String cachedProcessName;

    /**
     * Get process name.
     *
     * @param context Pass the Application context.
     * @return If succeed to find out the process name, it returns the process name, otherwise it is nil.
     */
    public static String getProcessName(@NonNull final Context context) {
        if (cachedProcessName == null) {
            // On API 28 and above the result is returned as is, even null, with no fallbacks.
            if (Build.VERSION.SDK_INT >= 28) {
                cachedProcessName = Application.getProcessName();
                return cachedProcessName;
            } else {
                cachedProcessName = getProcessNameFromActivityThread();
                if (!TextUtils.isEmpty(cachedProcessName)) {
                    return cachedProcessName;
                }
                int myPid = android.os.Process.myPid();
                // A non-positive pid returns null at once, skipping both later lookups.
                if (myPid <= 0) {
                    return null;
                }

                cachedProcessName = readProcessNameFromProc(myPid);
                if (!TextUtils.isEmpty(cachedProcessName)) {
                    return cachedProcessName;
                }

                // The last fallback; its result is stored and returned even when null.
                cachedProcessName = getProcessNameFromActivityManager(context, myPid);
            }
        }
        return cachedProcessName;
    }

    @Nullable
    private static String getProcessNameFromActivityManager(@NonNull Context context, int pid) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            // The first entry whose pid matches wins; a null list or any exception gives null.
            List<ActivityManager.RunningAppProcessInfo> processList = activityManager.getRunningAppProcesses();
            if (processList != null) {
                for (ActivityManager.RunningAppProcessInfo process : processList) {
                    if (process.pid == pid) {
                        return process.processName;
                    }
                }
            }
        } catch (Throwable e) {
        }
        return null;
    }

    @Nullable
    private static String readProcessNameFromProc(int pid) {
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String s = in.readLine();
            // String.trim strips leading and trailing characters at or below U+0020, which include
            // the NUL that ends each cmdline argument; an empty file makes readLine return null,
            // and the resulting exception is caught and gives null.
            return s.trim();
        } catch (Throwable e) {
        } finally {
            try {
                in.close();
            } catch (Throwable e) {
            }
        }
        return null;
    }

    @Nullable
    private static String getProcessNameFromActivityThread() {
        try {
            final Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            int version = Build.VERSION.SDK_INT;
            // API 18 and above uses currentProcessName, older levels use currentPackageName; both
            // are invoked with a null receiver as static methods.
            final Method method = activityThreadClass.getDeclaredMethod(version >= 18 ? "currentProcessName" : "currentPackageName");
            method.setAccessible(true);

            return (String) method.invoke(null);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Determines whether the process is the main process, which usually the same as the package name.
     *
     * @param context Pass the Application context.
     * @return Return true if the process is the main process.
     */
    public static boolean isMainProcess(@NonNull Context context) {
        final String processName = getProcessName(context);
        // A null or empty name counts as the main process, so callers such as logInitMessage still
        // proceed when no lookup succeeds.
        return TextUtils.isEmpty(processName) || TextUtils.equals(context.getPackageName(), processName);
    }

}
