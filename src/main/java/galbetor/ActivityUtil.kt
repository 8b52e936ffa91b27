package galbetor

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.os.SystemClock
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Small helpers for activities: a double-tap guard, full-screen (immersive) mode for the players,
 * orientation and foreground checks.
 */
object ActivityUtil {

    private const val FAST_CLICK_INTERVAL = 500L

    private var lastClickTime = 0L

    /**
     * True when this click follows the last recorded one within 500 ms. With record set, the
     * click's time is kept for the next check.
     */
    @JvmStatic
    fun isFastClick(record: Boolean): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = lastClickTime != 0L && now - lastClickTime < FAST_CLICK_INTERVAL
        if (record) lastClickTime = now
        return fast
    }

    /** True while no screen of this app is in the foreground. */
    @JvmStatic
    fun isFromBackground(context: Context): Boolean {
        val info = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(info)
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }

    @JvmStatic
    fun isPortrait(context: Context): Boolean =
        context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

    /** Hides the status and navigation bars; a swipe from the edge shows them for a while. */
    @JvmStatic
    fun enterImmersiveMode(activity: Activity) {
        val window = activity.window ?: return
        WindowCompat.getInsetsController(window, window.decorView).apply {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    @JvmStatic
    fun exitImmersiveMode(activity: Activity) {
        val window = activity.window ?: return
        WindowCompat.getInsetsController(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
    }
}
