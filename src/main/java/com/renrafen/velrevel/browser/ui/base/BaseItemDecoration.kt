/*
 * Shared drawing setup for RecyclerView item decorations. Paints, text style and dp-based sizes
 * are built once from the context at construction, so subclasses can draw titles, dividers and
 * backgrounds without allocating during draw passes. Each size is converted to pixels when the
 * object is created.
 */
package com.renrafen.velrevel.browser.ui.base

import galbetor.DimenUtils
import android.content.Context
import android.graphics.Paint
import android.text.TextPaint
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.renrafen.velrevel.browser.R

abstract class BaseItemDecoration<T: RecyclerView.Adapter<*>>(protected val mContext: Context) :
    RecyclerView.ItemDecoration() {
    /**
     * Pixel offsets, 30dp horizontal and 10dp vertical, computed once.
     */
    protected val leftPadding = DimenUtils.dpToPxInt(30)
    protected val topPadding = DimenUtils.dpToPxInt(10)
    protected val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = DimenUtils.spToPx(14f)
        // Colours and the font are resolved without a theme, so theme attributes do not affect
        // them.
        color = ResourcesCompat.getColor(mContext.resources, R.color.black_70, null)
        typeface = ResourcesCompat.getFont(mContext, R.font.roboto_regular)
    }

    // Where group titles start (x), 20dp; the divider under a row is 1dp.
    protected val radius = DimenUtils.dpToPx(20f)
    /**
     * Both divider sizes are 1dp, matching the 1dp stroke of dividerPaint.
     */
    protected val dividerHeight = DimenUtils.dpToPxInt(1)
    protected val dividerWidth = DimenUtils.dpToPxInt(1)

    protected val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResourcesCompat.getColor(mContext.resources, R.color.black_5, null)
        style = Paint.Style.FILL
        // The stroke width counts for drawLine calls; with FILL style, a drawRect ignores it.
        strokeWidth = DimenUtils.dpToPx(1f)
    }

    protected val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResourcesCompat.getColor(mContext.resources, R.color.c_F8F8F8, null)
        style = Paint.Style.FILL
    }

   /**
    * A fixed 62dp row height by default, not measured from the views; subclasses override it for
    * other row sizes.
    */
   open fun getItemHeight(): Int = DimenUtils.dpToPxInt(62)

    protected val context: Context get() = mContext

}
