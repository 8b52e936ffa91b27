/*
 * Draws a horizontal AQI scale from 0 to 500 with six coloured segments split at 50, 100, 150, 200
 * and 300, a ringed circular marker and numeric labels underneath. onMeasure fixes the height from
 * dp constants plus the text height and records the width. It then calls recomputeLayout, which
 * turns the dp constants and the width into pixel geometry for onDraw. setAqi places the marker
 * from viewWidth, so its result depends on having been measured first.
 */
package info.garlalix.weather.ui.ui.aqi

import galbetor.DimenUtils
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import info.garlalix.weather.R

class AqiRodView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    // 文字尺寸(dp)
    private val labelTextSize = 12.0f

    // 进度条高度(dp)
    private val barHeightDp = 4.0f

    // 画笔
    private val paint = Paint()

    // 像素密度比例
    private val density: Float

    // 色阶
    private val colors: MutableList<Int>

    // 最大值
    private val maxAqi = 500

    // 分区截止点x值集合
    private val stops: MutableList<Float>

    // 标签宽度集合
    private val labelWidths: MutableList<Float>

    // 分区标签
    private val thresholds = arrayOf(50, 100, 150, 200, 300)

    // 滑块心尺寸(dp)
    private val paddingDp = 4.5f

    // 滑块顶部空间(dp)
    private val markerDp = 3.0f

    // 滑块底部空间(dp)
    private val marginDp = 4.0f
    private var aqi = 0

    // 进度条顶部y值
    private var barTop = 0f

    // 进度条高度
    private var barHeight = 0f

    // 滑块半径
    private var markerRadius = 0f

    // 滑块中线x值
    private var markerX = 0f

    // 滑块y值
    private var markerY = 0f

    // 进度条圆角半径
    private var capRadius = 0f

    // 组件绘制宽度
    private var viewWidth = 0f

    // 文字区域的y值
    private var labelY = 0f

    // 文字高度
    private var textHeight = 0f

    fun setAqi(aqi: Int) {
        this.aqi = aqi
        // Linear scale: with viewWidth 1000px, aqi 120 gives 1000 / 500 * 120 = 240px. Values past
        // either end, such as -999 or 600, are clamped so the marker centre stays at least the
        // marker radius plus DimenUtils.dpToPxInt(2) from each edge.
        markerX = viewWidth / maxAqi * aqi
        if (markerX < paddingDp * density + DimenUtils.dpToPxInt(2)) {
            markerX = paddingDp * density + DimenUtils.dpToPxInt(2)
        } else if (markerX > viewWidth - paddingDp * density - DimenUtils.dpToPxInt(2)) {
            markerX = viewWidth - paddingDp * density - DimenUtils.dpToPxInt(2)
        }
        invalidate()
    }

    // 获取文字高度
    private fun measureTextHeight(): Int {
        // Stores textHeight as a side effect, and onDraw uses it for the label baseline; the
        // bounds of "0" stand for the height of every label.
        configurePaint()
        val rect = Rect()
        paint.getTextBounds("0", 0, 1, rect)
        textHeight = rect.height().toFloat()
        return rect.height()
    }

    private fun measureTextWidth(text: String): Float {
        // configurePaint is reapplied because onDraw calls paint.reset(), which clears the text
        // size these measurements depend on.
        configurePaint()
        val rect = Rect()
        paint.getTextBounds(text, 0, text.length, rect)
        return rect.width().toFloat()
    }

    private fun recomputeLayout() {
        // Centres the bar on the marker: with density 2, markerY is (3 + 4.5) * 2 = 15px and
        // barTop is (3 + 4.5 - 2) * 2 = 11px, so the bar spans 11–19px.
        barTop = (markerDp + paddingDp - barHeightDp / 2.0f) * density
        stops.clear()
        labelWidths.clear()
        for (prop in thresholds) {
            // With viewWidth 1000px the stops are 100, 200, 300, 400 and 600px; there is one stop
            // fewer than there are colours.
            stops.add(viewWidth / maxAqi * prop)
            labelWidths.add(measureTextWidth(prop.toString()))
        }
        markerRadius = (paddingDp * density)
        barHeight = barHeightDp * density
        markerY = (markerDp + paddingDp) * density
        capRadius = barHeight / 2
        // Gives the marker a left-edge default only when setAqi has not yet set a position.
        if (markerX == 0f) {
            markerX = paddingDp * density + DimenUtils.dpToPxInt(2)
        }
        // Labels start below the marker and the margin: (3 + 4 + 9) dp, which is 16dp from the
        // top.
        labelY = (markerDp + marginDp + 2 * paddingDp) * density
    }

    private fun configurePaint() {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.textSize = labelTextSize * density
    }

    override fun onDraw(canvas: Canvas) {
        // paint.reset() below clears the flags set by configurePaint, so anti-aliasing for every
        // shape and label comes from this canvas filter.
        canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        paint.reset()
        // Segment i runs from stops[i-1] to stops[i]; the first starts after a left cap and the
        // last ends before a right cap. Each cap is a circle whose radius is half the bar height,
        // which rounds the bar ends.
        for ((i, color) in colors.withIndex()) {
            // Set color
            paint.color = color

            // Draw segment, with rounded caps at both ends of the bar
            if (i == 0) {
                canvas.drawCircle(capRadius, barTop + capRadius, capRadius, paint)
                canvas.drawRect(capRadius, barTop, stops[i], barTop + barHeight, paint)
            } else if (i == colors.size - 1) {
                canvas.drawRect(stops[i - 1], barTop, viewWidth - capRadius, barTop + barHeight, paint)
                canvas.drawCircle(viewWidth - capRadius, barTop + capRadius, capRadius, paint)
            } else {
                canvas.drawRect(stops[i - 1], barTop, stops[i], barTop + barHeight, paint)
            }
        }
        // Draw marker
        // Outer circle
        paint.color = ContextCompat.getColor(context, R.color._blue_288DC6)
        // Drawn 2dp wider than the white circle that follows, leaving a coloured ring around it.
        canvas.drawCircle(markerX, markerY, markerRadius + 2 * density, paint)

        // Inner circle
        paint.color = Color.WHITE
        canvas.drawCircle(markerX, markerY, markerRadius, paint)

        // Draw label
        paint.color = ContextCompat.getColor(context, R.color.white_80)
        // Set again because reset() above cleared the text size.
        paint.textSize = labelTextSize * density
        // "0" is drawn left-aligned at x = 0, while each threshold label is centred on its stop by
        // subtracting half its measured width.
        canvas.drawText("0", 0f, labelY + textHeight, paint)
        for ((i: Int, label: Int) in thresholds.withIndex()) {
            canvas.drawText(
                "$label",
                stops[i] - labelWidths[i] / 2,
                labelY + textHeight,
                paint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height of the marker, the bar and the spacing
        var height = (2 * paddingDp + 2 * markerDp + marginDp + barHeightDp) * density
        // calculate the text height
        height += measureTextHeight().toFloat()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height.toInt())
        // 记录view宽度
        viewWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec).toFloat()
        recomputeLayout()
    }

    init {
        density = context.resources.displayMetrics.density
        // Six colours, one per segment, resolved once at construction; onDraw indexes stops by
        // these positions.
        colors = mutableListOf(
            ContextCompat.getColor(context, R.color._aqi_color_0),
            ContextCompat.getColor(context, R.color._aqi_color_1),
            ContextCompat.getColor(context, R.color._aqi_color_2),
            ContextCompat.getColor(context, R.color._aqi_color_3),
            ContextCompat.getColor(context, R.color._aqi_color_4),
            ContextCompat.getColor(context, R.color._aqi_color_5)
        )
        stops = mutableListOf()
        labelWidths = mutableListOf()
        // Prepares the paint so that measurements made before any draw use the right text size.
        configurePaint()
    }
}
