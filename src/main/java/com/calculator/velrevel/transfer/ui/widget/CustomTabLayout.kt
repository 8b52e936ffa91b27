/*
 * TabLayout that can switch clicking on or off for every existing tab view, used to lock tab
 * switching.
 */
package com.calculator.velrevel.transfer.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.google.android.material.tabs.TabLayout

class CustomTabLayout(context: Context, attrs: AttributeSet?) :
    TabLayout(context, attrs) {

    // The first child is the strip holding the tab views
    fun setClickEnable(isEnable: Boolean) {
        // Throws if the first child is not a LinearLayout.
        val tabStrip = getChildAt(0) as LinearLayout
        for (i in 0 until tabStrip.childCount) {
            // Tabs added after this call keep their own clickable state.
            tabStrip.getChildAt(i).isClickable = isEnable
        }
    }
}
