/*
 * Top bar container that ignores the parent's height constraint and measures itself to an exact
 * height: a fixed dimension resource, plus the status bar height while the padding flag is on. The
 * flag starts on, the width spec passes through unchanged, and toggling the flag triggers a fresh
 * measure.
 */
package com.calculator.velrevel.soldemex.view

import galbetor.AppUtils2
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.renrafen.velrevel.base.model.R

class TopBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var isStatusBarPadding = true

    /**
     * Requests a new layout so a change in status bar padding shows up in the height.
     */
    fun setStatusBarPadding(isStatusBarPadding: Boolean) {
        this.isStatusBarPadding = isStatusBarPadding
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The dimension is truncated to whole pixels, so 150.7px becomes 150; with a 63px status
        // bar the child spec is EXACTLY 213px, and with padding off it is 150px.
        val height = resources.getDimension(R.dimen.lib_percent_56dp).toInt()
        val statusBarHeight =
            if (isStatusBarPadding) AppUtils2.getStatusBarHeight(context) else 0
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(height + statusBarHeight, MeasureSpec.EXACTLY)
        )
    }

}
