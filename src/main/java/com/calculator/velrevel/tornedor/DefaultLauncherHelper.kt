/*
 * Plugs the launcher library into the app through LauncherCallback. It gives fixed yes answers to
 * the support, home and set-default checks and builds the app's own set-default and tip dialogs.
 * It also finds which splash activity entry is enabled and logs a launcher-start event.
 * TorneDorPrefs allows that event at most once a day.
 */
package com.calculator.velrevel.tornedor

import galbetor.Analytics2
import galbetor.SetDefaultDialog
import galbetor.TipDialog
import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.ixrazo.launcher.LauncherCallback

class DefaultLauncherHelper : LauncherCallback {

    override fun isSupported() = true

    override fun isHomeEnabled() = true

    override fun isSetDefaultAllowed() = true

    override fun createSetDefaultDialog(context: Context): Dialog {
        return SetDefaultDialog(context)
    }

    override fun createTipDialog(context: Context): Dialog {
        return TipDialog(context)
    }

    /**
     * Tries the class names SplashActivity, SplashActivity1 and so on up to SplashActivity11 under
     * the package name. It returns the first one whose state is not DISABLED, so the DEFAULT state
     * counts as usable. For example, if SplashActivity is disabled and SplashActivity1 is in its
     * default state, the result is "<package>.SplashActivity1". A null context throws at the !!
     * operator.
     */
    override fun findSplashActivity(context: Context?): String {
        var i = 0;
        do {
            val curSplashName = "SplashActivity" + if (i == 0) "" else i
            val curSplashClsName = context!!.packageName + "." + curSplashName
            val splashComponentName = ComponentName(context, curSplashClsName)
            if (context.packageManager.getComponentEnabledSetting(splashComponentName)
                != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            ) {
                return curSplashClsName
            }
            i++
        } while (i <= 11)
        // Reached only when all twelve candidates are disabled.
        return "com.calculator.velrevel.SplashActivity"
    }

    override fun reportDefaultLauncher(isDefaultLauncher: Boolean?) {
        // The check also saves today's date, so calling it uses up the day's slot.
        if (TorneDorPrefs.shouldSendLauncherStart()) {
            // A null flag is sent as the string "null".
            val map = mapOf("default_launcher" to isDefaultLauncher.toString())
            Analytics2.trackEvent("launcher3_start", map)
        }
    }

    override fun onActivityAttached(activity: Activity) {

    }

    override fun onActivityFocusChanged(activity: Activity, hasFocus: Boolean) {
    }

    companion object {
        @JvmField
        var shouldShowGuide: Boolean = false
        @JvmField
        var launcherChecked: Boolean = false
        @JvmField
        var launcherEnabled: Boolean = true
    }
}
