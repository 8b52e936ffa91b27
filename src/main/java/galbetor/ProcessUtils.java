/*
 * Finds the current process name by trying, in order, the Application API on Android P and later,
 * reflection on ActivityThread, the /proc cmdline file for this pid, and the ActivityManager
 * process list. The result is cached in a volatile static field. isMainProcess compares that name
 * with the package name.
 */
package galbetor;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.List;

public abstract class ProcessUtils {

    /**
     * Shared by all callers, and only null counts as unresolved, so an empty name, once stored, is
     * returned as is on later calls.
     */
    private volatile static String processName;

    public static String getProcessName(Context context) {
        if (processName != null) {
            return processName;
        }
        //1)通过Application的API获取当前进程名
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
            return processName;
        }

        //2)通过反射ActivityThread获取当前进程名
        processName = readCurrentProcessName();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        //3)获取当前进程pid
        int myPid = android.os.Process.myPid();
        // A non-positive pid cannot name a /proc entry, so the last two steps are skipped and null
        // is returned.
        if (myPid <= 0) {
            return null;
        }

        //4)通过"/proc"目录获取当前进程名
        processName = readProcessNameFromProc(myPid);
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        //5)通过ActivityManager获取当前进程名, 兜底操作
        processName = findProcessNameFromActivityManager(context, myPid);
        return processName;
    }

    private static String findProcessNameFromActivityManager(Context context, int myPid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcessList = manager.getRunningAppProcesses();
            if (runningAppProcessList != null) {
                for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessList) {
                    if (appProcess.pid == myPid) {
                        return appProcess.processName;
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    private static String readProcessNameFromProc(int pid) {
        BufferedReader reader = null;
        String line = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            // readLine gives null for an empty file, so trim throws, the error is swallowed, and
            // null is returned. trim also removes trailing NUL bytes, since it strips every edge
            // char up to a space.
            line = reader.readLine().trim();
        } catch (Throwable ignored) {
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Throwable ignored) {
            }
        }
        return line;
    }

    private static String readCurrentProcessName() {
        String processName = null;
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method method = clazz.getDeclaredMethod("currentProcessName");
            method.setAccessible(true);
            // invoke takes null as its target because currentProcessName is called as a static
            // method; any failure, including a missing method, leaves null.
            processName = (String) method.invoke(null);
        } catch (Throwable ignored) {
        }
        return processName;
    }

    /**
     * 判断当前进程是否是主进程.<p/>
     * 判断进程包名所有Android app的进程都是这样,<p/>
     * 非主进程的名称在:分隔符后面,<p/>
     * 格式类似 com.example.app:pushservice
     *
     * @return true则是主进程,否则不是
     */
    public static boolean isMainProcess(Context context) {
        String processName = getProcessName(context);

        // A name that cannot be found, null or empty, counts as the main process. Example: a name
        // ending in ":remote" differs from the package name, so the result is false.
        if (TextUtils.isEmpty(processName) || TextUtils.equals(context.getPackageName(), processName)) {
            return true;
        }

        return false;
    }
}
