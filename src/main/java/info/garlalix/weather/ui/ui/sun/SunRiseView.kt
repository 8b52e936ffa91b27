/*
 * Draws a dashed half-circle from sunrise on the left to sunset on the right, above a horizon
 * line. The elapsed part of the day is traced in the sun color, with a gradient fill beneath it
 * and a sun icon at the current point. onMeasure sizes the view from its width and calls
 * updateGeometry, which builds the fixed arc and horizon paths and the scaled icon. setSunTimes
 * only updates progress and invalidates, and onDraw rebuilds the progress and fill paths on every
 * frame. The icon bitmaps are recycled on detach and decoded again on reattach.
 */
package info.garlalix.weather.ui.ui.sun

import galbetor.DateUtils2
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import info.garlalix.weather.R
import info.garlalix.weather.remote.model.CurrentForecast
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class SunRiseView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    // view的宽度
    private var viewWidth = 0

    // 时间范围
    private var sunriseTime = 0L
    private var sunsetTime = 0L

    // 当前进的进度，从日升到日落
    private var progress = 0.0f

    // 动画控制
    private var animator: ValueAnimator? = null

    // 日出日落的太阳图标
    private val iconRes = R.drawable._wic_clear_d
    private var sunIcon = BitmapFactory.decodeResource(context.resources, iconRes)
    private var scaledIcon: Bitmap? = null
    private var arcRadius = 0f
    private var iconSize = 20f
    private val iconRatio = 0.25f

    // Paint相关的参数
    private val density = context.resources.displayMetrics.density
    private val baseColor = ContextCompat.getColor(context, R.color.white_60)
    private val unitStroke = 1f
    private val strokeWidth = unitStroke * density
    private val paint = Paint()
    private var arcPath: Path = Path()
    private var arcBounds = RectF()
    private var progressPath: Path = Path()
    private var gradientPath: Path = Path()
    private var horizonPath: Path = Path()
    private var centerY = 0f
    private var sunColor = ContextCompat.getColor(context, R.color._yellow_ffe44e)
    private var horizonColor = ContextCompat.getColor(context, R.color.white_30)
    private var glowColor = Color.parseColor("#18FFE44E")
    private var dashEffect: DashPathEffect

    init {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // Dashes and gaps are each three stroke widths long, so the pattern scales with screen
        // density.
        val dashIntervals = floatArrayOf(strokeWidth * 3, strokeWidth * 3)
        dashEffect = DashPathEffect(dashIntervals, 0f)
        configurePaint()
    }

    private fun updateGeometry() {
        arcPath.reset()
        horizonPath.reset()
        // 计算arcBounds的位置
        arcBounds.left = viewWidth / 2f - arcRadius
        arcBounds.top = centerY - arcRadius
        arcBounds.right = viewWidth / 2f + arcRadius
        arcBounds.bottom = centerY + arcRadius

        // 计算arcPath上预定义的点
        arcPath.moveTo(viewWidth / 2f - arcRadius, centerY)
        // Starting at 180 degrees and sweeping 180 clockwise in screen coordinates traces the
        // upper semicircle of arcBounds, from left to right.
        arcPath.arcTo(arcBounds, 180f, 180f)

        // 计算地平线的位置
        horizonPath.moveTo(0f, centerY - strokeWidth / 2)
        horizonPath.lineTo(viewWidth.toFloat(), centerY - strokeWidth / 2)

        // Scales the icon so its height equals iconSize; the width uses the same factor, which
        // keeps the aspect ratio.
        val scale = iconSize / sunIcon.height
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        try {
            scaledIcon = Bitmap.createBitmap(
                sunIcon,
                0,
                0,
                if (sunIcon.width == 0) 72 else sunIcon.width,
                if (sunIcon.height == 0) 72 else sunIcon.height,
                matrix,
                false
            )
        } catch (_: Exception) {
            // Any failure while scaling leaves no icon, and onDraw then skips drawing it.
            scaledIcon = null
        }
    }

    /**
     * Resets the shared paint to its base state; onDraw calls it before each layer so that dash
     * effects or shaders from an earlier layer do not carry over.
     */
    private fun configurePaint() {
        paint.isAntiAlias = true
        paint.color = baseColor
        paint.style = Paint.Style.FILL
        paint.pathEffect = null
        paint.strokeWidth = strokeWidth
        paint.shader = null
    }

    /**
     * 设置日出日落时间。
     * @param sunRise 日出时间
     * @param sunSet 日落时间
     * @param currentForecast 当前时间预报信息
     */
    fun setSunTimes(sunRise: String, sunSet: String, currentForecast: CurrentForecast) {
        this.sunriseTime = DateUtils2.parseDurationMillis(sunRise).toLong()
        this.sunsetTime = DateUtils2.parseDurationMillis(sunSet).toLong()

        // The current time is shifted by the forecast's time zone offset, then formatted and
        // parsed with the same parser as sunrise and sunset, so all three are on one scale.
        val curTime = DateUtils2.parseDurationMillis(DateUtils2.formatTime(System.currentTimeMillis() + currentForecast.timeZoneOffsetMills))

        // 计算当前在日升日落期间的进度
        this.progress = (curTime - this.sunriseTime).toFloat() / (this.sunsetTime - this.sunriseTime)

        if (this.progress > 1) {
            this.progress = 1f
        } else if (this.progress < 0) {
            this.progress = 0f
        }

        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // onDetachedFromWindow recycles both bitmaps, so a reattached view decodes the icon again
        // and rebuilds scaledIcon.
        if (sunIcon.isRecycled) {
            sunIcon = BitmapFactory.decodeResource(context.resources, iconRes)
            updateGeometry()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!sunIcon.isRecycled) {
            sunIcon.recycle()
        }
        scaledIcon?.let { if (!it.isRecycled) it.recycle() }
        // 停止动画
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {

        configurePaint()
        paint.style = Paint.Style.STROKE
        paint.pathEffect = dashEffect
        canvas.drawPath(arcPath, paint)

        // 画进度
        progressPath.reset()
        progressPath.moveTo(viewWidth / 2f - arcRadius, centerY)
        // This arc still uses the dashed stroke set for the base arc; only the color changes, and
        // a sweep of 180 times progress means 0.25 covers the first 45 degrees.
        progressPath.arcTo(arcBounds, 180f, 180 * progress)
        paint.setColor(sunColor)
        canvas.drawPath(progressPath, paint)

        // 计算太阳目前坐标
        val progressX: Float = (viewWidth / 2 - cos(progress * PI) * arcRadius).toFloat()
        val progressY: Float = (centerY - strokeWidth / 2 - sin(progress * PI) * arcRadius).toFloat()

        // 渐变并带透明度的填充
        gradientPath.reset()
        gradientPath.moveTo(viewWidth / 2f - arcRadius, centerY)
        gradientPath.arcTo(arcBounds, 180f, 180f * progress)
        // Drops from the sun's point straight down to the horizon and closes back to the start,
        // enclosing the area under the traced arc.
        gradientPath.lineTo(progressX, centerY)
        gradientPath.close()

        configurePaint()
        paint.setStyle(Paint.Style.FILL_AND_STROKE)
        paint.setShader(
            LinearGradient(
                progressX, if (progress > 0.5f) (arcBounds.top) else progressY,
                progressX, centerY,
                sunColor,
                glowColor,
                Shader.TileMode.CLAMP
            )
        )
        canvas.drawPath(gradientPath, paint)

        scaledIcon?.let { icon ->
            val sunX = progressX - icon.width / 2f
            val sunY = progressY - icon.height / 2f
            canvas.drawBitmap(icon, sunX, sunY, null)
        }

        configurePaint()
        paint.style = Paint.Style.STROKE
        paint.color = horizonColor
        canvas.drawPath(horizonPath, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        viewWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        // The radius is a quarter of the width, so the arc spans the middle half of the view.
        arcRadius = viewWidth / 4f

        iconSize = iconRatio * arcRadius
        // Leaves room above the arc for half the icon and a stroke; for example, width 400 px at
        // density 2 gives radius 100, icon 25 and centerY 114.5, measured as 114.
        centerY = arcRadius + iconSize / 2 + strokeWidth

        setMeasuredDimension(viewWidth, centerY.toInt())

        updateGeometry()
    }
}
