/*
 * Draws one cell of a temperature chart. It draws a faint vertical center line, line segments
 * joining the current value to the previous and next values, and a two-tone dot at the current
 * value. Values are mapped to y between padding at topValue and padding plus chartHeight at
 * bottomValue. Lines to neighbors end half a cell width beyond this cell's edges, which is the
 * center of a neighbor cell of equal width. Right-to-left layouts swap the sides. The shared paint
 * is reset with setupPaint before each drawing stage.
 */
package galbetor

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.renrafen.lib.config.GlobalConfig
import info.garlalix.weather.R

class TemperatureMarkerDrawable(private val parentView: View,
                                private val topValue: Int,
                                private val bottomValue: Int,
                                private val currentValue: Int,
                                private val prevValue: Int?,
                                private val nextValue: Int?
) : Drawable() {

    private fun isRtl(): Boolean {
        return parentView.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }
    private val paint = Paint()
    private var viewWidth: Float = 0f
    private var viewHeight: Float = 0f
    private var chartHeight: Float = 0f
    private var scale: Float = 0f

    private var strokeWidth = DimenUtils.dpToPx(1f)
    private var ringRadius: Float = DimenUtils.dpToPx(2.5f)
    private var padding: Float = DimenUtils.dpToPx(3.5f)
    init {
        paint.isAntiAlias = true
        setupPaint()
    }

    /**
     * Restores the faint translucent white stroke used for the center guide line.
     */
    private fun setupPaint() {
        paint.style = Paint.Style.STROKE
        paint.color = Color.parseColor("#20FFFFFF")
        paint.strokeWidth = strokeWidth
        paint.pathEffect = null

    }

    private val path = Path()

    override fun draw(canvas: Canvas) {
        setupPaint()
        // Sizes come from the canvas clip bounds, not from the drawable's own bounds.
        val bounds = canvas.clipBounds
        viewHeight = bounds.height().toFloat()
        chartHeight = viewHeight - 2*padding
        viewWidth = bounds.width().toFloat()
        // Pixels per degree; equal top and bottom values give 0. Example: chartHeight 80, top
        // 30, bottom 10 gives scale 4, so current 25 sits at 20 + padding.
        scale = if (topValue == bottomValue) 0f else (chartHeight) / (topValue - bottomValue)

        val x0 = viewWidth/2
        canvas.drawLine(x0, 0f, x0, viewHeight, paint)

        path.reset()
        // For example, with scale 4, padding 3.5 and topValue 30, a current value of 25 gives y =
        // 23.5.
        var yCurrent = scale * (topValue - currentValue) + padding
        if(prevValue == null){
            path.moveTo(viewWidth/2, yCurrent)
            if(nextValue != null) {
                val yNext = scale * (topValue - nextValue) + padding
                if (isRtl()) {
                    // The end y works out to yNext. The x of -viewWidth/2 is the center of the
                    // cell on the left; with a width of 40, that is x = -20.
                    path.lineTo(-viewWidth / 2, yCurrent - (yCurrent - yNext))
                } else {
                    path.lineTo(viewWidth + viewWidth / 2, yCurrent - (yCurrent - yNext))
                }
            } else {
                // With no neighbors, the path has zero length and only the dot shows.
                path.lineTo(viewWidth/2, yCurrent)
            }
        } else {
            val yPrev = scale * (topValue - prevValue) + padding
            if (isRtl()) {
                // The line starts at the previous cell's center at height yPrev. In right-to-left
                // layouts that cell is on the right, at 1.5 × viewWidth.
                path.moveTo(viewWidth + viewWidth / 2, yCurrent - (yCurrent - yPrev))
            } else {
                path.moveTo(-viewWidth / 2, yCurrent - (yCurrent - yPrev))
            }

            path.lineTo(viewWidth / 2, yCurrent)

            nextValue?.let {
                val yNext = scale * (topValue - it) + padding
                if (isRtl()) {
                    path.lineTo(-viewWidth / 2, yCurrent - (yCurrent - yNext))
                } else {
                    path.lineTo(viewWidth + viewWidth / 2, yCurrent - (yCurrent - yNext))
                }
            }?: path.lineTo(viewWidth/2,yCurrent)

        }

        paint.style = Paint.Style.STROKE
        paint.color = ContextCompat.getColor(GlobalConfig.getInstance().globalContext,R.color.white)
        paint.strokeWidth = strokeWidth
        // Rounds the joint at the current value with a radius of a quarter of the cell width.
        paint.pathEffect = CornerPathEffect(viewWidth/4)
        canvas.drawPath(path, paint)

        setupPaint()
        paint.style = Paint.Style.FILL
        paint.color = ContextCompat.getColor(GlobalConfig.getInstance().globalContext,R.color._blue_6BA4CD)
        // The blue fill uses the padding as its radius, and a smaller white dot of ringRadius is
        // drawn on top to form a ring.
        canvas.drawCircle(viewWidth/2,yCurrent,padding, paint)
        paint.color = Color.WHITE
        canvas.drawCircle(viewWidth/2,yCurrent,ringRadius, paint)
    }

    /**
     * Alpha and color filters are ignored, so the colors always stay as drawn.
     */
    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @Deprecated("Deprecated in Java", ReplaceWith("PixelFormat.TRANSLUCENT"))
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

}
