/*
 * Static Android helpers for an app-lock feature: they read permission state, find which package
 * is in the foreground, and open the settings screen that grants the overlay permission on a given
 * vendor ROM. The checks build on each other, since shouldShowLock requires the overlay and
 * usage-stats permissions and isAppLockReady adds storage conditions on top of it.
 * requestSpecialPermission routes by vendor detection to one private opener, and the openers
 * launch through the two logging start wrappers near the end, which drop null intents. No state is
 * kept; the application context held by VelreVelApplication is used where no context is passed.
 */
package galbetor;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.os.UserManagerCompat;

import com.calculator.velrevel.VelreVelApplication;
import com.calculator.velrevel.applocker.act.PasswordSetActivity;
import com.calculator.velrevel.applocker.service.AppLockService;
import com.calculator.velrevel.remoteconfig.RemoteConfigManager;
import com.safedk.android.utils.Logger;

import java.util.Iterator;
import java.util.List;

public class SystemHelper {

    /**
     * On Android O and later asks NotificationManagerCompat whether notifications are switched on
     * for this app; older releases are reported as enabled without asking.
     */
    public static boolean areNotificationsEnabled2(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        return true;
    }

    /**
     * The runtime notification permission exists only from Android 13 (TIRAMISU), so earlier
     * releases return true and only newer ones consult PermissionUtils.
     */
    public static boolean canPostNotifications(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return PermissionUtils.hasPermission(context, 0, "android.permission.POST_NOTIFICATIONS");
        }
        return true;
    }

    /**
     * Reports whether any activity answers the intent; 0x10000 is
     * PackageManager.MATCH_DEFAULT_ONLY, so only activities accepting the default category count.
     * A missing package manager yields false.
     */
    private static boolean canResolveIntent(Intent intent, Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            List<ResolveInfo> resolvedActivities = packageManager.queryIntentActivities(intent, 0x10000);
            return resolvedActivities != null && resolvedActivities.size() > 0;
        }
        return false;
    }

    /**
     * Sends the user to the home screen and, when called from an Activity, finishes that Activity
     * after the launch. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it; any exception
     * is printed and swallowed, so a failed launch leaves the caller running.
     */
    public static void goHome(Context context) {
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Covers only the two notification checks; overlay and usage-stats access are not part of this
     * result.
     */
    public static boolean hasAllPermissions(Context context) {
        boolean notificationsAllowed = canPostNotifications(context);
        boolean notificationsEnabled = areNotificationsEnabled2(context);
        return notificationsAllowed && notificationsEnabled;
    }

    /**
     * From Android M the overlay grant is checked through PermissionUtils; earlier releases report
     * true without a check.
     */
    public static boolean hasOverlayPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PermissionUtils.hasPermission(context, 0, "android.permission.SYSTEM_ALERT_WINDOW");
        }
        return true;
    }

    /**
     * From Android M usage access is checked through PermissionUtils; earlier releases report
     * true, matching the older running-tasks path in the foreground lookups.
     */
    public static boolean hasUsageStatsPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PermissionUtils.hasPermission(context, 0, "android.permission.PACKAGE_USAGE_STATS");
        }
        return true;
    }

    /**
     * Opens the password-setup screen from the application context, which is why
     * FLAG_ACTIVITY_NEW_TASK is required; the "from" extra carries the simple name of
     * AppLockService and "flag" is passed through unchanged.
     */
    public static void startPasswordSet(String flag) {
        Intent intent = new Intent(VelreVelApplication.appContext, PasswordSetActivity.class);
        intent.putExtra("from", AppLockService.class.getSimpleName());
        intent.putExtra("flag", flag);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(VelreVelApplication.appContext, intent);
    }

    // Returns the most recently used package from usage stats of the last 15 seconds.
    public static String getForegroundPackage(Context context) {
        // Below Android 5.1 the top activity of the first running task gives the answer directly,
        // with no usage-stats permission needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context.getSystemService("activity")).getRunningTasks(1);
            if (runningTasks == null || runningTasks.isEmpty()) {
                return null;
            }
            return runningTasks.get(0).topActivity.getPackageName();
        }
        // The permission is checked against the application context, not the passed one; without
        // usage access the method returns null instead of querying.
        if (!hasUsageStatsPermission(VelreVelApplication.appContext)) {
            return null;
        }
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService("usagestats");
        long currentTimeMillis = System.currentTimeMillis();
        // The query window runs from 15000 ms before now up to now, so only packages used in the
        // last 15 seconds can be returned.
        List<UsageStats> usageStatsList = usageStatsManager.queryUsageStats(4, currentTimeMillis - 15000, currentTimeMillis);
        if (usageStatsList == null || usageStatsList.size() == 0) {
            return null;
        }
        UsageStats usageStats = null;
        // Keeps the entry with the largest getLastTimeUsed; the strict less-than means ties keep
        // the earlier entry. Example: A last used at 1000 and B at 1500 gives B.
        for (UsageStats candidate : usageStatsList) {
            if (usageStats == null || usageStats.getLastTimeUsed() < candidate.getLastTimeUsed()) {
                usageStats = candidate;
            }
        }
        if (usageStats == null) {
            return null;
        }
        return usageStats.getPackageName();
    }

    // Returns the package of the latest activity-resumed event of the last 15 seconds.
    public static String getForegroundPackageFromEvents(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context.getSystemService("activity")).getRunningTasks(1);
            if (runningTasks == null || runningTasks.isEmpty()) {
                return null;
            }
            return runningTasks.get(0).topActivity.getPackageName();
        }
        // On Android R and later a user whose storage is still locked gets null without querying
        // usage events; this method does no usage-access check of its own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !UserManagerCompat.isUserUnlocked(context)) {
            return null;
        }
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService("usagestats");
        long currentTimeMillis = System.currentTimeMillis();
        long latestTimestamp = -1;
        String packageName = null;
        // One Event object is reused; getNextEvent overwrites it on each pass, so its fields are
        // read before the next call.
        UsageEvents.Event event = new UsageEvents.Event();
        UsageEvents usageEvents = usageStatsManager.queryEvents(currentTimeMillis - 15000, currentTimeMillis);
        while (usageEvents.hasNextEvent()) {
            usageEvents.getNextEvent(event);
            // Only event type 1 counts, and its timestamp must exceed the best so far; starting
            // from -1 lets the first match win, and equal timestamps keep the earlier one.
            // Example: X at 200 and Y at 900 return Y; no such event returns null.
            if (event.getEventType() == 1 && event.getTimeStamp() > latestTimestamp) {
                packageName = event.getPackageName();
                latestTimestamp = event.getTimeStamp();
            }
        }
        return packageName;
    }

    /**
     * True only when storage permission is held, storage is not low (checked with the argument
     * false) and shouldShowLock holds; the && chain stops at the first failing check.
     */
    public static boolean isAppLockReady() {
        return StoragePaths.INSTANCE.hasStoragePermission(VelreVelApplication.appContext) && !StoragePaths.INSTANCE.isLowOnSpace(false) && shouldShowLock();
    }

    /**
     * True on any ROM that RomUtils reports as MIUI, Oppo, Vivo or EMUI.
     */
    public static boolean isManufacturerRestricted() {
        return RomUtils.isMiui() || RomUtils.isOppo() || RomUtils.isVivo() || RomUtils.isEmui();
    }

    /**
     * Matches the service by fully qualified class name against every running service; a null
     * context or class, or any exception while querying, gives false. The list is cleared only
     * when no match was found.
     */
    public static boolean isServiceRunning(Context context, Class<? extends Service> cls) {
        if (cls != null && context != null) {
            try {
                List<ActivityManager.RunningServiceInfo> runningServices = ((ActivityManager) context.getSystemService("activity")).getRunningServices(Integer.MAX_VALUE);
                if (runningServices != null) {
                    if (runningServices.size() > 0) {
                        Iterator<ActivityManager.RunningServiceInfo> it = runningServices.iterator();
                        while (it.hasNext()) {
                            if (TextUtils.equals(cls.getName(), it.next().service.getClassName())) {
                                return true;
                            }
                        }
                    }
                    runningServices.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * True for this app's own package, the system Settings package, or any package whose name
     * contains "launcher"; null input matches none of them and gives false.
     */
    public static boolean isSystemPackage(String packageName) {
        return TextUtils.equals(packageName, "com.calculator.velrevel") || "com.android.settings".equals(packageName) || (packageName != null && packageName.contains("launcher"));
    }

    /**
     * Reads a remote-config string and is true only when it equals "A" exactly; a null value gives
     * false.
     */
    public static boolean isVariantA() {
        return "A".equals(RemoteConfigManager.INSTANCE.getAppLockGuideTime());
    }

    /**
     * Opens this app's system details page; the package URI built from the package name selects
     * the app.
     */
    private static void openAppDetailsSettings(Activity activity, int requestCode) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(activity, intent, requestCode);
    }

    /**
     * On exactly Android 5.1 the older ColorOS component under permission.floatwindow is used with
     * the MAIN action; every other release uses the sysfloatwindow component. Nothing checks that
     * the component exists, so a missing one surfaces as ActivityNotFoundException from
     * startActivityForResult.
     */
    private static void openColorOsFloatWindow(Activity activity, int requestCode) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            intent.setAction("android.intent.action.MAIN");
            intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.floatwindow.FloatWindowListActivity"));
        } else {
            intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity"));
        }
        safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(activity, intent, requestCode);
    }

    /**
     * An EMUI version of exactly "3.1" opens AddViewMonitorActivity; any other value, including
     * null, opens the notification management screen.
     */
    private static void openHuaweiPermissionPage(Activity activity, int requestCode) {
        ComponentName componentName;
        Intent intent = new Intent();
        if ("3.1".equals(RomUtils.getEmuiVersion())) {
            componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity");
        } else {
            componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.notificationmanager.ui.NotificationManagmentActivity");
        }
        intent.setComponent(componentName);
        safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(activity, intent, requestCode);
    }

    /**
     * Flyme's security app receives this app's package through the packageName extra.
     */
    private static void openMeizuPermissionPage(Activity activity, int requestCode) {
        String packageName = activity.getPackageName();
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.putExtra("packageName", packageName);
        safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(activity, intent, requestCode);
    }

    private static void openMiuiFallbackPermission(Activity activity, int requestCode) {
        // Integer.parseInt throws NumberFormatException if the reported MIUI version is not a
        // plain integer, and this method does not catch it.
        int version = Integer.parseInt(MiuiChecker.INSTANCE.getMiuiVersion());
        // Version 5 goes to the app details page, 6 and 7 to the permission editor, 8 to the
        // editor with a fallback, and any other number opens nothing.
        if (version != 5) {
            if (version == 6 || version == 7) {
                openMiuiPermissionEditor(activity, requestCode);
                return;
            }
            if (version == 8) {
                try {
                    openMiuiPermissionEditor(activity, requestCode);
                    return;
                } catch (Exception e) {
                    // If the editor launch throws, the same action is retried targeted by package
                    // only, leaving the security center to pick its activity.
                    Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    intent.setPackage("com.miui.securitycenter");
                    intent.putExtra("extra_pkgname", activity.getPackageName());
                    safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(activity, intent, requestCode);
                    return;
                }
            }
            return;
        }
        openAppDetailsSettings(activity, requestCode);
    }

    private static void openMiuiPermissionEditor(Activity activity, int requestCode) {
        // Version 8 and above targets PermissionsEditorActivity with the caller's request code;
        // lower versions target AppPermissionsEditorActivity and launch with request code 0, so
        // results from that branch arrive under 0.
        int version = Integer.parseInt(MiuiChecker.INSTANCE.getMiuiVersion());
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        if (version >= 8) {
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", activity.getPackageName());
            safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(activity, intent, requestCode);
        } else {
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            intent.putExtra("extra_pkgname", activity.getPackageName());
            safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(activity, intent, 0);
        }
    }

    /**
     * Tries the stock Settings overlay screen first, then a third-party security app component;
     * each is launched only if canResolveIntent finds it.
     */
    private static void openOverlaySettings(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setClassName("com.android.settings", "com.android.settings.Settings$OverlaySettingsActivity");
        if (canResolveIntent(intent, activity)) {
            safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(activity, intent, requestCode);
            return;
        }
        intent.setClassName("com.qihoo360.mobilesafe", "com.qihoo360.mobilesafe.ui.index.AppEnterActivity");
        if (canResolveIntent(intent, activity)) {
            safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(activity, intent, requestCode);
        } else {
            // When neither component resolves, this exception propagates through
            // requestSpecialPermission to its caller.
            throw new UnsupportedOperationException("not find match intent");
        }
    }

    // Opens the overlay permission screen that fits the device's vendor ROM.
    public static void requestSpecialPermission(Activity activity, int requestCode) {
        // On Android M and later every non-Flyme device uses the standard overlay settings, so the
        // vendor branches below run only on Flyme or on releases before M.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !MeizuSecurityLauncher.INSTANCE.isFlymeDevice()) {
            requestOverlayPermission(activity, requestCode);
            return;
        }
        if (MeizuSecurityLauncher.INSTANCE.isFlymeDevice()) {
            openMeizuPermissionPage(activity, requestCode);
            return;
        }
        if (HuaweiUtils.INSTANCE.isHuawei()) {
            openHuaweiPermissionPage(activity, requestCode);
            return;
        }
        if (SafeCenterLauncher.INSTANCE.isOppoDevice()) {
            openColorOsFloatWindow(activity, requestCode);
            return;
        }
        if (QihooCheck.INSTANCE.isQihooDevice()) {
            openOverlaySettings(activity, requestCode);
        } else if (MiuiChecker.INSTANCE.isMiuiDevice()) {
            openMiuiFallbackPermission(activity, requestCode);
        } else {
            // Reached before M on unrecognised ROMs; there the reflective field lookup in
            // requestOverlayPermission fails and is caught, so nothing opens.
            requestOverlayPermission(activity, requestCode);
        }
    }

    private static void requestOverlayPermission(Activity activity, int requestCode) {
        String packageName = activity.getPackageName();
        try {
            // The action string is read from Settings.ACTION_MANAGE_OVERLAY_PERMISSION by
            // reflection, so a release without that field throws here and the catch below only
            // prints the error.
            Intent intent = new Intent(Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION").get(null).toString());
            // The package URI scopes the overlay screen to this app.
            intent.setData(Uri.parse("package:" + packageName));
            safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(activity, intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean shouldShowLock() {
        AppLockerPrefs.Companion companion = AppLockerPrefs.Companion;
        // The preference flags are checked first; the two permission checks run against the
        // application context only when locking is enabled and a password exists.
        return companion.isAppLockEnabled() && companion.hasPassword() && hasOverlayPermission(VelreVelApplication.companion.getContext()) && hasUsageStatsPermission(VelreVelApplication.companion.getContext());
    }

    public static void vibrate(Context context, long durationMs) {
        // Does nothing for a null context or a duration of zero or less.
        if (context != null && durationMs > 0) {
            Vibrator vibrator = (Vibrator) context.getSystemService("vibrator");
            if (vibrator.hasVibrator()) {
                // Cancels any running vibration so the new one replaces it rather than
                // overlapping.
                vibrator.cancel();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Amplitude 160 lies in the 1 to 255 range that createOneShot accepts.
                    vibrator.vibrate(VibrationEffect.createOneShot(durationMs, 160));
                } else {
                    vibrator.vibrate(durationMs);
                }
            }
        }
    }

    /**
     * Returns null for a null package name or when the lookup fails, for example for a package
     * that is not installed; the error is printed.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        Drawable icon;
        PackageManager packageManager;
        if (packageName != null) {
            try {
                packageManager = context.getPackageManager();
                icon = packageManager.getApplicationInfo(packageName, 0).loadIcon(packageManager);
            } catch (Exception e) {
                e.printStackTrace();
                icon = null;
            }
            return icon;
        }
        return null;
    }

    /**
     * Logs a fixed line, ignores a null intent and otherwise forwards to startActivityForResult;
     * each vendor opener launches through here, and exceptions from the launch propagate.
     */
    public static void safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(Activity activity, Intent intent, int RequestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, RequestCode);
    }

    /**
     * Same pattern for Context.startActivity, used by goHome and startPasswordSet.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Resolves the label through the application info; an unknown package gives an empty string,
     * while other exceptions propagate.
     */
    public static String getAppLabel(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Returns the default launcher's package, or an empty string when the context is null, nothing
     * resolves, resolution yields the "android" package (the platform chooser when no default home
     * app is set), or an exception occurs.
     */
    public static String getHomePackageName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            Intent launcherIntent = new Intent("android.intent.action.MAIN");
            launcherIntent.addCategory("android.intent.category.HOME");
            ResolveInfo resolveInfo = context.getPackageManager()
                    .resolveActivity(launcherIntent, 0);
            if (resolveInfo != null && resolveInfo.activityInfo != null) {
                String packageName = resolveInfo.activityInfo.packageName;

                if ("android".equals(packageName)) {
                    return "";
                }
                return resolveInfo.activityInfo.packageName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
