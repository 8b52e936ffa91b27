/*
 * Draws a round progress indicator: a yellow disc, with a background-coloured shape inside it that
 * shrinks as progress grows, like a moon phase. setProgress stores the amount as a magnitude and
 * takes its sign as the direction, then asks for a redraw. draw works out both radii from the
 * current bounds on every frame and builds the inner shape from two half-ellipse arcs. setAlpha
 * scales the alpha of each colour at draw time.
 */
package galbetor

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import info.garlalix.weather.R
import kotlin.math.abs

class CircleProgressDrawable(private val hostView: View, private val backgroundColor: Int) :
    Drawable() {
    private val density: Float = hostView.resources.displayMetrics.density

    private val padding = 2f * density
    private var outerRadius = 2f * density
    private var track_radius = 2f * density
    private var radius = 0f

    private var progress = 0f
    private var bounds = Rect()
    private val paint: Paint = Paint()
    private var drawAlpha = 255

    private var path = Path()
    private val rectF = RectF()
    private val rectF1 = RectF()

    private var clockwise = true

    init {
        // Switches the host view to a software layer as soon as the drawable is built, which
        // affects all drawing of that view.
        hostView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        initPaint()
    }

    private fun initPaint() {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 0 * density
    }

    /**
     * A negative value sets the opposite direction, so -0.3 stores 0.3 with clockwise false.
     */
    fun setProgress(progress: Float) {
        clockwise = progress >= 0
        this.progress = abs(progress)
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        // bounds is a copy of the size with its origin at zero, so all centres below are taken
        // from it after the translate.
        bounds.left = 0
        bounds.top = 0
        bounds.right = getBounds().width()
        bounds.bottom = getBounds().height()
        // The canvas is moved to the drawable bounds' top-left corner, where the centres are taken.
        val saveCount = canvas.save()
        canvas.translate(getBounds().left.toFloat(), getBounds().top.toFloat())


        // Restores the fill style and stroke width that the partial branch changes, so each frame
        // starts from the same paint state.
        initPaint()

        val minDraw = minOf(bounds.height(), bounds.width())
        // The inner radius leaves a yellow ring track_radius wide; for 48x40 px at density 2,
        // padding is 4, outerRadius (40-8)/2 = 16, radius 12.
        outerRadius = (1f * minDraw - padding * 2) / 2f
        radius = outerRadius - track_radius

        paint.color = ContextCompat.getColor(hostView.context, R.color._yellow_ffe44e)
        // Setting paint.color also resets its alpha, so the scaling must follow each colour
        // change; drawAlpha 128 on an opaque colour gives 255*128/255 = 128.
        paint.alpha = paint.alpha * drawAlpha / 255
        canvas.drawCircle(
            bounds.width() / 2f,
            bounds.height() / 2f,
            outerRadius,
            paint
        )



        // At zero progress the whole inner disc is background, leaving only the yellow ring.
        if (progress <= 0f) {
            paint.color = ContextCompat.getColor(hostView.context, backgroundColor)
            paint.alpha = paint.alpha * drawAlpha / 255
            canvas.drawCircle(
                bounds.width() / 2f,
                bounds.height() / 2f,
                radius,
                paint
            )
            canvas.restoreToCount(saveCount)
            return
        }

        // Above 0.95 clockwise draws nothing more (all yellow), while counter-clockwise fills the
        // inner disc with the background.
        if (progress > 0.95f) {
            if (!clockwise) {
                paint.color = ContextCompat.getColor(hostView.context, backgroundColor)
                paint.alpha = paint.alpha * drawAlpha / 255
                canvas.drawCircle(
                    bounds.width() / 2f,
                    bounds.height() / 2f,
                    radius,
                    paint
                )
            }
        } else {
            paint.color = ContextCompat.getColor(hostView.context, backgroundColor)
            paint.alpha = paint.alpha * drawAlpha / 255
            paint.style = Paint.Style.FILL
            paint.strokeWidth = 2 * density
            path.reset()
            // The path starts at the top of the inner circle, and its first arc traces a full half
            // of it to the bottom.
            path.moveTo(
                bounds.width() / 2f,
                bounds.height() / 2f - radius
            )

            // 左圆矩形
            rectF.left = bounds.width() / 2f - radius
            rectF.top = bounds.height() / 2f - radius
            rectF.right = bounds.width() / 2f + radius
            rectF.bottom = bounds.height() / 2f + radius

            if (clockwise) {
                path.arcTo(rectF, -90f, -180f)
            } else {
                path.arcTo(rectF, -90f, 180f)
            }

            // Near the half mark the second arc would be flat, so the diameter closes the path
            // into a half disc.
            if (progress in 0.48f..0.52f) {
                path.close()
            } else {
                // 右圆矩形
                rectF1.left =
                    bounds.width() / 2f - (abs(progress - 0.5f) / 0.5f).toFloat() * radius
                rectF1.top = bounds.height() / 2f - radius
                rectF1.right =
                    bounds.width() / 2f + (abs(progress - 0.5f) / 0.5f).toFloat() * radius
                rectF1.bottom = bounds.height() / 2f + radius

                // Past the half mark the second arc bows back into the first half, leaving a
                // crescent; below it the arc bows outward and covers more than half.
                if (progress > 0.52f) {
                    if (clockwise) {
                        path.arcTo(rectF1, 90f, 180f)
                    } else {
                        path.arcTo(rectF1, 90f, -180f)
                    }
                } else {
                    if (clockwise) {
                        path.arcTo(rectF1, 90f, -180f)
                    } else {
                        path.arcTo(rectF1, 90f, 180f)
                    }
                }
            }


            canvas.drawPath(path, paint)
        }
        canvas.restoreToCount(saveCount)
    }


    /**
     * The value is kept rather than set on the paint, because draw resets each colour and applies
     * it there.
     */
    override fun setAlpha(alpha: Int) {
        drawAlpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
