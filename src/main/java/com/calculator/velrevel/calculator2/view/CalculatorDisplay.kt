package com.calculator.velrevel.calculator2.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.calculator.velrevel.R

/**
 * The calculator's display: formula, result and the toolbar. The degree/radian label is the part
 * that shows and hides with the mode toolbar.
 */
class CalculatorDisplay @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    private fun modeLabel(): View? = findViewById(R.id.mode)

    /** Shows the mode label; with autoHide it goes away again after a few seconds. */
    fun showToolbar(autoHide: Boolean) {
        val label = modeLabel() ?: return
        label.visibility = View.VISIBLE
        if (autoHide) {
            removeCallbacks(hideRunnable)
            postDelayed(hideRunnable, 3000L)
        }
    }

    fun clearState() {
        removeCallbacks(hideRunnable)
        modeLabel()?.visibility = View.INVISIBLE
    }

    fun isToolbarVisible(): Boolean = modeLabel()?.visibility == View.VISIBLE

    private val hideRunnable = Runnable { modeLabel()?.visibility = View.INVISIBLE }
}
