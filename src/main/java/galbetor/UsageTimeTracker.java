/*
 * Measures how long each other app spent in the foreground since the start of the current local
 * day, plus the total across apps. refresh drives the work: queryEvents reads usage events for
 * that window, groupEventsByPackage buckets them per package, and computeUsageTimes pairs them
 * into clipped durations. The getters report only the last refresh, so before the first call they
 * return null and 0.
 */
package galbetor;

import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.android.launcher3.LauncherApplication;
import com.android.launcher3.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

public class UsageTimeTracker {

    /**
     * Stays false unless the platform check passes and the usage stats service is obtained; an
     * exception while fetching it also leaves it false.
     */
    public static boolean available;
    /**
     * Package name to foreground milliseconds from the last refresh; null when events could not be
     * read.
     */
    private HashMap usageMap;
    private long totalUsageTime;
    private UsageStatsManager usageStatsManager;
    private Context context;

    static {
        if (Utilities.ATLEAST_LOLLIPOP_MR1) {
            try {
                available = ((UsageStatsManager) LauncherApplication.getAppContext()
                        .getSystemService(Context.USAGE_STATS_SERVICE)) != null;
            } catch (Exception ex) {
                available = false;
            }
        }
    }

    public static boolean isAvailable() {
        return available;
    }

    public UsageTimeTracker(Context context) {
        this.context = context;
        usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
    }

    public void refresh() {
        this.totalUsageTime = 0L;

        // Measure from the start of the current day (raw local offset) until now
        int offsetFromUTC = TimeZone.getDefault().getRawOffset();
        long currentTimeMillis = System.currentTimeMillis();
        // Gives the milliseconds since local midnight using the raw offset, which ignores daylight
        // saving. With offset 3600000 and 09:30 UTC, the local time is 10:30, so timeDiff is
        // 37800000 and startTime is now minus 37800000.
        long timeDiff = (currentTimeMillis + offsetFromUTC) % 86400000;
        long endTime = currentTimeMillis;
        long startTime = currentTimeMillis - timeDiff;
        usageMap = computeUsageTimes(queryEvents(startTime, endTime), startTime, endTime);

        if (this.usageMap != null) {
            Set<String> pkgs = usageMap.keySet();
            for (String pkg : pkgs) {
                totalUsageTime += (long) usageMap.get(pkg);
            }
        }
    }

    /**
     * Returns null when eventsMap is null. Otherwise each package's events are sorted by
     * timestamp, and each background event closes the interval opened by the latest foreground
     * event before it.
     */
    public HashMap computeUsageTimes(HashMap<String, List<UsageEvents.Event>> eventsMap, long startTime, long endTime) {
        if (eventsMap != null) {
            Comparator<UsageEvents.Event> comparator = (o1, o2) -> {
                if (o1.getTimeStamp() == o2.getTimeStamp())
                    return 0;
                return o1.getTimeStamp() < o2.getTimeStamp() ? -1 : 1;
            };

            Set<String> pkgNames = eventsMap.keySet();

            HashMap<String, Long> usageTimes = new HashMap<>();

            for (String pkgName : pkgNames) {

                List<UsageEvents.Event> pkgEvents = eventsMap.get(pkgName);
                // Sorts the caller's list in place, so the lists inside eventsMap are reordered.
                Collections.sort(pkgEvents, comparator);

                long cumulativeForegroundUsageTime = 0;
                long lastForegroundUseTime = 0, lastBackgroundUseTime;

                for (int i = 0; i < pkgEvents.size(); i++) {

                    UsageEvents.Event event = pkgEvents.get(i);
                    int eventType = event.getEventType();

                    // A later foreground event overwrites an earlier unmatched one, so only the
                    // most recent start counts.
                    if (eventType == 1) { // UsageEvents.Event.MOVE_TO_FOREGROUND
                        lastForegroundUseTime = event.getTimeStamp();
                    } else if (eventType == 2) { // UsageEvents.Event.MOVE_TO_BACKGROUND
                        lastBackgroundUseTime = event.getTimeStamp();
                        // Zero means no open interval, so a background event without a preceding
                        // foreground event adds nothing.
                        if (lastForegroundUseTime != 0L && lastBackgroundUseTime != 0L) {
                            // For an interval that began before the window, only the part after
                            // startTime counts, capped at endTime: with startTime 1000, foreground
                            // 900 and background 1500, it adds 500.
                            if (lastForegroundUseTime < startTime) {
                                if (lastBackgroundUseTime >= startTime) {
                                    if (lastBackgroundUseTime >= endTime) {
                                        cumulativeForegroundUsageTime += endTime - startTime;
                                    } else {
                                        cumulativeForegroundUsageTime += lastBackgroundUseTime - startTime;
                                    }
                                }
                            } else if (lastForegroundUseTime > startTime && lastForegroundUseTime < endTime) {
                                // For an interval that began inside the window, a background after
                                // endTime adds endTime minus the foreground time, and one before
                                // endTime adds the full difference: foreground 1200 and background
                                // 1700 add 500.
                                if (lastBackgroundUseTime >= endTime) {
                                    if (lastBackgroundUseTime > endTime) {
                                        cumulativeForegroundUsageTime += endTime - lastForegroundUseTime;
                                    }
                                } else {
                                    cumulativeForegroundUsageTime += lastBackgroundUseTime - lastForegroundUseTime;
                                }
                            }
                        }
                        // Clears the open interval after each background event so it cannot be
                        // paired twice.
                        lastForegroundUseTime = 0L;
                    }

                }
                usageTimes.put(pkgName, cumulativeForegroundUsageTime);
            }

            return usageTimes;
        }
        return null;
    }

    public long getTotalUsageTime() {
        return this.totalUsageTime;
    }

    public HashMap queryEvents(long startTime, long endTime) {

        // Returns null when the permission check fails, the service is missing, or the query
        // throws or yields no events.
        if (PermissionUtils.hasPermission(context, 0, "android.permission.PACKAGE_USAGE_STATS")) {

            if (usageStatsManager != null) {
                try {
                    UsageEvents usageEvents = usageStatsManager.queryEvents(startTime, endTime);
                    if (usageEvents != null) {
                        HashMap<String, List<UsageEvents.Event>> groupedUsageEvents = groupEventsByPackage(usageEvents);
                        return groupedUsageEvents;
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }

    /**
     * Checks the usage-stats app op for this app's own uid and package. It returns true only for
     * MODE_ALLOWED and false when any lookup throws.
     */
    public boolean hasUsageAccess(Context context) {
        int mode;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, applicationInfo.uid, applicationInfo.packageName);
            mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, applicationInfo.uid, applicationInfo.packageName);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    public HashMap getUsageMap() {
        return usageMap;
    }

    /**
     * Buckets events by package, skipping this app's own events and keeping only types 1 and 2.
     */
    public HashMap<String, List<UsageEvents.Event>> groupEventsByPackage(UsageEvents usageEvents) {
        HashMap<String, List<UsageEvents.Event>> map = new HashMap<>();

        while (usageEvents.hasNextEvent()) {
            // A fresh Event is needed on each pass because getNextEvent fills the object it is
            // given and the lists keep references to it.
            UsageEvents.Event e = new UsageEvents.Event();
            usageEvents.getNextEvent(e);
            int eventType = e.getEventType();
            String pkgName = e.getPackageName();

            if (context.getPackageName().equals(pkgName)) {
                continue;
            }

            List<UsageEvents.Event> list = map.get(pkgName);

            // The list is created before the type filter, so a package seen only with other event
            // types still appears, with an empty list and later a usage of 0.
            if (list == null) {
                list = new ArrayList<>();
                map.put(pkgName, list);
            }

            if (eventType == 1 || eventType == 2) {
                list.add(e);
            }
        }
        return map;
    }
}
