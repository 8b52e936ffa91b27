/*
 * Static helpers that ask ActivityManager whether a service is running, and that start services.
 * The three isServiceRunning overloads scan getRunningServices with no size cap and differ in what
 * must match: class name only, class name within this process, or package plus any of several
 * class names. Each returns false on null input, on an empty list or on any exception.
 * isServiceRunningNew asks for the service's control-panel PendingIntent instead. One startService
 * overload offers the intent to the app's ServiceLauncher first; the others build an intent from a
 * class, optionally as a foreground start.
 */
package com.renrafen.lib.applive.util;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorroto.sdk.amberadsdk.utils.ProcessUtil;
import com.renrafen.lib.applive.AppLiveManager;

import java.util.Arrays;
import java.util.List;

/**
 * 服务是否在运行
 */

public class ServiceRunning {

    /**
     * 判断服务是否在运行
     */
    public static boolean isServiceRunning(Context context, Class<? extends Service> serviceName) {
        if (serviceName == null || context == null) {
            return false;
        }
        LiveLog.log("ServiceRunning", "isServiceRunning", serviceName.getSimpleName());
        boolean isRunning = false;
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Integer.MAX_VALUE requests every running service the system reports, and the list is
            // then scanned one entry at a time.
            List<ActivityManager.RunningServiceInfo> serviceList = manager.getRunningServices(Integer.MAX_VALUE);
            if (serviceList == null || serviceList.size() == 0) {
                return false;
            }

            for (ActivityManager.RunningServiceInfo info : serviceList) {
                // Fully qualified names are compared, so a same-named class in another package
                // does not match; a match in any process counts.
                if (TextUtils.equals(serviceName.getName(), info.service.getClassName())) {
                    //不比较进程
                    isRunning = true;
                    break;
                }
            }
            serviceList.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isRunning;
    }

    /**
     * 服务是否在运行，需要本进程
     */
    public static boolean isServiceRunning(Context context, String serviceName) {

        if (serviceName == null || context == null) {
            return false;
        }
        boolean isRunning = false;
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> serviceList = manager.getRunningServices(Integer.MAX_VALUE);
            if (serviceList == null || serviceList.size() == 0) {
                return false;
            }
            for (ActivityManager.RunningServiceInfo info : serviceList) {
                // The current process name is fetched again for every entry. Entries from other
                // processes are skipped even when their class name matches.
                if (!TextUtils.equals(ProcessUtil.getProcessName(context), info.process)) {
                    continue;
                }
                // serviceName must be the fully qualified class name, because it is compared
                // against getClassName.
                if (serviceName.equals(info.service.getClassName())) {
                    isRunning = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isRunning;
    }

    public static boolean isServiceRunning(Context context, String packageName , String[] serviceName) {
        if (serviceName == null || context == null || packageName == null) {
            return false;
        }
        boolean isRunning = false;
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only this overload checks for a null ActivityManager. In the others a null manager
            // throws inside the try, and the catch also yields false.
            if(manager == null) return false;
            List<ActivityManager.RunningServiceInfo> serviceList = manager.getRunningServices(Integer.MAX_VALUE);
            if (serviceList == null || serviceList.size() == 0) {
                return false;
            }
            // Arrays.asList wraps the array, so contains is a linear scan of the given names.
            List<String> stringList = Arrays.asList(serviceName);
            for (ActivityManager.RunningServiceInfo info : serviceList) {
                // Package and class must both match. Example: package "a.b" with names {"a.b.S1",
                // "a.b.S2"} returns true as soon as a.b.S2 is found running under a.b.
                if (packageName.equals(info.service.getPackageName()) && stringList.contains(info.service.getClassName())) {
                    isRunning = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isRunning;
    }

    /**
     * 是否在运行
     */
    public static boolean isServiceRunningNew(Context context, Class<?> pClass) {
        if (pClass == null || context == null) {
            return false;
        }
        boolean isRunning = false;
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            @SuppressWarnings("deprecation")
            PendingIntent info = manager.getRunningServiceControlPanel(new ComponentName(context, pClass));
            if (info == null) {
                isRunning = false;
            } else {
                isRunning = true;
            }
        } catch (Exception e) {
            isRunning = false;
        }
        return isRunning;
    }

    /**
     * 启动服务
     */
    public static boolean startService(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        try {
            // The app-registered ServiceLauncher may handle the intent. If it is absent or returns
            // false, context.startService is used instead. The method returns true whenever no
            // exception is thrown, whichever path ran.
            AppLiveManager.ServiceLauncher launcher = AppLiveManager.getInstance().getServiceLauncher();
            boolean ret = false;
            if (launcher != null) {
                ret = launcher.onStartService(intent);
            }
            if (!ret) {
                context.startService(intent);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 启动服务
     */
    public static boolean startService(Context context, Class<?> serviceClass) {
        // Delegates with no foreground start and no extras.
        return startService(context, serviceClass, false, null);
    }

    /**
     * 指定启动服务名称
     *
     * @param context
     * @param serviceName     服务类
     * @param forceForeground 是否强制用前台启动
     * @param bundle          启动参数
     * @return 是否启动成功
     */
    public static boolean startService(Context context, Class<?> serviceName, boolean forceForeground, Bundle bundle) {
        if (context == null || serviceName == null) {
            return false;
        }
        try {
            Intent intent = new Intent(context, serviceName);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            // A foreground start is used only when requested and on API 26 or above. Otherwise the
            // plain start is used, and any exception it throws, such as a background start refused
            // on newer versions, makes the method return false.
            if (forceForeground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //sdk是否达到8.0则是否可以使用前台启动服务
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
