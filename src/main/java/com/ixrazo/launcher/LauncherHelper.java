/*
 * Static helpers for a launcher app. They parse and apply the user's chosen locale, load and crop
 * the system wallpaper, decode and capture bitmaps, look up labels and icons through
 * PackageManager, match flattened component names, and run the flow that guides the user to make
 * this app the default home screen. That flow relies on one shared main-thread Handler and a
 * persisted "has call set default" flag. maybeStartSwitchHome runs or posts startSwitchHome only
 * while the flag is set, startSwitchHome clears it, and the cancel methods drop every pending
 * post. The settings prefix and launcher label are cached in static fields on first use. Most
 * lookups swallow exceptions and return null, a placeholder color drawable or a resource string
 * instead.
 */
package com.ixrazo.launcher;

import galbetor.AppLogger2;
import galbetor.AppContainer;
import galbetor.DefaultHomeManager;
import galbetor.LauncherAdHooks;
import galbetor.PermissionManager;
import galbetor.StatisticsUtils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.util.Pair;

import com.ixrazo.launcher.search.ui.SearchActivity;
import com.ixrazo.launcher.preference.DefaultLauncherPrefs;
import com.ixrazo.launcher.preference.LauncherPrefs;
import com.ixrazo.launcher.settings.ui.SettingsActivity;
import com.android.launcher3.AppInfo;
import com.android.launcher3.FastBitmapDrawable;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherApplication;
import com.android.launcher3.Utilities;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class LauncherHelper {

    /**
     * Shared by the switch-home methods; removeCallbacksAndMessages(null) on it drops every
     * pending post at once, both the delayed startSwitchHome and the delayed toast.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Lazily filled by getSettingsPrefix or loadSettingsPrefix and never reset, so the first value
     * computed is kept for the process lifetime.
     */
    private static String settingsPrefix = null;
    /**
     * Filled on first call to getCachedLauncherName and never refreshed.
     */
    private static String cachedLauncherName = null;

    /**
     * Splits on underscore: "pt_BR" becomes language "pt" with country "BR", while "en" or a tag
     * with three parts such as "a_b_c" is passed whole as the language. Null or empty input falls
     * back to the application's stored default locale.
     */
    public static Locale parseLocale(String language) {
        Locale newLocale = null;
        if (!TextUtils.isEmpty(language)) {
            String[] split = language.split("_");
            if(split.length == 2) {
                newLocale = new Locale(split[0], split[1]);
            }else{
                newLocale = new Locale(language);
            }
        } else {
            newLocale = LauncherApplication.sDefaultLocale;
        }

        Locale locale = Locale.getDefault();
        new StringBuilder().append("newLocale = ").append(newLocale).append(", locale = ").append(locale);
        return newLocale;
    }

    /**
     * Below API 23 there is no runtime WRITE_SETTINGS grant, so this returns true there.
     */
    public static boolean canWriteSystemSettings(Context context) {
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context));
    }


    /**
     * Drops all pending callbacks on the shared handler, including a queued switch-home start and
     * a queued toast.
     */
    public static void cancelPendingSwitchHome() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * In the main process it only acts while the set-default flag is set, clearing pending posts
     * and the flag so a later maybeStartSwitchHome does nothing until the flag is set again.
     */
    public static void cancelStartSwitchHome() {
        Application context = LauncherApplication.getAppContext();
        if (LauncherApplication.isMainProcess(context)) {
            DefaultLauncherPrefs secondaryManager = LauncherPrefs.getInstance(context).getDefaultLauncherPrefs();
            if (secondaryManager.hasCallSetDefault()) {
                AppLogger2.logInfo("SwitchHome", "cancelStartSwitchHome");
                mainHandler.removeCallbacksAndMessages(null);
                secondaryManager.setHasCallSetDefault(false);
            }
        } else {
            // Other processes do not touch the handler or the flag; they only refresh the launcher
            // config.
            LauncherApplication.getLauncherConfig().refresh();
        }
    }

    /**
     * Returns null when the stream cannot be opened or decoded; try-with-resources closes the
     * stream either way.
     */
    public static Bitmap decodeBitmapFromUri(Context context, Uri uri) {
        Bitmap bitmap = null;
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(stream);
        } catch (Throwable t) {
        }
        return bitmap;
    }

    /**
     * Decodes in two passes: first only the bounds to choose a sample size, then the pixels from a
     * freshly opened stream, and finally passes the result through Utilities.createIconBitmap. Any
     * failure leaves sampleSize at 1 or returns null.
     */
    public static Bitmap decodeScaledIconFromUri(Context context, Uri uri) {
        int iconSize = context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        int sampleSize = 1;
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            // 仅读取图片尺寸，不加载到内存
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(stream, null, options);

            // 计算采样率（简单计算原始尺寸与目标尺寸的比例）
            int originalWidth = options.outWidth;
            int originalHeight = options.outHeight;
            // The loop stops at the first sample size whose reduced pixel count fits within
            // iconSize squared. For a 400x400 image and a 48 px icon, 160000/s² first drops below
            // 2304 at s = 9 (about 1975).
            while ((originalWidth * originalHeight * (1 / Math.pow(sampleSize, 2))) > (iconSize * iconSize)
            ) {
                sampleSize++;
            }
        } catch (Throwable ignored) {
        }

        Bitmap bitmap = null;
        // The first stream was consumed by the bounds pass, so the image is read again from a new
        // stream.
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            if (sampleSize > 1) {
                sampleSize--;
                // 使用比计算结果小一级的采样率
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sampleSize;
                bitmap = BitmapFactory.decodeStream(stream, null, options);
            } else {
                bitmap = BitmapFactory.decodeStream(stream);
            }
            // Only a successful decode is converted to the icon format; a null decode is returned
            // as null.
            if (bitmap != null) bitmap = Utilities.createIconBitmap(bitmap, context);
        } catch (Throwable ignored) {
        }

        return bitmap;
    }

    public static void handleDialog(Context context, Dialog dialog) {
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel, so 10 dp at density 2.75 gives
     * 27.5 + 0.5 = 28 px.
     */
    public static int dpToPx(float value) {
        return (int) (value * LauncherApplication.getScreenDensity() + 0.5f);
    }

    /**
     * Keeps entries whose name is neither this launcher's own flattened component
     * ("package/Launcher class") nor in the repository's hidden set; the input order is preserved
     * in a new list.
     */
    public static List<AppInfo> filterHiddenApps(Context context, List<AppInfo> appInfoList) {
        Set<String> hiddenApps = AppContainer.getInstance(LauncherApplication.getAppContext()).getAppRepository().getHiddenApps();
        List<AppInfo> accessibleApps = new ArrayList<>();
        String componentName = LauncherHelper.getLauncherComponentName();
        for (AppInfo appInfo : appInfoList) {
            String name = appInfo.getName();
            if (!name.equals(componentName) && !hiddenApps.contains(name)) {
                accessibleApps.add(appInfo);
            }
        }
        return accessibleApps;
    }

    /**
     * Uses the application context's PackageManager. When the package is not found, the label from
     * the uninstall_app string resource is returned instead of null.
     */
    public static String getAppLabel(String packageName) {
        try {
            PackageManager packageManager = LauncherApplication.getAppContext().getPackageManager();
            return packageManager.getApplicationInfo(packageName, 0).loadLabel(packageManager).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return LauncherApplication.getAppContext().getString(R.string.uninstall_app);
    }

    /**
     * Returns null when the activity is unknown, and falls back to the activity's class name when
     * its label is empty.
     */
    public static String getActivityLabel(PackageManager packageManager, ComponentName packageName) {
        ActivityInfo activityInfo = null;
        try {
            activityInfo = packageManager.getActivityInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (activityInfo != null) {
            String name = activityInfo.loadLabel(packageManager).toString();
            if (TextUtils.isEmpty(name))
                name = activityInfo.name;
            return name;
        }
        return null;
    }

    /**
     * Both this method and loadSettingsPrefix write the same field; whichever runs first decides
     * the cached value.
     */
    public static String getSettingsPrefix() {
        if (settingsPrefix == null) {
            settingsPrefix = loadSettingsPrefix(LauncherApplication.getAppContext());
        }
        return settingsPrefix;
    }

    /**
     * Once settingsPrefix is set, the passed context is ignored.
     */
    public static String loadSettingsPrefix(Context ctx) {
        if (settingsPrefix == null)
            settingsPrefix = ctx.getPackageName() + ".settings";
        return settingsPrefix;
    }

    /**
     * @param pctOffsetHorizontal pct offset horizontal 0-1
     * @param pctWidth            pct width 0-1
     * @param pctHeight           pct height 0-1
     * @param pctTop              pct top 0-1
     * @param maxSize             scale factor applied to the cropped bitmap, 1 keeps its size
     */
    public static Drawable getCroppedWallpaper(Context context, float pctOffsetHorizontal, float pctTop, float pctWidth, float pctHeight, float maxSize) {
        // Any drawable that is not a BitmapDrawable, such as the placeholder color, is returned
        // uncropped. The four fractions are clamped to 0..1 before being turned into pixel
        // offsets.
        Drawable wallpaperDrawable = getWallpaperDrawable(context);
        if (!(wallpaperDrawable instanceof BitmapDrawable)) {
            return wallpaperDrawable;
        }
        pctOffsetHorizontal = Math.max(0, Math.min(1, pctOffsetHorizontal));
        pctTop = Math.max(0, Math.min(1, pctTop));
        pctWidth = Math.max(0, Math.min(1, pctWidth));
        pctHeight = Math.max(0, Math.min(1, pctHeight));
        try {
            Bitmap wallpaper = ((BitmapDrawable) wallpaperDrawable).getBitmap();
            int bitmapWidth = wallpaper.getWidth();
            int bitmapHeight = wallpaper.getHeight();
            if (wallpaper.isRecycled()) {
                wallpaperDrawable = createPlaceholderDrawable(context);
            } else {
                // Fractions become pixels by truncation. On a 1080 px wide bitmap, an offset of
                // 0.5 with width 0.5 gives x = 540 and width 540. If offset plus width exceeds the
                // bitmap, or a size is 0, createBitmap throws and the catch keeps the full
                // wallpaper drawable.
                Bitmap cropped = Bitmap.createBitmap(wallpaper, (int) (pctOffsetHorizontal * (float) bitmapWidth), (int) (pctTop * (float) bitmapHeight), (int) Math.min(wallpaper.getWidth(), pctWidth * (float) bitmapWidth), (int) Math.min(wallpaper.getHeight(), pctHeight * (float) bitmapHeight));

                // A factor of 0.5 turns a 540x1920 crop into 270x960, with dimensions rounded;
                // filtering is off.
                if (maxSize != 1.0f) {
                    cropped = Bitmap.createScaledBitmap(cropped, Math.round(cropped.getWidth() * maxSize), Math.round(cropped.getHeight() * maxSize), false);
                }

                wallpaperDrawable = new BitmapDrawable(context.getResources(), cropped);
            }
        } catch (Exception e) {
            // After an exception or OutOfMemoryError, the drawable built so far is returned, which
            // is usually the uncropped wallpaper.
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            // ignore
        }

        return wallpaperDrawable;
    }


    /**
     * Storage permission is only checked from API 27 on; earlier versions report that no
     * permission is needed.
     */
    public static boolean needsStoragePermission(Context context) {
        if (Utilities.ATLEAST_OREO_MR1) {
            PermissionManager permissionManager = PermissionManager.getInstance();
            return !permissionManager.isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        return false;
    }

    public static boolean isConfigOptionOne() {
        return LauncherApplication.getLauncherConfig().isEnabledByDefault();
    }

    public static boolean isConfigOptionTwo() {
        return LauncherApplication.getLauncherConfig().isSupported();
    }

    /**
     * Returns false for the two model prefixes and sends a statistics event on every call that
     * hits them.
     */
    public static boolean isNotSpecialSamsungModel() {
        String model = Build.MODEL;
        boolean notSpecial = !model.startsWith("SM-J415") && !model.startsWith("SM-J610");
        if (!notSpecial) {
            StatisticsUtils.sendEvent3("hit_special_phone_SM");
        }
        return notSpecial;
    }

    public static boolean isConfigOptionThree() {
        return LauncherApplication.getLauncherConfig().isVisible();
    }

    /**
     * Returns the launcher activity class name from the config. When the config is null, it
     * returns the cached launcher label instead.
     */
    public static String getDefaultLauncherPackage(Context context) {
        LauncherAdHooks launcherConfig = LauncherApplication.getLauncherConfig();
        return launcherConfig != null ? launcherConfig.getLauncherActivityClassName(context) : LauncherHelper.getCachedLauncherName();
    }

    /**
     * A null context falls back to the application context; with nothing stored the result is "",
     * which parseLocale maps to the default locale.
     */
    public static String getSelectedLanguage(Context ctx) {
        if (ctx == null) {
            ctx = LauncherApplication.getAppContext();
        }
        return LauncherPrefs.getInstance(ctx).getSettingPrefs().getString("selected_language", "");
    }

    /**
     * Java's remainder keeps the sign of the dividend, so 1234 gives 34 and -150 gives -50.
     */
    public static long remainderBy100(long j) {
        return j % 100;
    }

    /**
     * The returned Uri is parsed from a bare file path, so it has no scheme. It is null unless
     * images/folder_bg.png exists in internal storage as a readable file.
     */
    public static Uri getFolderBackgroundUri(Context context) {
        File folderBgFile = new File(context.getFilesDir(), "images/folder_bg.png");
        if (folderBgFile.exists() && folderBgFile.isFile() && folderBgFile.canRead()) {
            return Uri.parse(folderBgFile.getAbsolutePath());
        }
        return null;
    }

    public static String getDockBackgroundPath(Context context) {
        File dockBgFile = new File(context.getFilesDir(), "images/dock_bg.png");
        if (dockBgFile.exists() && dockBgFile.isFile() && dockBgFile.canRead()) {
            return dockBgFile.getAbsolutePath();
        }
        return null;
    }

    /**
     * Resolves the home intent to the current default home activity and returns its label, or null
     * when none resolves or the lookup fails.
     */
    public static String getHomeAppLabel(Context context) {
        final PackageManager pm = context.getPackageManager();
        final Intent home = LauncherHelper.createHomeIntent();
        ComponentName defaultComponent = home.resolveActivity(pm);
        if (defaultComponent != null) {
            try {
                // When no default home is chosen, the system resolver in package "android" answers
                // the intent, and that case is reported as null.
                if ("android".equalsIgnoreCase(defaultComponent.getPackageName())) {
                    return null;
                } else {
                    ActivityInfo info = pm.getActivityInfo(defaultComponent, 0);
                    return String.valueOf(info.loadLabel(pm));
                }
            } catch (PackageManager.NameNotFoundException e) {
                // ignored
            }
        }
        return null;
    }

    /**
     * On API 24 and up this takes the first entry of the configuration's LocaleList, or null if
     * the list is empty; older versions read the single locale field.
     */
    public static Locale getSystemLocale(Context context) {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = context.getResources().getConfiguration().getLocales();
            locale = localeList.size() > 0 ? localeList.get(0) : null;
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        return locale;
    }

    /**
     * Used by isDefaultLauncher, getHomeAppLabel and getDefaultHomePackage so that all three
     * resolve the same home intent.
     */
    public static Intent createHomeIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        return intent;
    }

    /**
     * Resolves this app's launcher activity to load its application icon, pairing it with the
     * app_name string. Any failure, including an unresolved activity, returns null.
     */
    public static Pair<String, Drawable> getLauncherInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            String launcherPackage = LauncherHelper.getDefaultLauncherPackage(context);
            // getDefaultLauncherPackage supplies a class name here, which setClassName combines
            // with this app's package.
            intent.setClassName(context, launcherPackage);
            final ResolveInfo res = pm.resolveActivity(intent, 0);
            Drawable activityCache = res.activityInfo.applicationInfo.loadIcon(pm);
            String launcherName = context.getResources().getString(R.string.app_name);
            return new Pair<>(launcherName, activityCache);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Crops with a top of 0 and full height, then scales by maxSize.
     */
    public static Drawable getWallpaperSection(Context context, float pctWidth, float pctOffsetHorizontal, float maxSize) {
        return getCroppedWallpaper(context, pctWidth, 0, pctOffsetHorizontal, 1.0f, maxSize);
    }

    /**
     * For a TextView whose top compound drawable is a FastBitmapDrawable, the icon bitmap is
     * copied directly; any other view is rendered through its drawing cache.
     */
    public static Bitmap getViewBitmap2(View v) {
        if (v instanceof TextView) {
            // Index 1 of getCompoundDrawables is the top drawable, where launcher icons sit above
            // their labels.
            Drawable drawable = ((TextView) v).getCompoundDrawables()[1];
            if (drawable instanceof FastBitmapDrawable) {
                Bitmap bitmap = ((FastBitmapDrawable) drawable).getBitmap();
                // The copy is immutable and independent of the drawable, so changes to the icon do
                // not affect the caller's bitmap.
                return bitmap.copy(bitmap.getConfig(), false);
            }
        }
        return captureViewBitmap(v);
    }

    /**
     * Matches by substring, and the first check that matches wins. The cached launcher label is
     * tested first, then the fixed class names, each mapped to its own string resource; otherwise
     * it returns null.
     */
    public static String getSpecialActivityTitle(Context context, String componentName) {
        if (!TextUtils.isEmpty(componentName)) {
            if (componentName.contains(getCachedLauncherName()))
                return context.getResources().getString(R.string.app_name);
            if (componentName.contains("com.file.explorer.clean.ui.CleanGodActivity"))
                return context.getResources().getString(R.string.clear_storage);
            if (componentName.contains(SettingsActivity.class.getName()))
                return context.getResources().getString(R.string.apex_settings_title);
            if (componentName.contains("com.renrafen.velrevel.browser.Browser2Activity"))
                return context.getString(R.string.label_browser);
            if (componentName.contains("info.garlalix.weather.ui.ui.WeatherActivity"))
                return context.getString(R.string._weather);
        }
        return null;
    }

    /**
     * Produces the flattened "package/class" form, which is compared against AppInfo names in
     * filterHiddenApps.
     */
    public static String getLauncherComponentName() {
        return getAppPackageName() + '/' + Launcher.class.getName();
    }

    /**
     * Only API 24 and up gets a new configuration context; older versions return the context
     * unchanged, and applyLocaleLegacy handles them.
     */
    public static Context wrapContextWithLocale(Context context, String tag) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale locale = parseLocale(tag);
            // parseLocale only returns null when the stored default locale is null, and in that
            // case the context is returned as is.
            if (locale == null) {
                return context;
            }
            Configuration configuration = context.getResources().getConfiguration();
            configuration.setLocale(locale);
            context = context.createConfigurationContext(configuration);
        }
        return context;
    }



    /**
     * Uses relative luminance with 0.5 as the cutoff, so pure red (luminance about 0.21) counts as
     * dark and white (1.0) does not.
     */
    public static boolean isDarkColor(@ColorInt int c) {
        return ColorUtils.calculateLuminance(c) < 0.5;
    }


    /**
     * Reads the same preference file and key that setSystemLanguageChanged writes; the default is
     * false.
     */
    public static boolean isSystemLanguageChanged(Context ctx) {
        if (ctx == null) {
            ctx = LauncherApplication.getAppContext();
        }
        return ctx.getSharedPreferences("sp_setting.sp", Context.MODE_PRIVATE).getBoolean("system_language_change",
                false);
    }

    public static String getAppPackageName() {
        return LauncherApplication.getAppContext().getPackageName();
    }

    /**
     * Values of 1100 or more map to 0, 1000 to 1099 map to 1, and anything lower maps to (j + 200)
     * / 100 with integer division, so 250 gives 4 and 999 gives 11.
     */
    public static long bucketCount(long j) {
        if (j >= 1100)
            return 0L;
        if (j >= 1000)
            return 1L;
        return (j + 200) / 100;
    }

    /**
     * Reads the label from the launcher config once; later calls return the stored string even if
     * the config changes.
     */
    public static String getCachedLauncherName() {
        if (cachedLauncherName == null) {
            cachedLauncherName = LauncherApplication.getLauncherConfig().getLabel(LauncherApplication.getAppContext());
        }
        return cachedLauncherName;
    }

    /**
     * Scans every activity that handles the HOME category and stops at the first system app whose
     * package name contains "home" or "launcher". When none matches or the query throws, it
     * returns the system_launcher string with a bundled default icon.
     */
    public static Pair<String, Drawable> getHomeLauncherInfo(Context context) {
        Pair<String, Drawable> launcherInfoPair = null;
        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);

            List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
            for (int i = 0; i < resolveInfos.size(); ++i) {
                ResolveInfo resolveInfo = resolveInfos.get(i);
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                ApplicationInfo applicationInfo = activityInfo.applicationInfo;
                String pkgName = activityInfo.packageName;
                String appName = applicationInfo.loadLabel(pm).toString();
                // Packages that are not installed fail isSystemApp and are skipped; the icon is
                // loaded before the name check, so it is also loaded for system entries that do
                // not match.
                if (!TextUtils.isEmpty(pkgName) && LauncherHelper.isSystemApp(context, pkgName)) {
                    Drawable iconBitmap = applicationInfo.loadIcon(pm);
                    if (pkgName.contains("home") || pkgName.contains("launcher")) {
                        launcherInfoPair = new Pair<>(appName, iconBitmap);
                        break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (launcherInfoPair == null) {
            String launcherName = context.getResources().getString(R.string.system_launcher);
            Drawable defalutBitmap = ContextCompat.getDrawable(context, R.mipmap.icon_default_system_launcher);
            return new Pair<>(launcherName, defalutBitmap);
        }
        return launcherInfoPair;
    }

    /**
     * Crops the full width starting at the left edge, then scales by maxSize.
     */
    public static Drawable getWallpaperSectionVertical(Context context, float pctHeight, float pctOffsetVertical, float maxSize) {
        return getCroppedWallpaper(context, 0, pctHeight, 1.0f, pctOffsetVertical, maxSize);
    }

    /**
     * Any failure, a missing manager, missing storage permission on API 27 and up, or a wallpaper
     * that is not a bitmap ends in the placeholder color drawable. A usable bitmap is trimmed to
     * at most the screen size from its top-left corner.
     */
    public static Drawable getWallpaperDrawable(Context context) {
        WallpaperManager wallpaperManager = null;
        try {
            wallpaperManager = WallpaperManager.getInstance(context);
        } catch (Throwable ignored) {
        }
        if (wallpaperManager == null) {
            return createPlaceholderDrawable(context);
        }

        try {
            // Reading the wallpaper needs READ_EXTERNAL_STORAGE from API 27, so the placeholder is
            // returned without asking the manager.
            if (Utilities.ATLEAST_OREO_MR1 && !hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                return createPlaceholderDrawable(context);
            }
            // A live wallpaper or other non-bitmap drawable makes this cast throw, and the outer
            // catch turns that into the placeholder.
            Bitmap wallpaper = ((BitmapDrawable) wallpaperManager.getDrawable()).getBitmap();
            // A recycled bitmap can no longer be drawn, so on API 24 and up the system wallpaper
            // file is decoded again. A null decode then fails at the next isRecycled call and also
            // ends in the placeholder.
            if (wallpaper.isRecycled()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ParcelFileDescriptor wallpaperFile = wallpaperManager.getWallpaperFile(WallpaperManager.FLAG_SYSTEM);
                    if (wallpaperFile == null) {
                        return createPlaceholderDrawable(context);
                    }

                    try (InputStream wallpaperInputStream = new ParcelFileDescriptor.AutoCloseInputStream(wallpaperFile)) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888; // 使用推荐的颜色配置
                        wallpaper = BitmapFactory.decodeStream(wallpaperInputStream, null, options);
                    }
                } else {
                    return createPlaceholderDrawable(context);
                }
            }

            // Each dimension is trimmed separately. A 2160x1920 wallpaper on a 1080x2340 screen
            // becomes 1080x1920, keeping the left half.
            if (!wallpaper.isRecycled()) {
                int wpWidth = wallpaper.getWidth();
                int wpHeight = wallpaper.getHeight();
                int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
                if (wpWidth > screenWidth) {
                    wallpaper = Bitmap.createBitmap(wallpaper, 0, 0, screenWidth, wpHeight);
                    wpWidth = wallpaper.getWidth();
                }
                if (wpHeight > screenHeight) {
                    wallpaper = Bitmap.createBitmap(wallpaper, 0, 0, wpWidth, screenHeight);
                }
            }
            return new BitmapDrawable(context.getResources(), wallpaper);
        } catch (Throwable ignored) {
        }

        return createPlaceholderDrawable(context);
    }

    /**
     * Temporarily forces the drawing cache on, with a transparent background and full alpha,
     * renders the view, copies the cached bitmap, and then puts the saved settings back.
     */
    private static Bitmap captureViewBitmap(final View v) {
        v.clearFocus();
        v.setPressed(false);

        // The original cache flag, background color and alpha are saved here so they can be
        // restored after the copy.
        final boolean willNotCache = v.willNotCacheDrawing();
        v.setWillNotCacheDrawing(false);

        // Reset the drawing cache background color to fully transparent
        // for the duration of this operation
        final int color = v.getDrawingCacheBackgroundColor();
        v.setDrawingCacheBackgroundColor(0);

        final float alpha = v.getAlpha();
        v.setAlpha(1.0f);

        // A cache built with a non-transparent background would keep that color, so it is
        // discarded before rebuilding.
        if (color != 0) {
            v.destroyDrawingCache();
        }
        v.buildDrawingCache();
        Bitmap cacheBitmap = v.getDrawingCache();
        // When the cache cannot be built, for example because the view is too large or has no
        // size, an error with a stack trace is logged and null is returned.
        if (cacheBitmap == null) {
            Log.e("LauncherTool", "failed getViewBitmap(" + v + ")", new RuntimeException());
            return null;
        }
        // The bitmap is copied before destroyDrawingCache, because destroying the cache frees the
        // cached bitmap.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        v.destroyDrawingCache();
        v.setAlpha(alpha);
        v.setWillNotCacheDrawing(willNotCache);
        v.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }

    /**
     * Every fallback path in the wallpaper code uses this solid color from resources.
     */
    private static Drawable createPlaceholderDrawable(Context context) {
        return new ColorDrawable(ContextCompat.getColor(context, R.color.placeholder_wallpaper_color));
    }

    /**
     * Asks PackageManager whether this app's package holds the permission, which works without an
     * Activity.
     */
    public static boolean hasPermission(Context context, String permission) {
        PackageManager pk = context.getPackageManager();
        return  (pk.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Compares the exact flattened "package/class" string against six activities of this app.
     * Unlike getSpecialActivityTitle, a partial match does not count, and null returns false.
     */
    public static boolean isSpecialActivity(Context context, String componentName) {
        if (componentName == null)
            return false;

        String prefix = context.getPackageName() + "/";
        String launcherActivity = prefix + getDefaultLauncherPackage(context);
        String settingsActivity = prefix + SettingsActivity.class.getName();
        String cleanGodActivity = prefix + "com.file.explorer.clean.ui.CleanGodActivity";
        String browserActivity = prefix + "com.renrafen.velrevel.browser.Browser2Activity";
        String weatherActivity = prefix + "info.garlalix.weather.ui.ui.WeatherActivity";
        String searchActivity = prefix + SearchActivity.class.getName();
        return componentName.equals(launcherActivity) || componentName.equals(settingsActivity) || componentName.equals(cleanGodActivity) || componentName.equals(browserActivity) || componentName.equals(weatherActivity) || componentName.equals(searchActivity);
    }

    /**
     * Checks whether the admin receiver of this app is currently an active device administrator.
     */
    public static boolean isAdminActive2(Context context) {
        DevicePolicyManager policyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName componentName = new ComponentName(context, ApexDeviceAdminReceiver.class);
        return policyManager.isAdminActive(componentName);
    }

    /**
     * True only when the home intent resolves to a component in this app's package. When no
     * default is chosen, the intent resolves to the system resolver, so this is false; any
     * exception is also treated as false.
     */
    public static boolean isDefaultLauncher(Context ctx) {
        boolean isDefaultLauncher = false;
        try {
            PackageManager pm = ctx.getPackageManager();
            final Intent home = LauncherHelper.createHomeIntent();
            ComponentName defaultLauncher = home.resolveActivity(pm);
            if (defaultLauncher != null) {
                String currentLauncher = defaultLauncher.getPackageName();
                isDefaultLauncher = ctx.getPackageName().equals(currentLauncher);
            }
        } catch (Throwable ignored) {
        }
        return isDefaultLauncher;
    }

    /**
     * Exact, case-sensitive match; a null str never matches.
     */
    public static boolean containsString(String str, String[] strings) {
        for (String string : strings) {
            if (string.equals(str))
                return true;
        }
        return false;
    }

    /**
     * Returns false for packages that are not installed as well as for non-system ones.
     */
    public static boolean isSystemApp(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(pkgName, 0);
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }


    /**
     * Exact comparison with this app's flattened weather activity name; null returns false.
     */
    public static boolean isWeatherActivity(Context context, String name) {
        if (name == null) {
            return false;
        }
        String weatherActivity = context.getPackageName() + "/" + "info.garlalix.weather.ui.ui.WeatherActivity";
        return name.equals(weatherActivity);
    }

    /**
     * Blocks widgets from a few vendor package prefixes and specific provider classes. A component
     * with an empty package or class is allowed rather than rejected.
     */
    public static boolean isAllowedWidget(ComponentName cn) {
        String pkg = cn.getPackageName();
        String cls = cn.getClassName();
        if (TextUtils.isEmpty(pkg) || TextUtils.isEmpty(cls)) {
            return true;
        }
        boolean disAllowedWidget = pkg.startsWith("com.sec.android.app.") || pkg.startsWith("com.sec.android.provider.") || pkg.startsWith("com.sec.android.widgetapp.");
        disAllowedWidget |= cls.equals("android.googleSearch.googleSearchWidget.GoogleSearchProvider");
        //禁用三星特有的照片展示
        disAllowedWidget |= cls.equals("com.sec.android.gallery3d.gadget.PhotoAppWidgetProvider");
        disAllowedWidget |= cls.startsWith("com.android.settings.accessibilitywidget.AccessibilityWidgetProvider");
        return !disAllowedWidget;
    }

    /**
     * Sends the toast statistics event with the same map that startSwitchHome built. The text
     * depends on whether the guide opened as a page or as a dialog.
     */
    private static void showSwitchHomeToast(Context context, Map map, boolean isJumpPageToSwitchHome) {
        String launcherName = context.getString(R.string.app_name);
        StatisticsUtils.sendEvent5("launch_switch_home_guide_toast", map);

        String showMessage = isJumpPageToSwitchHome ? context.getString(R.string.select_home_screen_to_hide_apps, launcherName)
                                                    : context.getString(R.string.switch_home_click_always, launcherName);

        Toast.makeText(context, showMessage, Toast.LENGTH_LONG).show();
    }

    /**
     * Runs the dialog variant; maybeStartSwitchHome posts it with a delay.
     */
    private static void startSwitchHomeDelayed(Context context) {
        startSwitchHome(context, false);
    }

    /**
     * Passes false so a second failed lookup does not schedule another retry, which limits
     * finishOrDelaySwitchHomeGuide to one delayed attempt.
     */
    private static void dismissSwitchHomeGuide() {
        finishOrDelaySwitchHomeGuide(false);
    }

    /**
     * Logs a "page" or "dialog" event, opens the guide activity in a new task with the mode and
     * the last default-launcher state as extras, clears the set-default flag and broadcasts the
     * switch. On API 30 and up it also posts a toast one second later.
     */
    private static void startSwitchHome(Context context,boolean isJumpPageToSwitchHome) {
        AppLogger2.logInfo("SwitchHome", "startSwitchHome 2222");

        Map<String,String> map = new HashMap<>();
        if(isJumpPageToSwitchHome){
            map.put("type","page");
        }else{
            map.put("type","dialog");
        }
        StatisticsUtils.sendEvent5("launch_switch_home_guide",map);

        Intent intent = new Intent(context, SwitchHomeGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isJumpPageToSwitchHome",isJumpPageToSwitchHome);
        intent.putExtra("isDefaultLauncher",LauncherReset.isDefaultLauncher);
        LauncherHelper.safeStartActivity(context, intent);
        // Suppressing the transition only works when the caller is an Activity; an application
        // context skips it.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
        // Clearing the flag here makes later maybeStartSwitchHome and cancelStartSwitchHome calls
        // do nothing until the flag is set again.
        LauncherPrefs.getInstance(context).getDefaultLauncherPrefs().setHasCallSetDefault(false);

        Intent broadIntent = new Intent("action.velrevel.switch.home.screen");
        broadIntent.putExtra("is_jump_page", isJumpPageToSwitchHome);
        context.sendBroadcast(broadIntent);

        // Below API 30 the method ends here without a toast; from API 30 the toast is posted on
        // the shared handler, so cancelPendingSwitchHome also removes it.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R){
            return;
        }
        mainHandler.postDelayed( () ->{
            showSwitchHomeToast(context,map,isJumpPageToSwitchHome);
        },1000L);
    }

    /**
     * Returns the package of the resolved default home activity. That is "android" when no default
     * is chosen, and null when nothing resolves or the lookup throws.
     */
    public static String getDefaultHomePackage(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ComponentName defaultLauncher = LauncherHelper.createHomeIntent().resolveActivity(pm);
            if (defaultLauncher != null) {
                return defaultLauncher.getPackageName();
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * alpha is a percentage from 0 to 100. 50 gives round(127.5) = 128, and values outside 0..100
     * return the color unchanged.
     */
    public static int applyAlpha(int color, int alpha) {
        if (alpha >= 0 && alpha <= 100) {
            return Color.argb(Math.round(alpha * 255 / 100f), Color.red(color), Color.green(color),
                    Color.blue(color));
        }
        return color;
    }

    /**
     * Asks DefaultHomeManager to set this app as home only when the last chosen package is another
     * one; a failure there is printed and the rest still runs.
     */
    public static void resetDefaultLauncher(Context context){
        try {
            String lastPackage = DefaultHomeManager.getInstance().getLastChosenPackage(context);
            if(!context.getPackageName().equals(lastPackage)){
                DefaultHomeManager.getInstance().setAsDefaultHome(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The LauncherReset component is enabled only for the duration of the isSupported call,
        // whose result is ignored, and is disabled right after; DONT_KILL_APP keeps this process
        // alive across both changes.
        PackageManager pm = context.getPackageManager();
        ComponentName componentName = new ComponentName(context, LauncherReset.class);
        pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        DefaultHomeManager.getInstance().isSupported(context);
        pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        // The success event is sent whatever the earlier steps did.
        StatisticsUtils.sendEvent3("set_default_success");
    }

    /**
     * Exact comparison with this app's flattened search activity name; null returns false.
     */
    public static boolean isSearchActivity(Context context, String name) {
        if (name == null) {
            return false;
        }
        String searchActivity =  (context.getPackageName() + "/") + (SearchActivity.class.getName());
        return name.equals(searchActivity);
    }

    /**
     * Does nothing unless the set-default flag is set. Page mode starts the guide immediately,
     * while dialog mode waits 1400 ms so a later cancel can still stop it.
     */
    public static void maybeStartSwitchHome(Context context,boolean isJumpPageToSwitchHome) {
        DefaultLauncherPrefs secondaryManager = LauncherPrefs.getInstance(context).getDefaultLauncherPrefs();
        if (secondaryManager.hasCallSetDefault()) {
            AppLogger2.logInfo("SwitchHome", "startSwitchHome 1111");
            // Clearing the queue first means repeated calls leave at most one pending start.
            mainHandler.removeCallbacksAndMessages(null);
            if (isJumpPageToSwitchHome) {
                startSwitchHome(context,true);
            } else {
                mainHandler.postDelayed(() -> startSwitchHomeDelayed(context), 1400L);
            }
        }
    }

    /**
     * Sends a weather-click statistics event tagged with the caller's source.
     */
    public static void logWeatherClick(String from) {
        Map<String, String> map = new HashMap<>();
        map.put("from", from);
        StatisticsUtils.sendEvent5("applock_weather_click", map);
    }

    /**
     * Acts only when this app is not the default home. If a switch is still pending, it is
     * cancelled; otherwise the guide screen is closed, or one delayed close is scheduled if it is
     * not open yet.
     */
    static void handleLauncherState(Context context) {
        boolean defaultLauncher = LauncherHelper.isDefaultLauncher(context);
        DefaultLauncherPrefs secondaryManager = LauncherPrefs.getInstance(context).getDefaultLauncherPrefs();
        if (!defaultLauncher){
            if (secondaryManager.hasCallSetDefault()) {
                cancelStartSwitchHome();
            } else {
                finishOrDelaySwitchHomeGuide(true);
            }
        }
    }

    /**
     * On API 23 and up it removes the first app task whose base activity is SettingsActivity.
     * Older versions, or any exception such as a task with no base activity, fall back to
     * finishing the activity found on the activity stack.
     */
    public static void finishSettingsTask(Context context) {
        try {
            if (Utilities.ATLEAST_MARSHMALLOW) {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.AppTask> appTasks = am.getAppTasks();
                for (ActivityManager.AppTask task : appTasks) {
                    String className = task.getTaskInfo().baseActivity.getClassName();
                    if (TextUtils.equals(className, SettingsActivity.class.getName())) {
                        task.finishAndRemoveTask();
                        break;
                    }
                }
            } else {
                finishSettingsActivity();
            }
        } catch (Exception e) {
            finishSettingsActivity();
        }
    }

    /**
     * The pre-N counterpart of wrapContextWithLocale: it updates the existing resources in place,
     * because createConfigurationContext is only used from API 24.
     */
    public static void applyLocaleLegacy(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Locale locale = parseLocale(LauncherHelper.getSelectedLanguage(context));
            if (locale == null) {
                return;
            }
            Configuration configuration = context.getResources().getConfiguration();
            configuration.locale = locale;
            context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        }
    }

    /**
     * Applies the stored language on every API level by updating the resources in place;
     * exceptions are printed and the locale stays as it was.
     */
    public static void applyLocale(Context context) {
        try {
            Locale locale = parseLocale(LauncherHelper.getSelectedLanguage(context));
            if (locale == null) {
                return;
            }
            Configuration configuration = context.getResources().getConfiguration();
            configuration.locale = locale;
            context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes the SettingsActivity instance that the application's activity stack returns, if
     * there is one.
     */
    private static void finishSettingsActivity() {
        Activity settingsActivity = LauncherApplication.getActivityStack().getActivity(SettingsActivity.class);
        if (settingsActivity != null)
            settingsActivity.finish();
    }

    /**
     * Enables or disables the Launcher activity component without killing the process.
     */
    public static void setLauncherEnabled(boolean enable) {
        Context context = LauncherApplication.getAppContext();
        ComponentName appComponent = new ComponentName(context, Launcher.class);
        if (enable)
            context.getPackageManager().setComponentEnabledSetting(appComponent, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        else
            context.getPackageManager().setComponentEnabledSetting(appComponent, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Closes the guide screen if it is already on the activity stack. Otherwise, when isDelay is
     * true, it tries once more after 800 ms through dismissSwitchHomeGuide.
     */
    private static void finishOrDelaySwitchHomeGuide(boolean isDelay) {
        Activity guideActivity = LauncherApplication.getActivityStack().getActivity(SwitchHomeGuideActivity.class);
        if (guideActivity != null)
            guideActivity.finish();
        else if (isDelay) {
            // This uses its own Handler rather than mainHandler, so cancelPendingSwitchHome and
            // cancelStartSwitchHome do not remove this retry.
            new Handler(Looper.getMainLooper()).postDelayed(() -> dismissSwitchHomeGuide(), 800L);
        }
    }

    /**
     * Writes the key that isSystemLanguageChanged reads; a null context falls back to the
     * application context.
     */
    public static void setSystemLanguageChanged(Context ctx, boolean isSystemLanguageChanged) {
        if (ctx == null) {
            ctx = LauncherApplication.getAppContext();
        }
        // commit writes synchronously, so the flag is on disk before this method returns.
        ctx.getSharedPreferences("sp_setting.sp", Context.MODE_PRIVATE)
           .edit()
           .putBoolean("system_language_change", isSystemLanguageChanged)
           .commit();
    }

    /**
     * Logs the call through the imported Logger and ignores a null intent. Otherwise it starts the
     * activity directly, and any exception from startActivity reaches the caller.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }


}
