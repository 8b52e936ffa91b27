/*
 * Shows and removes a full-screen lock window over other apps for AppLockService. It keeps the
 * window manager, layout parameters and view cached between calls. showOverlay and hideOverlay may
 * be called from any thread: they check overlay permission and a volatile visible flag, flip the
 * flag at once, then post the window work to the main-thread handler. The show task attaches a new
 * AppLockFloatWindow tagged with the foreground package, and the hide task detaches it.
 */
package galbetor

import android.content.pm.ActivityInfo
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.WindowManager
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.applocker.service.AppLockService

class AppLockOverlay {
    /**
     * Every WindowManager and view change is posted here, so it runs on the main looper.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var windowManager: WindowManager? = null
    private var overlayView: AppLockFloatWindow? = null
    private var layoutParams: WindowManager.LayoutParams? = null
    /**
     * The callers set this before posting, so a second show or hide that arrives before the first
     * task runs returns early and does not queue a duplicate.
     */
    @Volatile
    private var visible = false

    fun showOverlay(appLockService: AppLockService, topAppPkg: String) {
        if (!AppHelper.hasOverlayPermission(VelreVelApplication.getContext())) return
        if (visible) return
        visible = true
        handler.post { showOverlayTask(appLockService, topAppPkg) }
    }

    private fun showOverlayTask(appLockService: AppLockService, topPkg: String) {
        // Drops any earlier view and nulls it when that works, so ensureOverlayView below builds a
        // new window for this show.
        removeOverlayView()
        visible = true
        initLayoutParams()
        ensureWindowManager(appLockService)
        ensureOverlayView(appLockService)
        overlayView?.setTopAppPkg(topPkg)
        try {
            layoutParams?.let { windowManager?.addView(overlayView, it) }
        } catch (e: Exception) {
            // Not attached, so a later show must be allowed to try again.
            visible = false
        }
    }

    fun hideOverlay(appLockService: AppLockService) {
        if (!AppHelper.hasOverlayPermission(VelreVelApplication.getContext())) return
        if (!visible) return
        visible = false
        handler.post { hideOverlayTask(appLockService) }
    }

    private fun hideOverlayTask(appLockService: AppLockService) {
        visible = false
        initLayoutParams()
        ensureWindowManager(appLockService)
        ensureOverlayView(appLockService)
        removeOverlayView()
    }

    private fun initLayoutParams() {
        // Built once and reused for every later attach.
        if (layoutParams != null) return
        layoutParams = WindowManager.LayoutParams().apply {
            // Overlay windows must use TYPE_APPLICATION_OVERLAY from Android O on; older releases
            // use TYPE_PHONE.
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_PHONE
            }
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            // The window is placed over the whole screen, ignoring decorations.
            // FLAG_NOT_TOUCH_MODAL passes touches outside its bounds to the windows behind.
            flags = WindowManager.LayoutParams.FLAG_FULLSCREEN or
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            // The cutout constant exists only from Android P on. Short-edges mode lets the window
            // extend into the cutout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                DisplayCutoutUtils.setCutoutMode(this, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)
            }
            format = PixelFormat.RGBA_8888
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
    }

    private fun ensureOverlayView(appLockService: AppLockService) {
        if (overlayView != null) return
        // Wraps the service's base context in the FloatWindow theme before building the view.
        val themeWrapper = ContextThemeWrapper(appLockService.baseContext, R.style.FloatWindow)
        overlayView = AppLockFloatWindow(themeWrapper, appLockService)
    }

    private fun ensureWindowManager(appLockService: AppLockService) {
        if (windowManager != null) return
        // "window" is the Context.WINDOW_SERVICE name.
        windowManager = appLockService.getSystemService("window") as WindowManager
    }

    private fun removeOverlayView() {
        try {
            // Exceptions are ignored. In that case the null assignment is skipped, so overlayView
            // stays set.
            overlayView?.let { windowManager?.removeViewImmediate(it) }
            overlayView = null
        } catch (e: Exception) {
        }
    }
}
