package galbetor

import android.content.Context
import android.content.Intent
import com.android.launcher3.LauncherApplication

/** The app's answers to LauncherAdHooks, read from its own package. */
class LauncherInitParams : LauncherAdHooks {

    override fun getLabel(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    override fun getLauncherActivityClassName(context: Context): String? =
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.component?.className

    /** The app's own browser is used when its package declares it (the launcher browser, Browser2Activity). */
    override fun isUseInnerBrowser(): Boolean {
        val context = LauncherApplication.getAppContext() ?: return false
        val browser = Intent().setClassName(context, "com.renrafen.velrevel.browser.Browser2Activity")
        return context.packageManager.resolveActivity(browser, 0) != null
    }
}
