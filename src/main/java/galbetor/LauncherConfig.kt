package galbetor

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Process-wide launcher flags: how the app was entered (from a launcher, from the splash), the
 * launcher-mode switches and the Hide More grant.
 */
object LauncherConfig {
    /** A launcher recreated by MIUI after a kill finishes at once when this is set. */
    @JvmField
    var miuiBugRestartEnabled = true

    /** Same MIUI restart guard for the hide-apps screen. */
    @JvmField
    var isAppLaunchSupported = true

    /** Treats this app as the default launcher even when the system says otherwise. */
    @JvmField
    var forceDefaultLauncher = false

    /** Grants Hide More without the usage check. */
    @JvmField
    var hideMoreEnabled = false

    @JvmField
    var isNetworkOk = true

    @JvmField
    var launchedFromSplash = false

    @JvmField
    var isFromOurLauncher = false

    @JvmField
    var isFromLauncher = true

    /** Package of the launcher that was current when the user was sent to pick a default home. */
    @JvmField
    var mPackageName = ""

    /** Sets the lock flag on the activity behind [context] (the "needLock" extra it reads). */
    @JvmStatic
    fun setNeedLock(context: Context, needLock: Boolean) {
        var ctx: Context? = context
        while (ctx is ContextWrapper && ctx !is Activity) {
            ctx = ctx.baseContext
        }
        (ctx as? Activity)?.intent?.putExtra("needLock", needLock)
    }

}
