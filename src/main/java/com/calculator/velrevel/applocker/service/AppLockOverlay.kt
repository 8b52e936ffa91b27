/*
 * Shows and removes a full-screen password overlay for an AppLockService above other apps. Public
 * show and hide calls may come from any thread: under the AppLockService.lockStatus monitor they
 * check overlay permission and overlayShown, flip the flag, and post the window work to the main
 * looper. The main-thread methods build the layout params and window manager once and reuse them.
 * The view is removed before every show, so each show attaches a new PasswordFloatWindow.
 */
package com.calculator.velrevel.applocker.service

import galbetor.PasswordFloatWindow
import galbetor.DisplayCutoutHelper
import galbetor.SystemHelper
import android.content.Context
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.WindowManager
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R

class AppLockOverlay {

    /**
     * Holds the last requested state, written before the posted work runs, so repeated show calls
     * collapse into one post until a hide or a failed add clears it.
     */
    @Volatile
    private var overlayShown = false
    private var overlayView: PasswordFloatWindow? = null
    private var windowManager: WindowManager? = null
    private var layoutParams: WindowManager.LayoutParams? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    fun showOverlay(service: AppLockService, topAppPkg: String) {
        // The checks, the overlayShown update and the post happen under the lockStatus monitor.
        synchronized(AppLockService.lockStatus) {
            if (!SystemHelper.hasOverlayPermission(VelreVelApplication.appContext)) {
                return
            }
            if (overlayShown) {
                return
            }
            // Set here rather than on the main thread, so a second call arriving before the post
            // runs returns early.
            overlayShown = true
            mainHandler.post {
                showOverlayOnMain(service, topAppPkg)
            }
        }
    }

    fun hideOverlay(service: AppLockService) {
        synchronized(AppLockService.lockStatus) {
            if (!SystemHelper.hasOverlayPermission(VelreVelApplication.appContext)) {
                return
            }
            // A hide with nothing shown posts nothing.
            if (overlayShown) {
                overlayShown = false
                mainHandler.post {
                    hideOverlayOnMain(service)
                }
            }
        }
    }

    private fun showOverlayOnMain(service: AppLockService, topAppPkg: String) {
        // With no earlier view this only nulls the field.
        removeOverlayView()
        overlayShown = true
        ensureLayoutParams()
        ensureWindowManager(service)
        ensureOverlayView(service)
        overlayView?.updateTopApp(topAppPkg)
        try {
            layoutParams?.let { params ->
                windowManager?.addView(overlayView, params)
            }
        } catch (e: Exception) {
            // Not attached, so a later show must be allowed to try again.
            synchronized(AppLockService.lockStatus) {
                overlayShown = false
            }
        }
    }

    private fun hideOverlayOnMain(service: AppLockService) {
        overlayShown = false
        ensureLayoutParams()
        ensureWindowManager(service)
        ensureOverlayView(service)
        removeOverlayView()
    }

    /**
     * Built on first use and reused for every later add.
     */
    private fun ensureLayoutParams() {
        if (layoutParams == null) {
            layoutParams = WindowManager.LayoutParams()
            layoutParams?.apply {
                // From API 26 overlay windows must use TYPE_APPLICATION_OVERLAY, so TYPE_PHONE is
                // used only on older releases.
                type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                } else {
                    WindowManager.LayoutParams.TYPE_PHONE
                }
                screenOrientation = Configuration.ORIENTATION_PORTRAIT
                // FLAG_NOT_TOUCH_MODAL sends touches outside the window to the windows behind it,
                // but at MATCH_PARENT size the window covers the whole screen.
                flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    DisplayCutoutHelper.setCutoutMode(this, 1)
                }
                format = PixelFormat.RGBA_8888
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
    }

    private fun ensureOverlayView(service: AppLockService) {
        if (overlayView == null) {
            val themeWrapper = ContextThemeWrapper(service.baseContext, R.style.VelreVelTheme)
            overlayView = PasswordFloatWindow(themeWrapper, service)
        }
    }

    private fun ensureWindowManager(service: AppLockService) {
        if (windowManager == null) {
            windowManager = service.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }
    }

    private fun removeOverlayView() {
        try {
            // If removeViewImmediate throws, overlayView stays set, because the assignment below
            // sits inside the try.
            if (overlayView != null) {
                windowManager?.removeViewImmediate(overlayView!!)
            }
            overlayView = null
        } catch (e: Exception) {
            // ignore
        }
    }
}
