/*
 * Bundles an optional title, favicon and background bitmap into one immutable value.
 */
package com.renrafen.velrevel.browser.ui.navscreen

import android.graphics.Bitmap

data class NavScreenBean(
        val title:String?,
        val favicon:Bitmap?,
        val screenBg:Bitmap?
)
