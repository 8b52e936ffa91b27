/*
 * Draws section headers and dividers for a RecyclerView whose adapter is an AppLockerAdapter,
 * grouping consecutive rows by adapter.getItemType. getItemOffsets reserves room above the first
 * row of each group and a thin gap below every row. onDrawOver paints each header band and title
 * into that room, and draws a divider under every row that is not the last of its group. Titles
 * are looked up by item type, and only types 1, 2 and 3 have one. With any other adapter class,
 * headers and dividers are skipped, though the bottom gap still applies.
 */
package com.calculator.velrevel.applocker.view

import galbetor.DisplayUtil
import galbetor.Logger3
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.SparseArray
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.R
import com.calculator.velrevel.applocker.adapter.AppLockerAdapter

class ItemDecorationView(private val context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Keyed by the item type that getItemType returns, and filled in init.
     */
    private val titles = SparseArray<String>()
    private val sectionHeight = DisplayUtil.dpToPxInt(36)
    private val dividerHeight = DisplayUtil.dpToPx(0.5f).toInt()
    /**
     * Rewritten on each title draw, so it only holds the last computed x.
     */
    private var textX = DisplayUtil.dpToPx(18f)

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.base_bg)
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = DisplayUtil.spToPx(12f)
        letterSpacing = 0.02f
        typeface = ResourcesCompat.getFont(context, com.renrafen.velrevel.base.model.R.font.roboto_regular)
        color = ContextCompat.getColor(context, R.color.white_50)
    }

    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.white_20)
    }

    init {
        // 初始化文本
        titles.put(1, context.resources.getString(R.string.locked_apps))
        titles.put(2, context.resources.getString(R.string.recommend_to_lock))
        titles.put(3, context.resources.getString(R.string.installed_apps))
    }

    /**
     * 判断是否为分组的第一个项
     */
    private fun isFirstInSection(position: Int, adapter: AppLockerAdapter): Boolean {
        // Position 0 starts a section. NO_POSITION (-1) also returns true here, so callers must
        // check the index themselves.
        if (position <= 0) return true
        val currentType = adapter.getItemType(position)
        val previousType = adapter.getItemType(position - 1)
        return currentType != previousType
    }

    /**
     * 判断是否为分组的最后一个项
     */
    private fun isLastInSection(position: Int, adapter: AppLockerAdapter): Boolean {
        // The final adapter row always ends its section, so no divider is drawn under it.
        if (position >= adapter.itemCount - 1) return true
        val currentType = adapter.getItemType(position)
        val nextType = adapter.getItemType(position + 1)
        return currentType != nextType
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // This can be NO_POSITION while a view is being removed. Such a view gets no top offset,
        // because neither branch below matches.
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter

        // 确保是AppLockerAdapter类型
        if (adapter is AppLockerAdapter && isFirstInSection(position, adapter)) {
            // The first row gets one header height, and later sections get 1.5 times that, with
            // the extra half separating them from the previous group. With 36dp headers, that is
            // 36dp versus 54dp.
            if (position == 0) {
                outRect.top = sectionHeight
            } else if (position > 0) {
                outRect.top = (sectionHeight * 1.5f).toInt() // 其他分组需要分组标题高度
            }
        }

        // 每个项底部都需要偏移
        outRect.bottom = dividerHeight
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val childCount = parent.childCount
        val adapter = parent.adapter
        val fontMetrics = textPaint.fontMetrics

        // 计算文本高度
        val textHeight = fontMetrics.bottom - fontMetrics.top

        for (i in 0 until childCount) {
            val childView = parent.getChildAt(i) ?: continue
            val position = parent.getChildAdapterPosition(childView)
            // Views being removed or animated have no adapter position and are skipped.
            if (position < 0) continue

            // 确保adapter是AppLockerAdapter类型
            if (adapter is AppLockerAdapter && isFirstInSection(position, adapter)) {
                // 绘制分组标题
                val viewType = adapter.getItemType(position)
                // The !! requires getItemType to return a key put in init (1, 2 or 3) for each
                // first row, since any other type throws here.
                val title = titles[viewType]!!
                // The baseline sits in the band ending at childView.top: the band's top, plus two
                // thirds of the spare height, minus fontMetrics.top (negative) to move from the
                // text top to the baseline. Example: top 500, header 108px, text height 42 and
                // fontMetrics.top −38 give 500 − 108 + 44 + 38 = 474.
                if (title.isNotEmpty()) {

                    // 计算标题文本位置
                    val textY = childView.top - sectionHeight + (sectionHeight - textHeight) * 2 / 3 - fontMetrics.top
                    // For every visible child but the first, the upper part of the 1.5x offset,
                    // from 1.5 to 1.1 header heights above the row, is painted with the
                    // transparent color.
                    if (i > 0){
                        backgroundPaint.color = ContextCompat.getColor(context, android.R.color.transparent)
                        c.drawRect(
                            0f,
                            childView.top - sectionHeight * 1.5f*1f,
                            parent.width.toFloat(),
                            childView.top - sectionHeight * 1.1f*1f,
                            backgroundPaint
                        )
                    }
                    // The color is reset here because the branch above may have left it
                    // transparent. This band covers 1.1 header heights above the row.
                    backgroundPaint.color = ContextCompat.getColor(context, R.color.base_theme)
                    // 绘制分组标题背景
                    c.drawRect(
                        0f,
                        childView.top - sectionHeight*1.1f*1f,
                        parent.width.toFloat(),
                        childView.top*1f,
                        backgroundPaint
                    )

                    // In RTL the title is right-aligned with an 18dp margin, by subtracting its
                    // measured width from the parent width.
                    if (Logger3.isRtlSupported()){
                        val measureText = textPaint.measureText(title)
                        textX = parent.width - measureText - DisplayUtil.dpToPx(18f)
                    }else{
                        textX = DisplayUtil.dpToPx(18f)
                    }

                    // 绘制分组标题文字
                    c.drawText(title, textX, textY, textPaint)
                }
            }

            // 只在非分组最后一个项下方绘制分割线
            if (adapter is AppLockerAdapter && !isLastInSection(position, adapter)) {
                // A full-width line marks the row bottom. A 2dp base_theme rect then covers its
                // first 64dp on the start side (the right edge under RTL), so the divider appears
                // inset from the start.
                val childBottom = childView.bottom
                // Set on every pass because the same paint is switched to base_theme for the rect
                // that follows.
                dividerPaint.color = ContextCompat.getColor(context, R.color.white_20)
                c.drawLine(0f, childBottom*1f, parent.width.toFloat(),  childBottom*1f, dividerPaint)
                dividerPaint.color = ContextCompat.getColor(context, R.color.base_theme)
                c.drawRect(if (Logger3.isRtlSupported()) parent.width - DisplayUtil.dpToPx(64f) else  0F,  childBottom*1f-DisplayUtil.dpToPx(1f),  if (Logger3.isRtlSupported()) parent.width.toFloat() else DisplayUtil.dpToPx(64f), childBottom*1f+DisplayUtil.dpToPx(
                    1f), dividerPaint)
            }
        }
    }
}
