/*
 * A TextView that draws its text and its start-side compound drawable as one block centered
 * horizontally, instead of pinned to the start edge. Gravity is fixed to start and center-vertical
 * in init. onDraw measures icon plus padding plus text, then shifts the canvas by half of the
 * leftover width before the normal drawing runs.
 */
package com.calculator.velrevel.applocker.view

import galbetor.DisplayUtil
import galbetor.Logger3
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

class DrawableTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
    init {
        textDirection = TEXT_DIRECTION_LOCALE
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }

    /**
     * compoundDrawables is ordered left, top, right, bottom, so index 2 is used when
     * Logger3.isRtlSupported() is true and index 0 otherwise. With no drawable, only the trimmed
     * text width counts. Example: width 300, icon 24, padding 8 and text 100 give a total of 132
     * and a shift of (300 − 132) / 2 = 84.
     */
    override fun onDraw(canvas: Canvas) {
        // 获取图标宽度
        val iconWidth =
            if (Logger3.isRtlSupported()) compoundDrawables[2]?.intrinsicWidth else compoundDrawables[0]?.intrinsicWidth
        // 获取字符与图标间隔
        val spacing = compoundDrawablePadding
        // 获取文本宽度
        val textWidth = paint.measureText(text.toString().trim()).toInt()
        // 总宽度：图标宽度+间隔+文本宽度
        var totalWidth = (if (iconWidth != null) iconWidth + spacing else 0) + textWidth

        // 限制最大宽度：左右各留5dp边距，避免超出视图
        val maxTotalWidth = width - DisplayUtil.dpToPxInt(5) * 2
        // Capping at the width less 5dp per side keeps the shift at least 5dp, so long text is
        // still drawn from near the start edge rather than pushed past the end.
        if (totalWidth > maxTotalWidth) {
            totalWidth = maxTotalWidth
        }

        // 保存画布状态，准备平移
        canvas.save()
        // 计算平移距离：使整体内容水平居中
        if (Logger3.isRtlSupported()) {
            val translateX = (width - totalWidth).toFloat() / 2
            // Under RTL the start content sits at the right edge, so the same shift goes left.
            canvas.translate(-translateX, 0f)
        } else {
            val translateX = (width - totalWidth).toFloat() / 2
            canvas.translate(translateX, 0f)
        }
        // 执行默认绘制（文本+图标）
        super.onDraw(canvas)
        // Restores the untranslated canvas so that the shift does not affect later drawing.
        canvas.restore()
    }

}
