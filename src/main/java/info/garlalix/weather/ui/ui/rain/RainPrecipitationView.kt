/*
 * Draws a rain chart: three guide lines for the heavy, moderate and light bands plus an axis, 26
 * hour ticks, band labels, and one gradient bar per forecast hour. onMeasure must run before
 * drawing, because it sets the width, the column spacing and the minimum bar height that drawChart
 * and barHeight read. setHourlyForecast stores the list and invalidates the view, which triggers
 * onDraw. Time labels appear every fourth hour, counted from the hour formatted as "now".
 */
package info.garlalix.weather.ui.ui.rain

import galbetor.WeatherFormatter
import galbetor.dpToPx
import galbetor.dpToPxInt
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import info.garlalix.weather.R
import info.garlalix.weather.remote.model.HourlyForecast
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.sqrt

class RainPrecipitationView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : View(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var viewWidth: Int = 0
    private var columnSpacing = 0F
    private var minBarHeight = 0
    private val paint = Paint()

    /**
     * Default peak used as the chart's maximum when no forecast exceeds it.
     */
    private val initialPeak: Double = 17.5

    /**
     * While this list is empty, only the grid, ticks and labels are drawn.
     */
    private var forecasts = emptyList<HourlyForecast>()

    /**
     * A single top-to-bottom gradient between two color resources, reused for every bar by
     * resetting its bounds before each draw.
     */
    private val mDrawable: GradientDrawable by lazy {
        GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                ContextCompat.getColor(context, R.color._blue_9DE8FF),
                ContextCompat.getColor(context, R.color._blue_509EE8)
            )
        ).apply {
            setShape(GradientDrawable.RECTANGLE)
            gradientRadius = (120 * sqrt(2.0)).toFloat()
            isFilterBitmap = true
        }
    }

    private fun drawChart(canvas: Canvas) {
        paint.apply {
            isAntiAlias = true
            isFilterBitmap = true
            strokeWidth = 1f.dpToPx()
            color = ContextCompat.getColor(context, R.color.white_10)
        }
        // draw lines
        canvas.drawLines(
            floatArrayOf(
                // Heavy rain level
                47f.dpToPx(), 0.5f.dpToPx(),
                viewWidth - 21f.dpToPx(), 0.5f.dpToPx(),
                // Moderate rain level
                47f.dpToPx(), 31.5f.dpToPx(),
                viewWidth - 21f.dpToPx(), 31.5f.dpToPx(),
                // Lightweight rain level
                47f.dpToPx(), 63.5f.dpToPx(),
                viewWidth - 21f.dpToPx(), 63.5f.dpToPx(),
                // Axis
                47f.dpToPx(), 95.5f.dpToPx(),
                viewWidth - 21f.dpToPx(), 95.5f.dpToPx(),
            ),
            paint
        )
        // draw tick marks, one per hour column
        var lines = floatArrayOf()
        // Tick x is 47dp + columnSpacing * hour. Each tick appends four floats (x0, y0, x1, y1),
        // so tick i starts at lines[4 * i], and later code reuses these for bar positions.
        for (hour in 0..25) {
            lines = lines.plus(
                floatArrayOf(
                    // Start point of tick
                    47.dpToPxInt() + columnSpacing * hour,
                    104f.dpToPx(),
                    // End point of tick
                    47.dpToPxInt() + columnSpacing * hour,
                    110f.dpToPx()
                )
            )
        }
        paint.color = ContextCompat.getColor(context, R.color.white_30)
        canvas.drawLines(
            lines, paint
        )

        // draw text
        paint.color = ContextCompat.getColor(context, R.color.white)
        paint.textSize = 10f.dpToPx()
        val rect = Rect()
        // The height of "0" offsets each band label so it sits below its guide line.
        paint.getTextBounds("0", 0, 1, rect)
        val charHeight = rect.height()
        canvas.drawText(context.getString(R.string._heavy), 14f.dpToPx(), 11f.dpToPx() + charHeight, paint)
        canvas.drawText(context.getString(R.string._mod), 14f.dpToPx(), 42f.dpToPx() + charHeight, paint)
        canvas.drawText(context.getString(R.string._light), 14f.dpToPx(), 74f.dpToPx() + charHeight, paint)

        // draw bars
        var maxPrecipitation = initialPeak
        // Stays 0 when no hour formats as "now", so labels then count from the first hour.
        var nowIndex = 0
        for ((index, hourForecast) in forecasts.withIndex()) {
            if (WeatherFormatter.formatObservationTime(hourForecast, context) == context.getString(R.string._now)) {
                nowIndex = index
            }
            // The chart's maximum starts at initialPeak and only grows, so it is at least 17.5.
            if ((hourForecast.precipitation ?: 0.0) > maxPrecipitation) {
                maxPrecipitation = hourForecast.precipitation ?: 0.0
            }
        }

        // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners: only the top is rounded.
        mDrawable.cornerRadii = floatArrayOf(50F, 50F, 50F, 50F, 0F, 0F, 0F, 0F)
        for ((index, hourForecast) in forecasts.withIndex()) {
            // Both branches equal index * 4, which is where tick number index starts in lines.
            val lineIndex = if (index == 0) {
                0
            } else {
                index * 4
            }
            mDrawable.apply {
                // The bar spans 20% to 80% of its column, shifted 0.5dp right, and rises from the
                // axis at 95.5dp.
                setBounds(
                    lines[lineIndex].toInt() + 0.5f.dpToPx().toInt() + (columnSpacing * 0.2).toInt(),
                    95.5f.dpToPx().toInt() - barHeight(hourForecast.precipitation ?: 0.0, maxPrecipitation),
                    lines[lineIndex].toInt() + 0.5f.dpToPx().toInt() + (columnSpacing * 0.8).toInt(),
                    95.5f.dpToPx().toInt()
                )
            }
            mDrawable.draw(canvas)
            // bottom time label & tick
            if ((index - nowIndex).absoluteValue % 4 != 0) continue

            // This is reached only when the distance from nowIndex is a multiple of 4. For
            // example, nowIndex 2 labels indexes 2, 6 and 10. The label is centered on the tick,
            // and the tick is redrawn in the current white paint over the dimmer one.
            val time = WeatherFormatter.formatObservationTime(hourForecast, context)
            paint.getTextBounds(time, 0, time.length, rect)
            val textWidth = rect.width()
            canvas.drawText(time, lines[lineIndex] - textWidth / 2, 116f.dpToPx() + rect.height(), paint)
            canvas.drawLine(
                lines[lineIndex], lines[lineIndex + 1],
                lines[lineIndex + 2], lines[lineIndex + 3],
                paint
            )
        }
    }

    /**
     * Uses a piecewise scale whose bands match the guide lines: 0–2.5 maps to 0–32dp, 2.5–7.5 to
     * 32–64dp, and anything above to 64–93dp relative to the peak. For example, 5.0 gives 32 + 32
     * * 2.5 / 5 = 48dp. With peak 17.5, 12.5 gives 64 + 29 * 5 / 10 = 78.5dp. In the last branch
     * precipitation exceeds 7.5, so the divisor is positive.
     */
    private fun barHeight(precipitation: Double, peak: Double): Int {
        if (precipitation <= 0.0) return 0
        val barHeight = when (precipitation) {
            // firstSection
            in 0.0..2.5 -> {
                32.dpToPxInt() * precipitation / 2.5
            }
            // secondSection
            in 2.5..7.5 -> {
                32.dpToPxInt() + 32.dpToPxInt() * (precipitation - 2.5) / 5.0
            }
            else -> {
                64.dpToPxInt() + 29.dpToPxInt() * (precipitation - 7.5) / (max(peak, precipitation) - 7.5)
            }
        }
        return when {
            // Any positive amount gets at least minBarHeight, so tiny amounts stay visible.
            barHeight < minBarHeight -> minBarHeight.toDouble()
            else -> barHeight
        }.toInt()
    }

    override fun onDraw(canvas: Canvas) {
        drawChart(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        // The 47dp left and 21dp right margins total 68dp, split into 25 gaps between the 26
        // ticks. For example, a 343dp width gives 275 / 25 = 11dp per column.
        columnSpacing = (viewWidth - 68.dpToPxInt()).toFloat() / 25.0f
        // The minimum bar height is 30% of a column, for example 3.3dp truncated to whole pixels.
        minBarHeight = (columnSpacing * 0.3).toInt()
    }

    /**
     * Replaces the data wholesale, and the next onDraw recomputes the peak and the "now" position.
     */
    fun setHourlyForecast(hourForecasts: List<HourlyForecast>) {
        forecasts = hourForecasts
        invalidate()
    }
}
