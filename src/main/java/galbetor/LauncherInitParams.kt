package galbetor

import android.content.Context

/** The app's answers to LauncherAdHooks, read from its own package. */
class LauncherInitParams : LauncherAdHooks {

    override fun getLabel(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    override fun getLauncherActivityClassName(context: Context): String? =
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.component?.className
}
