/*
 * Groups a nullable title, favicon and background bitmap into one value.
 */
package com.calculator.velrevel.browser.ui.navscreen

import android.graphics.Bitmap

/**
 * Generated equals compares the bitmaps by reference, not pixels.
 */
data class NavScreenBean(
    val title: String?,
    val favicon: Bitmap?,
    val screenBg: Bitmap?
)
