/*
 * A blank view whose measured height always equals the status bar height, whatever height its
 * parent offers.
 */
package com.renrafen.velrevel.base.model.widget

import galbetor.getStatusBarHeight
import android.content.Context
import android.util.AttributeSet
import android.view.View

class StatusBarPlaceHolderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width keeps the parent's spec; only the height is replaced with an exact value.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getStatusBarHeight(context), MeasureSpec.EXACTLY))
    }
}
