package galbetor

import android.app.Application
import android.os.Build
import android.webkit.WebView
import com.renrafen.lib.config.GlobalConfig

/**
 * Per-process setup. The app runs in more than one process; from Android 9 two processes may not
 * share one WebView data folder, so each process other than the main one gets its own.
 */
object ProcessInit {
    @JvmStatic
    fun init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
        val processName = Application.getProcessName() ?: return
        if (processName != GlobalConfig.getInstance().globalContext.packageName) {
            WebView.setDataDirectorySuffix(processName.substringAfter(':'))
        }
    }
}
