package com.dorroto.sdk.amberadsdk.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.List;

public class ProcessUtil {

    /**
     * Once a lookup yields a non-null name it is cached. Lookups are not synchronized, so
     * concurrent first calls may each run them.
     */
    private static volatile String mProcessName;

    /**
     * 获取当前进程名
     */
    public static String getProcessName(@NonNull Context context) {
        // Lookup order is the platform API on API 28+, then ActivityThread by reflection, then
        // /proc/<pid>/cmdline, then the running process list. Each later step runs only when the
        // earlier ones gave null or empty.
        if (mProcessName == null) {
            //API 28以上调用api直接返回
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mProcessName = Application.getProcessName();
                return mProcessName;
            }

            //尝试反射直接获取
            mProcessName = getProcessNameByReflect();

            if (!TextUtils.isEmpty(mProcessName)) {
                return mProcessName;
            }

            int pid = android.os.Process.myPid();
            if (pid <= 0) {
                // Returns without caching anything, so the next call tries again.
                return null;
            }

            mProcessName = getProcessNameByLinuxFile(pid);

            if (!TextUtils.isEmpty(mProcessName)) {
                return mProcessName;
            }

            // May still be null, which leaves the cache unset for a retry on the next call.
            mProcessName = getProcessNameByAms(context, pid);
        }

        return mProcessName;
    }

    @Nullable
    private static String getProcessNameByAms(@NonNull Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = am.getRunningAppProcesses();
            if (runningAppProcessInfos != null) {
                for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfos) {
                    if (appProcess.pid == pid) {
                        return appProcess.processName;
                    }
                }
            }

        } catch (Throwable ignored) {
        }

        return null;
    }

    @Nullable
    private static String getProcessNameByLinuxFile(int pid) {
        BufferedReader br = null;
        try {
            StringBuilder filename = new StringBuilder(25);
            filename.append("/proc/").append(pid).append("/cmdline");
            br = new BufferedReader(new FileReader(filename.toString()));
            // cmdline has no newline and ends in NUL bytes, which trim strips because they sort
            // below space. An empty file makes readLine return null; the resulting exception is
            // caught and null is returned.
            return br.readLine().trim();
        } catch (Throwable ignored) {
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Throwable e) {
                }
            }
        }

        return null;
    }

    @Nullable
    private static String getProcessNameByReflect() {
        try {
            Class<?> clazz = Class.forName("android.app.ActivityThread");
            Method method = clazz.getDeclaredMethod("currentProcessName");
            method.setAccessible(true);
            return (String) method.invoke(null);
        } catch (Throwable ignored) {
        }

        return null;
    }

    /**
     * 判断是否为主进程
     */
    public static boolean isMainProcess(@NonNull Context context) {
        String processName = getProcessName(context);

        // An unknown process name counts as the main process.
        return TextUtils.isEmpty(processName) || TextUtils.equals(context.getPackageName(), processName);
    }

    /**
     * 判断服务是否在运行
     */
    public static boolean isServiceRunning(@NonNull Context context, String serviceClassName) {
        if (TextUtils.isEmpty(serviceClassName)) {
            return false;
        }

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }

        List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);
        if (runningServices != null) {
            for (int i = 0; i < runningServices.size(); i++) {
                ActivityManager.RunningServiceInfo serviceInfo = runningServices.get(i);
                if (serviceInfo != null) {
                    ComponentName service = serviceInfo.service;
                    // The comparison is against the fully qualified class name, so a simple class
                    // name never matches.
                    if (service != null && serviceClassName.equals(service.getClassName())) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    private ProcessUtil() {
    }
}
