/*
 * A NestedScrollView that forwards every scroll-position change to one optional listener; each
 * setScrollViewListener call replaces the earlier listener.
 */
package com.calculator.velrevel.views

import galbetor.Invokable
import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

class ObservableScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {
    private var scrollListener: Invokable? = null

    override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
        super.onScrollChanged(x, y, oldX, oldY)
        // The listener is called with no arguments and must read offsets itself.
        scrollListener?.invoke()
    }

    fun setScrollViewListener(listener: Invokable) {
        scrollListener = listener
    }
}
