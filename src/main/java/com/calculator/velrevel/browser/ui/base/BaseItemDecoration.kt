/*
 * Base RecyclerView item decoration that reads margins, sizes and colors from resources once, in
 * its constructor. It exposes them, along with ready-made paints, to subclasses that do the
 * drawing. textPaint is for labels: 14sp converted to pixels, the white_70 color and the
 * roboto_regular font. fillPaint draws dividers in white_10, and backgroundPaint fills areas in
 * black_313743. The type parameter T only limits which adapter a subclass works with; nothing here
 * uses it.
 */
package com.calculator.velrevel.browser.ui.base

import galbetor.DisplayUtil
import android.content.Context
import android.graphics.Paint
import android.text.TextPaint
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.renrafen.velrevel.base.model.R.dimen
import com.renrafen.velrevel.base.model.R.font
import com.calculator.velrevel.R.color

/**
 * 基础RV 分割线
 */

abstract class BaseItemDecoration<T : RecyclerView.Adapter<out RecyclerView.ViewHolder>?>(mContext: Context) :
    RecyclerView.ItemDecoration() {

    protected val context: Context
    protected val topMargin: Int
    protected val sideMargin: Int
    open val itemHeight: Int
        get() = context.resources.getDimensionPixelSize(dimen.lib_percent_62dp)
    protected val textPaint: TextPaint
    protected val textPadding: Float
    protected val dividerHeight: Int
    protected val fillPaint: Paint
    protected val backgroundPaint: Paint

    init {
        context = mContext
        sideMargin = mContext.resources.getDimensionPixelSize(dimen.lib_percent_30dp)
        topMargin = mContext.resources.getDimensionPixelSize(dimen.lib_percent_10dp)
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        // getDimension keeps the fractional pixel value, while the Int fields use
        // getDimensionPixelSize, which rounds to whole pixels.
        textPadding = mContext.resources.getDimension(dimen.lib_percent_20dp)
        dividerHeight = mContext.resources.getDimensionPixelSize(dimen.lib_percent_1dp)

        textPaint.textSize = DisplayUtil.spToPx(14f)
        textPaint.color = ResourcesCompat.getColor(mContext.resources, color.white_70, null)
        textPaint.typeface = ResourcesCompat.getFont(mContext, font.roboto_regular)

        //画笔
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        fillPaint.color = ResourcesCompat.getColor(mContext.resources, color.white_10, null)
        fillPaint.style = Paint.Style.FILL
        fillPaint.strokeWidth = mContext.resources.getDimension(dimen.lib_percent_1dp)

        //背景画笔
        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        backgroundPaint.color = ResourcesCompat.getColor(mContext.resources, color.black_313743, null)
        backgroundPaint.style = Paint.Style.FILL
    }
}
