package com.calculator.hideu.hideapps.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Vertical index bar beside the app list: draws the index letters evenly from top to bottom and
 * reports the letter under the finger while it is pressed or dragged.
 */
class WaveSideBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    fun interface OnSelectIndexItemListener {
        fun onSelectIndexItem(index: String)
    }

    private var indexItems: Array<out String> = emptyArray()
    private var listener: OnSelectIndexItemListener? = null
    private var currentIndex = -1

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = 11f * resources.displayMetrics.scaledDensity
    }

    fun setIndexItems(vararg items: String) {
        indexItems = items
        currentIndex = -1
        invalidate()
    }

    fun setOnSelectIndexItemListener(listener: OnSelectIndexItemListener?) {
        this.listener = listener
    }

    private fun itemHeight(): Float =
        if (indexItems.isEmpty()) 0f else (height - paddingTop - paddingBottom).toFloat() / indexItems.size

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = itemHeight()
        val x = width / 2f
        indexItems.forEachIndexed { i, item ->
            val y = paddingTop + h * i + h / 2 - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(item, x, y, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (indexItems.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val h = itemHeight()
                if (h <= 0f) return true
                val index = ((event.y - paddingTop) / h).toInt().coerceIn(0, indexItems.size - 1)
                // Only a change of letter is reported, so a drag within one letter calls back once.
                if (index != currentIndex) {
                    currentIndex = index
                    listener?.onSelectIndexItem(indexItems[index])
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                currentIndex = -1
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
