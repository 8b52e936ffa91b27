/*
 * Static helpers for the app-lock feature. They check whether protection can run (storage
 * permission, free space, lock settings, overlay and usage-access grants), find the foreground
 * package from usage data for the last 15 seconds, look up package icons, labels and the default
 * home app, and open permission or settings screens. Every activity launch goes through
 * startActivityLogged or startActivityForResultLogged, which write a log line and ignore a null
 * intent. The readiness checks read the shared application context from VelreVelApplication, not
 * the caller's context.
 */
package galbetor;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import com.renrafen.velrevel.base.model.utils.RomUtils;
import com.safedk.android.utils.Logger;

import java.lang.reflect.Field;
import java.util.List;

public abstract class AppHelper {
    /**
     * Sends the user to the home screen in a new task. When the caller is an Activity it is also
     * finished, so it leaves the back stack. Any failure, such as no home activity, is only
     * printed.
     */
    public static void goHome(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityLogged(context, intent);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The gates run in order: without storage permission, or with low space, protection is off
     * whatever the lock settings say. Only after both pass are the lock preferences and the
     * overlay and usage grants checked.
     */
    public static boolean isProtectionActive() {
        if (!StoragePaths.INSTANCE.hasStoragePermission(VelreVelApplication.appContext)) {
            return false;
        }
        if (StoragePaths.INSTANCE.checkLowSpace(false)) {
            return false;
        }
        return checkAppLockReady();
    }

    /**
     * Returns null for a null package or for any lookup failure, such as an uninstalled package,
     * so callers must handle a missing icon.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        if (packageName == null) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getApplicationInfo(packageName, 0).loadIcon(packageManager);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * An unknown package gives an empty string rather than null.
     */
    public static String getAppLabel(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Resolves which activity would handle a HOME intent. A match in the system package "android"
     * is reported as "". So are a null context, no match and any exception, so callers get "" and
     * never null from here.
     */
    public static String getHomeLauncherPackage(Context context) {
        ActivityInfo info;
        if (context == null) {
            return "";
        }
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            ResolveInfo resolveActivity = context.getPackageManager().resolveActivity(intent, 0);
            if (resolveActivity != null && (info = resolveActivity.activityInfo) != null) {
                return "android".equals(info.packageName) ? "" : resolveActivity.activityInfo.packageName;
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Aggregates usage stats over the last 15 seconds and returns the package with the latest
     * getLastTimeUsed. Because the comparison is strict, a tie keeps the earlier list entry.
     * Returns null without usage-access permission, which is checked on the application context,
     * or when no stats fall in the window. Example: A used at t-9s and B at t-3s gives B.
     */
    public static String getRecentForegroundPackage(Context context) {
        if (!hasUsageStatsPermission(VelreVelApplication.appContext)) {
            return null;
        }
        long currentTimeMillis = System.currentTimeMillis();
        List<UsageStats> queryUsageStats = ((UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE)).queryUsageStats(4, currentTimeMillis - 15000, currentTimeMillis);
        if (queryUsageStats != null && queryUsageStats.size() != 0) {
            UsageStats usageStats = null;
            for (UsageStats candidate : queryUsageStats) {
                if (usageStats == null || usageStats.getLastTimeUsed() < candidate.getLastTimeUsed()) {
                    usageStats = candidate;
                }
            }
            if (usageStats == null) {
                return null;
            }
            return usageStats.getPackageName();
        }
        return null;
    }

    /**
     * Replays the usage events of the last 15 seconds and keeps the package of the newest
     * MOVE_TO_FOREGROUND event; a tie keeps the first one seen. It does not check usage-access
     * permission itself. On Android R and later it returns null while the user is still locked,
     * and it also returns null when no foreground event falls in the window.
     */
    public static String getLastForegroundPackage(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !UserManagerCompat.isUserUnlocked(context)) {
            return null;
        }
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long currentTimeMillis = System.currentTimeMillis();
        // One Event instance is reused: getNextEvent overwrites it on each pass, so only the
        // values copied out of it (timestamp, package name) survive the loop.
        UsageEvents.Event event = new UsageEvents.Event();
        UsageEvents queryEvents = usageStatsManager.queryEvents(currentTimeMillis - 15000, currentTimeMillis);
        long latestTimeStamp = -1;
        String packageName = null;
        while (queryEvents.hasNextEvent()) {
            queryEvents.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                long timeStamp = event.getTimeStamp();
                if (timeStamp > latestTimeStamp) {
                    packageName = event.getPackageName();
                    latestTimeStamp = timeStamp;
                }
            }
        }
        return packageName;
    }

    /**
     * Reads the overlay-permission action through reflection and opens it for this package, with
     * the result returned under requestCode. If the field is missing or the launch fails, the
     * exception is only printed and nothing opens.
     */
    public static void openOverlaySettings(Activity activity, int requestCode) {
        String packageName = activity.getPackageName();
        try {
            Field declaredField = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
            Intent intent = new Intent(declaredField.get(null).toString());
            intent.setData(Uri.parse("package:" + packageName));
            startActivityForResultLogged(activity, intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Opens the vendor-specific permission screen, falling back to the system overlay settings.
    public static void openPermissionSettings(Activity activity, int requestCode) {
        // When isFlymeDevice is false, the standard overlay settings screen opens and the method
        // returns at once; otherwise openMeizuSecuritySettings is used.
        MeizuSecurityLauncher meizuSecurityLauncher = MeizuSecurityLauncher.INSTANCE;
        if (!meizuSecurityLauncher.isFlymeDevice()) {
            openOverlaySettings(activity, requestCode);
            return;
        }
        if (meizuSecurityLauncher.isFlymeDevice()) {
            openMeizuSecuritySettings(activity, requestCode);
        } else if (HuaweiUtils.INSTANCE.isHuawei()) {
            openHuaweiNotificationSettings(activity, requestCode);
        } else if (SafeCenterLauncher.INSTANCE.isOppoDevice()) {
            openColorOsFloatWindowSettings(activity, requestCode);
        } else if (SettingsLauncher.INSTANCE.isQikuOrQihoo()) {
            openOverlayPermissionScreen(activity, requestCode);
        } else if (MiuiPermissionHelper.INSTANCE.isMiui()) {
            openMiuiSettings(activity, requestCode);
        } else {
            openOverlaySettings(activity, requestCode);
        }
    }

    /**
     * Picks the screen from getEmuiVersion: exactly "3.1" gets AddViewMonitorActivity, and any
     * other value gets the notification management screen. No resolution check is made first, so a
     * missing activity surfaces as the exception from startActivityForResult.
     */
    private static void openHuaweiNotificationSettings(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setComponent("3.1".equals(RomUtils.getEmuiVersion()) ? new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity") : new ComponentName("com.huawei.systemmanager", "com.huawei.notificationmanager.ui.NotificationManagmentActivity"));
        startActivityForResultLogged(activity, intent, requestCode);
    }

    /**
     * Opens the system app-details page for this package, addressed by a "package" URI.
     */
    private static void openAppDetailsSettings(Activity activity, int requestCode) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        startActivityForResultLogged(activity, intent, requestCode);
    }

    /**
     * Passes this app's package under the "packageName" extra of the security action.
     */
    private static void openMeizuSecuritySettings(Activity activity, int requestCode) {
        String packageName = activity.getPackageName();
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.putExtra("packageName", packageName);
        startActivityForResultLogged(activity, intent, requestCode);
    }

    /**
     * Integer.parseInt throws NumberFormatException if the version name is not a plain integer.
     * Version 8 and above targets PermissionsEditorActivity; lower versions target
     * AppPermissionsEditorActivity.
     */
    private static void openMiuiPermissionSettings(Activity activity, int requestCode) {
        int parseInt = Integer.parseInt(MiuiPermissionHelper.INSTANCE.getMiuiVersionName());
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        if (parseInt >= 8) {
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", activity.getPackageName());
            startActivityForResultLogged(activity, intent, requestCode);
            return;
        }
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
        intent.putExtra("extra_pkgname", activity.getPackageName());
        startActivityForResultLogged(activity, intent, 0);
    }

    /**
     * Targets a fixed component with no resolution check, so a missing activity throws from the
     * launch.
     */
    private static void openColorOsFloatWindowSettings(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity"));
        startActivityForResultLogged(activity, intent, requestCode);
    }

    /**
     * Tries the settings overlay activity first, then the fallback entry activity, checking each
     * one with canResolveIntent. If neither resolves, it throws UnsupportedOperationException,
     * which the caller must catch.
     */
    private static void openOverlayPermissionScreen(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setClassName("com.android.settings", "com.android.settings.Settings$OverlaySettingsActivity");
        if (!canResolveIntent(intent, activity)) {
            intent.setClassName("com.qihoo360.mobilesafe", "com.qihoo360.mobilesafe.ui.index.AppEnterActivity");
            if (canResolveIntent(intent, activity)) {
                startActivityForResultLogged(activity, intent, requestCode);
                return;
            }
            throw new UnsupportedOperationException("not find match intent");
        }
        startActivityForResultLogged(activity, intent, requestCode);
    }

    /**
     * Dispatches on the version number. 5 opens app details; 6 and 7 open the permission editor; 8
     * tries the editor and, if that throws, sends the bare APP_PERM_EDITOR action scoped to the
     * security center package; any other number opens nothing. Example: version "8" with no editor
     * activity ends at the package-scoped fallback.
     */
    private static void openMiuiSettings(Activity activity, int requestCode) {
        int parseInt = Integer.parseInt(MiuiPermissionHelper.INSTANCE.getMiuiVersionName());
        if (parseInt != 5) {
            if (parseInt == 6 || parseInt == 7) {
                openMiuiPermissionSettings(activity, requestCode);
                return;
            } else if (parseInt != 8) {
                return;
            } else {
                try {
                    openMiuiPermissionSettings(activity, requestCode);
                    return;
                } catch (Exception e) {
                    Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    intent.setPackage("com.miui.securitycenter");
                    intent.putExtra("extra_pkgname", activity.getPackageName());
                    startActivityForResultLogged(activity, intent, requestCode);
                    return;
                }
            }
        }
        openAppDetailsSettings(activity, requestCode);
    }

    public static boolean hasUsageStatsPermission(Context context) {
        return PermissionUtils.hasAllPermissions(context, 0, Manifest.permission.PACKAGE_USAGE_STATS);
    }

    public static boolean hasOverlayPermission(Context context) {
        return PermissionUtils.hasAllPermissions(context, 0, Manifest.permission.SYSTEM_ALERT_WINDOW);
    }

    /**
     * Below Android 13 there is no runtime notification permission, so true is returned.
     */
    public static boolean hasPostNotificationPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return PermissionUtils.hasAllPermissions(context, 0, Manifest.permission.POST_NOTIFICATIONS);
        }
        return true;
    }

    /**
     * Both checks run before they are combined, so each is always evaluated. True needs the
     * runtime grant and also notifications left enabled for the app.
     */
    public static boolean hasAllPermissions(Context context) {
        boolean postGranted = hasPostNotificationPermission(context);
        boolean notificationsEnabled = hasNotificationsEnabled(context);
        return postGranted && notificationsEnabled;
    }

    /**
     * True for this app's own package or for any name containing "launcher". The match is
     * case-sensitive, and a null name gives false.
     */
    public static boolean isLauncherPackage(String packageName) {
        return TextUtils.equals(packageName, "com.calculator.velrevel") || (packageName != null && packageName.contains("launcher"));
    }

    /**
     * All four conditions must hold, tested left to right and stopping at the first false: lock
     * enabled, password set, overlay grant, usage-access grant.
     */
    public static boolean checkAppLockReady() {
        return AppLockerPrefs.Companion.isAppLockEnabled() && AppLockerPrefs.Companion.hasPassword() && hasOverlayPermission(VelreVelApplication.Companion.getContext()) && hasUsageStatsPermission(VelreVelApplication.Companion.getContext());
    }

    /**
     * Counts only activities that match MATCH_DEFAULT_ONLY. A null PackageManager or an empty
     * result gives false.
     */
    private static boolean canResolveIntent(Intent intent, Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return false;
        }
        List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return queryIntentActivities != null && queryIntentActivities.size() > 0;
    }

    /**
     * Before Android O the per-app notification switch is not read here, and true is returned.
     */
    public static boolean hasNotificationsEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        return true;
    }

    /**
     * Null, or any value other than exactly "A", gives false.
     */
    public static boolean isVariantA() {
        return "A".equals(RemoteConfigManager.INSTANCE.getAppLockGuideTime());
    }

    /**
     * Looks for a running service whose class name equals the full name of serviceClass. Null
     * arguments, no match or any exception give false.
     */
    public static boolean isServiceRunning(Context context, Class serviceClass) {
        if (serviceClass == null || context == null) {
            return false;
        }
        try {
            List<ActivityManager.RunningServiceInfo> runningServices = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE);
            if (runningServices != null) {
                if (runningServices.size() > 0) {
                    for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServices) {
                        if (TextUtils.equals(serviceClass.getName(), runningServiceInfo.service.getClassName())) {
                            return true;
                        }
                    }
                }
                runningServices.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True when any one of the four RomUtils vendor checks matches.
     */
    public static boolean isCustomRom() {
        return RomUtils.isMiui() || RomUtils.isOppo() || RomUtils.isVivo() || RomUtils.isEmui();
    }

    /**
     * Ignores a null context, a zero or negative duration, and devices without a vibrator. Any
     * running vibration is cancelled first so the new pulse replaces it. On O and later it uses a
     * one-shot effect at amplitude 160 on the 1 to 255 scale.
     */
    public static void vibrate(Context context, long durationMs) {
        if (context == null || durationMs <= 0) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator.hasVibrator()) {
            vibrator.cancel();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(durationMs, 160));
            } else {
                vibrator.vibrate(durationMs);
            }
        }
    }

    /**
     * Starts the password screen from the application context, which needs FLAG_ACTIVITY_NEW_TASK.
     * NEW_DOCUMENT and NO_ANIMATION open it as its own task entry with no transition. The "from"
     * extra carries AppLockService's simple name, and "flag" carries the caller's value.
     */
    public static void launchPasswordSet(String flag) {
        Intent intent = new Intent(VelreVelApplication.appContext, PasswordSetActivity.class);
        intent.putExtra("from", AppLockService.class.getSimpleName());
        intent.putExtra("flag", flag);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        startActivityLogged(VelreVelApplication.appContext, intent);
    }

    /**
     * The log line is written before the null check, so a null intent is still logged but never
     * started.
     */
    public static void startActivityForResultLogged(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as startActivityForResultLogged but for a plain start. A non-activity context needs
     * FLAG_ACTIVITY_NEW_TASK on the intent.
     */
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
