/*
 * Finds the current process name and caches it. On API 28 and up, Application.getProcessName
 * answers alone. Below that, it tries a reflective ActivityThread call, then the first line of
 * /proc/<pid>/cmdline, then the ActivityManager list of running processes, stopping at the first
 * non-empty result. isMainProcess compares the result with the package name.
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

public class ProcessNameResolver {

    /**
     * null means not yet resolved. An empty value from one source is overwritten by the next one,
     * and a null final result makes the next call search again.
     */
    private static volatile String cachedProcessName;

    public static String getProcessName(@NonNull Context context) {
        // No lock: concurrent first calls may each run the lookup and each write the cache.
        if (cachedProcessName == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                cachedProcessName = Application.getProcessName();
                return cachedProcessName;
            }
            cachedProcessName = getCurrentProcessNameReflect();
            if (!TextUtils.isEmpty(cachedProcessName)) {
                return cachedProcessName;
            }

            int pid = android.os.Process.myPid();
            // A non-positive pid skips the two pid-based sources and returns null.
            if (pid <= 0) {
                return null;
            }
            cachedProcessName = readProcessNameFromProc(pid);
            if (!TextUtils.isEmpty(cachedProcessName)) {
                return cachedProcessName;
            }
            cachedProcessName = getProcessNameFromActivityManager(context, pid);
        }
        return cachedProcessName;
    }

    @Nullable
    private static String getProcessNameFromActivityManager(@NonNull Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
            if (list != null) {
                for (ActivityManager.RunningAppProcessInfo process : list) {
                    if (process.pid == pid) {
                        return process.processName;
                    }
                }
            }
        } catch (Throwable ignored) {}
        return null;
    }

    @Nullable
    private static String readProcessNameFromProc(int pid) {
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(new StringBuilder(25).append("/proc/").append(pid).append("/cmdline").toString()));
            // cmdline separates arguments with NUL bytes and usually has no newline, so readLine
            // returns the whole content. trim removes leading and trailing NULs, since they fall
            // below the space character. An empty file gives a null line, which ends in the catch
            // and returns null.
            return br.readLine().trim();
        } catch (Throwable ignored) {
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Throwable ignored) {
                }
            }
        }
        return null;
    }

    @Nullable
    private static String getCurrentProcessNameReflect() {
        try {
            Class activityThread = Class.forName("android.app.ActivityThread");
            Method m = activityThread.getDeclaredMethod(
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? "currentProcessName" : "currentPackageName"
            );
            m.setAccessible(true);
            return (String) m.invoke(null);
        } catch (Throwable ignored) {
        }
        return null;
    }

    public static boolean isMainProcess(@NonNull Context context) {
        String processName = getProcessName(context);
        // An unknown name counts as the main process. Otherwise only a name equal to the package
        // name counts as main, so a process such as "<package>:remote" does not.
        return TextUtils.isEmpty(processName) || TextUtils.equals(context.getPackageName(), processName);
    }
}
