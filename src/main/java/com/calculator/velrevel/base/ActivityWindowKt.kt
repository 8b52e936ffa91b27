/*
 * Activity extensions that toggle full-screen immersive layout, which extends into display
 * cutouts, and keep an isFromBackground flag in the activity's intent extras, which the getter and
 * setter share.
 */
package com.calculator.velrevel.base

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import android.view.View
import android.view.WindowManager

fun Activity.enterImmersiveMode() {
    enableShortEdgesCutout()
    // Layout flags let content draw under the hidden bars, and sticky immersive re-hides bars
    // after a swipe reveals them.
    window.decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or  View.SYSTEM_UI_FLAG_FULLSCREEN
                    or  View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

}

fun Activity.exitImmersiveMode() {
    // Clearing to 0 removes every flag, including any set elsewhere on this decor view.
    window.decorView.systemUiVisibility = 0
}


fun Activity.enableShortEdgesCutout() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val lp = window.attributes
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        // The attributes must be reassigned for the cutout mode to take effect.
        window.attributes = lp
    }
}

fun Activity.isFromBackground() : Boolean =
    intent?.getBooleanExtra("isFromBackground", false) ?: false

fun Activity.setFromBackground(isFromBackground : Boolean) {
    intent?.putExtra("isFromBackground", isFromBackground)
}

fun Activity.isPortraitOrientation() : Boolean{
    // Checks only the requested orientation, not the actual rotation.
    return  requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}
