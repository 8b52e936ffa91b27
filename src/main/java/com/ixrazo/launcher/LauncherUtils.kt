package com.ixrazo.launcher

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import java.util.Locale

/**
 * Launcher helpers shared by the app screens: default-home checks, the launcher activity alias
 * that the icon disguise enables, the stored app language and small unit conversions.
 */
object LauncherUtils {

    /** Preferences file and key of the language chosen in the settings (see SettingPrefs). */
    private const val SETTING_PREFS = "sp_setting.sp"
    private const val KEY_SELECTED_LANGUAGE = "selected_language"

    /** Class of the splash activity; the disguise aliases (SplashActivity1...) target it. */
    private const val SPLASH_CLASS = "com.calculator.velrevel.SplashActivity"

    private var appContext: Context? = null

    @JvmStatic
    fun getLauncherIntent(): Intent =
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)

    /** True when this app is the system's default home app. */
    @JvmStatic
    fun isDefaultLauncher(context: Context?): Boolean {
        val ctx = context ?: return false
        return try {
            val home = getLauncherIntent().resolveActivity(ctx.packageManager)
            home != null && home.packageName == ctx.packageName
        } catch (t: Throwable) {
            false
        }
    }

    @JvmStatic
    fun isLauncherDefault(context: Context?): Boolean = isDefaultLauncher(context)

    /** Package of the current default home app, or null when none or a chooser resolves. */
    @JvmStatic
    fun getCurrentLauncherPackage(context: Context): String? =
        context.packageManager.resolveActivity(getLauncherIntent(), PackageManager.MATCH_DEFAULT_ONLY)
            ?.activityInfo?.packageName

    /**
     * Name of the launcher entry of this app that is enabled now: the icon disguise enables one of
     * the SplashActivity aliases and disables the others. Falls back to SplashActivity itself.
     */
    @JvmStatic
    fun getLauncherActivityName(context: Context): String {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(context.packageName)
        val found = context.packageManager.queryIntentActivities(intent, 0)
        return found.firstOrNull()?.activityInfo?.name ?: SPLASH_CLASS
    }

    /** The class name an intent sets to open the app through its launcher entry. */
    @JvmStatic
    fun launchApp(context: Context): String = getLauncherActivityName(context)

    @JvmStatic
    fun getLauncherPackageName(): String? = appContext?.packageName

    /** True when the activity runs in a task of this app whose root is a home (launcher) page. */
    @JvmStatic
    fun isLauncherTask(activity: Activity): Boolean {
        val am = activity.getSystemService(ActivityManager::class.java) ?: return false
        return try {
            am.appTasks.any {
                val info = it.taskInfo
                info.persistentId == activity.taskId && info.baseIntent.hasCategory(Intent.CATEGORY_HOME)
            }
        } catch (t: Throwable) {
            false
        }
    }

    @JvmStatic
    fun getLauncherClassName(): String =
        appContext?.let { getLauncherActivityName(it) } ?: SPLASH_CLASS

    /** Language tag chosen in the settings, empty when the system language is used. */
    @JvmStatic
    fun getSelectedLanguage(context: Context?): String? {
        val ctx = context ?: appContext ?: return ""
        return ctx.getSharedPreferences(SETTING_PREFS, Context.MODE_PRIVATE)
            .getString(KEY_SELECTED_LANGUAGE, "")
    }

    /** Locale of a tag such as "pt", "pt_BR" or "zh-TW". */
    private fun parseLocale(tag: String): Locale {
        val parts = tag.split('_', '-')
        return if (parts.size > 1) Locale(parts[0], parts[1]) else Locale(parts[0])
    }

    /** A context whose resources use the given language tag; the context itself when null. */
    @JvmStatic
    fun wrapContext(context: Context?, lang: String): Context? {
        if (context == null || lang.isEmpty()) return context
        val config = Configuration(context.resources.configuration)
        config.setLocale(parseLocale(lang))
        return context.createConfigurationContext(config)
    }

    @JvmStatic
    fun createLocalizedContext(context: Context?, lang: String): Context? = wrapContext(context, lang)

    /**
     * Keeps the application context for the context-free helpers and applies the stored language
     * to the activity's own resources, which the framework may have reset after attach.
     */
    @JvmStatic
    fun attachLauncher(activity: Activity) {
        if (appContext == null) appContext = activity.applicationContext
        applyLocaleConfig(activity)
    }

    @JvmStatic
    fun applyLocaleConfig(activity: Activity) {
        val lang = getSelectedLanguage(activity)
        if (lang.isNullOrEmpty()) return
        val res = activity.resources
        val config = Configuration(res.configuration)
        config.setLocale(parseLocale(lang))
        @Suppress("DEPRECATION")
        res.updateConfiguration(config, res.displayMetrics)
    }

    @JvmStatic
    fun getAppString(resId: Int): String =
        appContext?.getString(resId) ?: Resources.getSystem().getString(resId)

    @JvmStatic
    fun getString(resId: Int): String = getAppString(resId)

    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPxInt(dp: Int): Int = dpToPx(dp.toFloat())

    @JvmStatic
    fun clampInt(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    @JvmStatic
    fun isScreenPortrait(context: Context): Boolean =
        context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun isSystemApp(context: Context, packageName: String): Boolean = try {
        val info = context.packageManager.getApplicationInfo(packageName, 0)
        info.flags and ApplicationInfo.FLAG_SYSTEM != 0
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** True when the launcher entry of this app is enabled in the package manager. */
    @JvmStatic
    fun isLauncherEnabled(context: Context): Boolean {
        val state = context.packageManager.getComponentEnabledSetting(
            ComponentName(context, getLauncherActivityName(context))
        )
        return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun setFullscreen(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun clearSystemUiFlags(activity: Activity) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    @JvmStatic
    fun setStatusBarColor3(activity: Activity, colorRes: Int) {
        activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
    }

    /** Whether the array holds a string equal to value (null matches a null element). */
    @JvmStatic
    fun arrayContains(value: String?, array: Array<String?>): Boolean = array.any { it == value }

    /**
     * Hide More (taking apps off the phone's own home screen) can only work while this app is the
     * default home app.
     */
    @JvmStatic
    fun isHideMoreEnabled(context: Context?): Boolean = isDefaultLauncher(context)

    /** Whether Hide More acts now: hidden apps stay off the home screen only while it is enabled. */
    @JvmStatic
    fun isHideMoreActive(context: Context?): Boolean = isHideMoreEnabled(context)

    /** True when this app can be chosen as home app: the package manager lists it for HOME. */
    @JvmStatic
    fun isLauncherSupported(context: Context): Boolean =
        context.packageManager.queryIntentActivities(getLauncherIntent(), 0)
            .any { it.activityInfo?.packageName == context.packageName }

    /** The image chosen as custom folder background (files/folder_icon_background.png), or null. */
    @JvmStatic
    fun getCustomFolderBackgroundUri(context: Context): android.net.Uri? {
        val file = java.io.File(context.filesDir, "folder_icon_background.png")
        return if (file.exists()) android.net.Uri.fromFile(file) else null
    }

    /** Where the launcher was last entered from (a feature name such as "applock"). */
    @JvmStatic
    var lastEntry: String? = null
        private set

    /** Whether this app is the default home app, as read at the last refresh. */
    @JvmStatic
    var launcherDefault: Boolean = false
        private set

    /** True while a screen of the app has stopped (the user left it), false while one is in front. */
    @JvmStatic
    var launcherStopped: Boolean = false
        private set

    /** Notes the feature the launcher is entered from. */
    @JvmStatic
    fun trackEntry(from: String) {
        lastEntry = from
    }

    /** Reads again whether this app is the default home app. */
    @JvmStatic
    fun refreshLauncherState() {
        launcherDefault = isDefaultLauncher(appContext)
    }

    @JvmStatic
    fun refreshLauncher() = refreshLauncherState()

    /** The launcher page came to the front: its default-home state is read again. */
    @JvmStatic
    fun onResumed() = refreshLauncherState()

    /** Marks whether the screen in front has stopped (true in onStop, false in onPause). */
    @JvmStatic
    fun setLauncherStopped(context: Context, stopped: Boolean) {
        if (appContext == null) appContext = context.applicationContext
        launcherStopped = stopped
    }

    @JvmStatic
    fun updateState(activity: Activity, stopped: Boolean) = setLauncherStopped(activity, stopped)

    /** Visible again when the screen stops, hidden while it is in front. */
    @JvmStatic
    fun setLauncherVisible(context: Context, visible: Boolean) = setLauncherStopped(context, visible)

    /**
     * Label and icon of the launcher entry of this app that is enabled now (the icon disguise
     * picks one of the SplashActivity aliases); null when it can't be read.
     */
    @JvmStatic
    fun getLauncherIcons(context: Context): Pair<String, android.graphics.drawable.Drawable?>? = try {
        val pm = context.packageManager
        val info = pm.getActivityInfo(ComponentName(context, getLauncherActivityName(context)), 0)
        Pair(info.loadLabel(pm).toString(), info.loadIcon(pm))
    } catch (t: Throwable) {
        null
    }

    @JvmStatic
    fun getLauncherIcon(context: Context): Pair<String, android.graphics.drawable.Drawable?> =
        getLauncherIcons(context) ?: Pair("", null)
    /**
     * The wallpaper section from [pctOffset] (share of the width) over [pctWidth], scaled by
     * [maxSize] and blurred (radius 10, at a quarter of its size), for the settings previews'
     * background; the plain section when it is not a bitmap or the blur fails.
     */
    @JvmStatic
    fun createBlurredDrawable(context: Context, pctOffset: Float, pctWidth: Float, maxSize: Float): android.graphics.drawable.Drawable? {
        val section = LauncherHelper.getWallpaperSection(context, pctOffset, pctWidth, maxSize)
        val bitmap = (section as? android.graphics.drawable.BitmapDrawable)?.bitmap ?: return section
        val options = galbetor.SampleOptions().apply {
            zoomX = 10
            zoomY = 4
            offsetX = bitmap.width
            offsetY = bitmap.height
        }
        val blurred = galbetor.BitmapBlurUtil.applyBlur(context, bitmap, options, false) ?: return section
        return android.graphics.drawable.BitmapDrawable(context.resources, blurred)
    }
}
