/*
 * Measures how long each other app has been in the foreground today from the platform usage-event
 * log. refreshUsage spans local midnight to now, and queryEvents checks the usage-stats permission
 * and fetches events. groupEventsByPackage buckets foreground and background transitions by
 * package, and computeForegroundTime pairs them into sessions clipped to the window. The
 * per-package milliseconds and their sum are cached for the getters until the next refresh.
 */
package galbetor;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.android.launcher3.LauncherApplication;
import com.android.launcher3.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

/**
 * 用于辅助获取最近使用的应用列表和使用时长
 */
public class UsageStatsHelper {
    /**
     * Set once by the static block: true only on API 22 or newer when the usage stats service can
     * be obtained from the application context; otherwise it keeps the default false.
     */
    public static boolean usageStatsSupported;
    private UsageStatsManager usageStatsManager;
    /**
     * 应用使用详情
     */
    private HashMap<String, Long> dailyUsage;
    /**
     * Sum in milliseconds of all dailyUsage values, reset to zero at the start of each
     * refreshUsage.
     */
    private long totalUsage;
    private Context context;
    // 判断手机系统API是否大于21
    static {
        if (Utilities.ATLEAST_LOLLIPOP_MR1) {
            try {
                UsageStatsManager usageStatsManager = (UsageStatsManager) LauncherApplication.getAppContext().getSystemService(Context.USAGE_STATS_SERVICE);
                usageStatsSupported = usageStatsManager != null;
            } catch (Exception e) {
                usageStatsSupported = false;
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public UsageStatsHelper(Context context) {
        this.context = context;
        usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
    }

    public static boolean isUsageStatsSupported() {
        return usageStatsSupported;
    }

    public static int compareEvents(UsageEvents.Event event, UsageEvents.Event event2) {
        if (event.getTimeStamp() == event2.getTimeStamp())
            return 0;
        return (event.getTimeStamp() < event2.getTimeStamp() ? -1 : 1);
    }

    /**
     * 将应用使用记录的事件信息进行分组
     *
     * @param events 从{@link UsageStatsManager#queryEvents(long, long)}返回的事件
     * @return 返回一个HashMap，key表示应用包名，value对应该应用一段时间的事件
     */
    @SuppressLint("NewApi")
    public HashMap<String, List<UsageEvents.Event>> groupEventsByPackage(UsageEvents events) {
        HashMap<String, List<UsageEvents.Event>> packageEvents = new HashMap<>();
        while (events.hasNextEvent()) {
            // A new Event is needed on each pass because getNextEvent fills the object it is
            // given; reusing one instance would leave every stored entry holding the last event.
            UsageEvents.Event currentEvent = new UsageEvents.Event();
            events.getNextEvent(currentEvent);
            int eventType = currentEvent.getEventType();
            String packageName = currentEvent.getPackageName();

            // Events from this app itself are skipped, so it never appears in the results.
            if (context.getPackageName().equals(packageName)) {
                continue;
            }

            List<UsageEvents.Event> singleAppEvents = packageEvents.get(packageName);
            // A list is created for every other package seen, even when none of its events pass
            // the filter below, so such packages later report zero usage rather than being absent.
            if (singleAppEvents == null) {
                singleAppEvents = new ArrayList<>();
                packageEvents.put(packageName, singleAppEvents);
            }

            if (eventType == UsageEvents.Event.MOVE_TO_FOREGROUND || eventType == UsageEvents.Event.MOVE_TO_BACKGROUND) {
                singleAppEvents.add(currentEvent);
            }
        }
        return packageEvents;
    }

    /**
     * 计算每个应用在指定时间段（按照天的时域）的使用时间
     *
     * @param packageEvents ${@link #groupEventsByPackage(UsageEvents)} 的返回值
     * @param beginTime     用于查询的起始时间
     * @param endTime       用于查询的终止时间
     * @return 返回一个HashMap，key表示应用包名，value对应该应用使用时间(ms)
     */
    @SuppressLint("NewApi")
    public HashMap<String, Long> computeForegroundTime(HashMap<String, List<UsageEvents.Event>> packageEvents, final long beginTime, final long endTime) {
        if (packageEvents == null) {
            return null;
        }

        Comparator<UsageEvents.Event> comparator = UsageStatsHelper::compareEvents;

        Set<String> packages = packageEvents.keySet();
        HashMap<String, Long> foregroundTime = new HashMap<>();

        for (String packageName : packages) {
            List<UsageEvents.Event> singleApp = packageEvents.get(packageName);

            // Sorting in place is needed because sessions pair each background event with the
            // latest earlier foreground event; it also reorders the caller's lists.
            Collections.sort(singleApp, comparator);

            // Zero means no open session. It is cleared after every background event, so a
            // background event without a preceding foreground one adds nothing.
            long startTime = 0;
            long endTm;
            long appUsage = 0;
            for (int j = 0; j < singleApp.size(); ++j) {
                UsageEvents.Event event = singleApp.get(j);
                int eventType = event.getEventType();

                if (eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    startTime = event.getTimeStamp();
                } else if (eventType == UsageEvents.Event.MOVE_TO_BACKGROUND) {
                    endTm = event.getTimeStamp();
                    if (startTime != 0 && endTm != 0) {

                        // The session began before the window: count from beginTime to the earlier
                        // of its end and endTime. E.g. with window 1000 to 5000, session 500 to
                        // 3000 adds 2000, session 500 to 6000 adds 4000, and session 500 to 800
                        // adds nothing.
                        if (startTime < beginTime) {
                            if (endTm >= beginTime) {
                                if (endTm >= endTime) {
                                    appUsage += (endTime - beginTime);
                                } else {
                                    appUsage += (endTm - beginTime);
                                }
                            }
                        } else if (startTime > beginTime && startTime < endTime) {
                            // The session began inside the window: e.g. with window 1000 to 5000,
                            // session 2000 to 3000 adds 1000, while session 2000 to 6000 is cut at
                            // endTime and adds 3000.
                            if (endTm < endTime) {
                                appUsage += (endTm - startTime);
                            } else if (endTm > endTime) {
                                appUsage += (endTime - startTime);
                            }
                        }
                    }
                    startTime = 0;
                }
            }
            foregroundTime.put(packageName, appUsage);
        }

        return foregroundTime;
    }

    /**
     * @return 返回上次刷新 {@link #dailyUsage} 时计算的应用使用总时间
     */
    public long getTotalUsage() {
        return totalUsage;
    }

    /**
     * @return 返回以包名为主键{@link UsageEvents.Event}列表
     */
    @SuppressLint("InlinedApi")
    @Nullable
    public HashMap<String, List<UsageEvents.Event>> queryEvents(long beginTime, long endTime) {
        // Null is returned when the permission check fails, the manager is missing, the query
        // returns null or any exception is thrown, so callers never get partial data.
        if (PermissionChecker.checkPermission(context, 0, "android.permission.PACKAGE_USAGE_STATS")) {
            if (usageStatsManager != null) {
                try {
                    UsageEvents usageEvents = usageStatsManager.queryEvents(beginTime, endTime);
                    if (usageEvents != null) {
                        return groupEventsByPackage(usageEvents);
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }

    /**
     * 检查当前应用程序是否有使用状态访问权限
     */
    public boolean hasUsageAccess(Context context) {
        boolean status = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, applicationInfo.uid, applicationInfo.packageName);
            // Access counts only when the app-op mode is exactly MODE_ALLOWED; any other mode, or
            // an exception such as a failed package lookup, yields false.
            if (appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    applicationInfo.uid, applicationInfo.packageName) == AppOpsManager.MODE_ALLOWED) {
                status = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    @Nullable
    public HashMap<String, Long> getDailyUsage() {
        return dailyUsage;
    }

    /**
     * 利用{@link UsageStatsManager}刷新保存的应用使用记录
     */
    public void refreshUsage() {
        totalUsage = 0;
        // calculate daily usage
        int offsetInMillis = TimeZone.getDefault().getRawOffset();
        long currentTime = System.currentTimeMillis();
        // Shifting now into local time and subtracting the remainder modulo one day (86,400,000
        // ms) gives local midnight as UTC millis. E.g. with offset 3,600,000 and now 90,000,000,
        // 93,600,000 mod 86,400,000 is 7,200,000, so beginTime is 82,800,000, which is 00:00 local
        // time.
        long beginTime = currentTime - (currentTime + offsetInMillis) % (24 * 60 * 60 * 1000);
        long endTime = currentTime;

        HashMap<String, List<UsageEvents.Event>> usageEventsMap = queryEvents(beginTime, endTime);
        dailyUsage = computeForegroundTime(usageEventsMap, beginTime, endTime);// 返回值可能为空
        // When queryEvents yields null, dailyUsage becomes null and totalUsage stays at the zero
        // set above.
        if (dailyUsage != null) {
            Set<String> uages = dailyUsage.keySet();
            for (String packageName : uages) {
                totalUsage += dailyUsage.get(packageName);
            }
        }
    }
}
