/*
 * Finds the current process name and caches it in a static volatile field. On API 28 and above it
 * uses Application.getProcessName. Below that it tries, in order,
 * ActivityThread.currentProcessName via reflection, the /proc/<pid>/cmdline file, then
 * ActivityManager's running processes matched by pid, stopping at the first non-empty result. The
 * helpers swallow every error and return null, and isMainProcess compares the result with the
 * package name.
 */
package galbetor;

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

/**
 * 进程名称获取 - 通过底层API和文件
 */
public class ProcessNameUtil {
    private static volatile String cachedProcessName;

    public static String getProcessName(@NonNull Context context) {
        // Only a null cache triggers a lookup, so if every step yields null each later call
        // retries. There is no lock; concurrent first calls may each run the lookups, and volatile
        // makes the stored result visible to all threads.
        if (cachedProcessName == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return cachedProcessName = Application.getProcessName();
            }
            cachedProcessName = getCurrentProcessNameReflect();
            if (!TextUtils.isEmpty(cachedProcessName)) {
                return cachedProcessName;
            }
            int pid = android.os.Process.myPid();
            // An invalid pid returns null without trying the file or ActivityManager steps.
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
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            List<ActivityManager.RunningAppProcessInfo> processInfoList = manager.getRunningAppProcesses();
            if (processInfoList != null) {
                for (int i = 0; i < processInfoList.size(); i++) {
                    ActivityManager.RunningAppProcessInfo info = processInfoList.get(i);
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        } catch (Throwable e) {
            ;
        }
        return null;
    }

    @Nullable
    private static String readProcessNameFromProc(int pid) {
        BufferedReader cmdlineReader = null;
        try {
            cmdlineReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            // cmdline holds the arguments separated by NUL bytes and has no newline, so readLine
            // takes the whole file; trim strips characters up to U+0020, which removes the
            // trailing NUL. An empty file makes readLine return null, and the resulting exception
            // is caught, giving null.
            return cmdlineReader.readLine().trim();
        } catch (Throwable e) {
            ;
        } finally {
            if (cmdlineReader != null) {
                try {
                    cmdlineReader.close();
                } catch (Throwable e) {
                    ;
                }
            }
        }
        return null;
    }

    @Nullable
    private static String getCurrentProcessNameReflect() {
        try {
            final Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method declaredMethod = activityThreadClass.getDeclaredMethod("currentProcessName");
            declaredMethod.setAccessible(true);
            // currentProcessName is static, so it is invoked with a null receiver.
            final Object invoke = declaredMethod.invoke(null);
            return (String) invoke;
        } catch (Throwable e) {
            ;
        }
        return null;
    }

    public static boolean isMainProcess(@NonNull Context context) {
        String processName = getProcessName(context);
        // An unknown or empty name counts as the main process; for package a.b, the name a.b gives
        // true and a.b:push gives false.
        return TextUtils.isEmpty(processName) || TextUtils.equals(context.getPackageName(), processName);
    }
}
