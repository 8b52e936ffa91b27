package galbetor

import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.WebView

/**
 * Guards the secondary processes of the app (launcher, services): from Android 9 two processes may
 * not share one WebView data directory, so every process other than the main one gets its own
 * suffix before any WebView is created.
 */
object ProcessGuard {
    @JvmStatic
    fun install(base: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
        val process = Application.getProcessName() ?: return
        if (process != base.packageName) {
            try {
                WebView.setDataDirectorySuffix(process.substringAfterLast(':'))
            } catch (e: IllegalStateException) {
                // A WebView was already created in this process; its directory stays as it is.
            }
        }
    }
}
