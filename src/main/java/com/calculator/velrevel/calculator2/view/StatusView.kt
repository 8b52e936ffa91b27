/*
 * Measures to the status bar height with an EXACTLY spec, whatever the parent offers, while the
 * width follows the parent's spec as usual.
 */
package com.calculator.velrevel.calculator2.view

import galbetor.AppUtils2
import android.content.Context
import android.util.AttributeSet
import android.view.View

class StatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AppUtils2.getStatusBarHeight(context), MeasureSpec.EXACTLY))
    }
}
