/*
 * Extensions for orientation checks, a from-background flag kept on the activity intent, and
 * switching full-screen immersive mode on and off with display-cutout handling.
 */
package galbetor

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import android.view.View
import android.view.WindowManager

/**
 * 判断是否 Portrait 模式。
 */
fun Activity.isPortrait(): Boolean =
    requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

fun Activity.isFromBackground(): Boolean {
    // A missing extra and a null intent both read as false.
    return intent?.getBooleanExtra("isFromBackground", false) ?: false
}

fun Activity.setFromBackground(fromBackground: Boolean) {
    intent?.putExtra("isFromBackground", fromBackground)
}

fun Activity.exitImmersiveMode() {
    // Setting 0 clears every system UI flag, not only those set by enterImmersiveMode, so both
    // bars return.
    window.decorView.systemUiVisibility = 0
}

fun Activity.applyCutoutMode() {
    // Cutout modes exist only from API 28. The attributes are assigned back so the window applies
    // the changed mode.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val attr = window.attributes
        DisplayCutoutUtils.setCutoutMode(
            attr,
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        )
        window.attributes = attr
    }
}

fun Activity.enterImmersiveMode() {
    // The cutout mode is applied first, so content can extend into the short-edge cutout once the
    // layout flags make the window full-screen.
    applyCutoutMode()
    window.decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
}
