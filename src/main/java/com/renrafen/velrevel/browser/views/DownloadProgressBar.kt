/*
 * A round download indicator that fills from the bottom with the ring color in proportion to
 * progress out of 100, and writes a count in the middle. Once finished, it shows a solid circle
 * with a save icon instead. updateProgress sets progress, the displayed number and the finished
 * flag together and schedules a redraw. setProgress and setCounts each change one of these and
 * pass the others through. runAfterDelay resets that state and hides the view before calling back.
 */
package com.renrafen.velrevel.browser.views

import galbetor.DimenUtils
import galbetor.Invokable
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.renrafen.velrevel.browser.R
import kotlin.math.abs
import kotlin.math.acos

class DownloadProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private var defaultColor = 0  // 没有下载进度时的颜色

    private var ringColor = 0     // 下载进度的颜色

    private var textSize = 0f

    private var textColor = 0

    private var textWidth = 0f

    private var textHeight = 0f

    var progress = 0                     // 当前进度

        private set

    private var finished = false
    private lateinit var paint: Paint

    private lateinit var textPaint: Paint

    private val max = 100                // 最大进度

    /**
     * onDraw draws this as text and caps it at 99 by writing the field back, so larger counts show
     * as 99.
     */
    private var displayValue = 1         // 控件展示的进度, 可以不是实时的

    private val arcRect = RectF()

    private lateinit var bitmap: Bitmap

    init {
        initAttributes(context, attrs)
        initPaints()

        // The finished icon is decoded once and scaled to a 10dp square without filtering.
        val size = DimenUtils.dpToPxInt(10)

        bitmap = BitmapFactory.decodeResource(
            context.resources, R.drawable.browser2_ic_save_note
        )
        bitmap = Bitmap.createScaledBitmap(bitmap, size, size, false)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {

        val array = context.obtainStyledAttributes(attrs, R.styleable.DownloadProgressBar)

        defaultColor = array.getColor(
            R.styleable.DownloadProgressBar_defaultColor, ContextCompat.getColor(context, R.color.c_656D7C)
        )
        ringColor = array.getColor(
            R.styleable.DownloadProgressBar_ringColor, ContextCompat.getColor(context, R.color.c_1ACA95)
        )
        textColor = array.getColor(
            R.styleable.DownloadProgressBar_textColor, ContextCompat.getColor(context, R.color.white)
        )
        textSize = array.getDimension(R.styleable.DownloadProgressBar_textSize, DimenUtils.spToPx(8f))

        array.recycle()
    }

    private fun initPaints() {
        paint = Paint()
        paint.isAntiAlias = true
        paint.isDither = true
        paint.color = defaultColor
        paint.style = Paint.Style.FILL

        textPaint = Paint()
        textPaint.isAntiAlias = true
        textPaint.style = Paint.Style.FILL
        textPaint.color = textColor
        textPaint.textSize = textSize
        textPaint.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)

        val metrics = textPaint.fontMetrics
        // Full glyph height from the font metrics. onDraw moves the baseline down by a quarter of
        // it to center the digits vertically.
        textHeight = metrics.descent + abs(metrics.ascent)
    }

    companion object {

        private fun hideAndRun(bar: DownloadProgressBar, callback: Invokable) {
            bar.visibility = View.GONE
            callback.invoke()
        }
    }

    fun runAfterDelay(delay: Long = 200L, callback: Invokable) {
        // Runs only when the bar is finished or when delay is exactly 0. Otherwise the call
        // returns and the callback is not run. For example, runAfterDelay(0L, cb) hides the bar
        // even in the middle of a download.
        if (!finished && delay != 0L) return

        progress = 0
        displayValue = 1
        finished = false
        // The view is hidden and the callback invoked from the posted runnable, so even a zero
        // delay takes effect on a later pass of the message queue.
        postDelayed({
            hideAndRun(this, callback)
        }, delay)
    }

    fun updateProgress(value: Int, progressValue: Int, finished: Boolean) {
        this.progress = value
        this.displayValue = progressValue
        this.finished = finished

        postInvalidate()
    }

    /** The ring's fill (0..100) for the download the browser home follows. */
    fun setProgress(value: Long) {
        updateProgress(value.coerceIn(0L, max.toLong()).toInt(), displayValue, finished)
    }

    /** The number drawn in the ring: the downloads not finished yet, [running] of them running. */
    fun setCounts(running: Int, total: Int) {
        updateProgress(progress, total, finished)
    }

    /** The picture behind the ring: the cancel icon while a download runs, the menu icon otherwise. */
    fun setRightDrawable(resId: Int) {
        setBackgroundResource(resId)
    }

    override fun onDraw(canvas: Canvas) {
        val innerR = width / 2.0f
        arcRect[width / 2 - innerR, height / 2 - innerR, width / 2 + innerR] = height / 2 + innerR

        if (!finished) {
            // 绘制默认颜色圈,在绘制前调用画笔，防止对后面的绘制产生影响。
            paint.color = defaultColor

            canvas.drawCircle(width / 2.0f, height / 2.0f, innerR, paint)

            paint.color = ringColor

            // Fill level in pixels measured up from the bottom. With height 100 and progress 25 it
            // is 25.
            val innerH = progress.toDouble() * height / max
            // At or below the middle, the filled part is the circle segment under a chord. With
            // radius 50 and level 25, acos(0.5) gives 60 degrees, so the arc starts at 30 and
            // sweeps 120 through the bottom at 90. Filling with useCenter false closes the shape
            // along that chord.
            if (innerH <= innerR) {
                val angle = Math.toDegrees(
                    acos((innerR - innerH) / innerR)
                )
                val startAngle: Float = (90 - angle).toFloat()
                val sweepAngle = (angle * 2).toFloat()
                canvas.drawArc(arcRect, startAngle, sweepAngle, false, paint)
            } else {
                // Above the middle, the arc covers everything except the top cap. With level 75,
                // acos(0.5) gives 60, so the arc starts at -30 and sweeps 240 degrees.
                val angle = Math.toDegrees(acos((innerH - innerR) / innerR))
                val startAngle: Float = (angle - 90).toFloat()
                val sweepAngle: Float = (360 - angle * 2).toFloat()
                canvas.drawArc(arcRect, startAngle, sweepAngle, false, paint)
            }

            if (displayValue > 99) displayValue = 99

            val text = displayValue.toString()

            textWidth = textPaint.measureText(text, 0, text.length)

            canvas.drawText(
                text,
                width / 2 - textWidth / 2,
                height / 2 + textHeight / 4,
                textPaint
            )
        } else {
            paint.color = ringColor

            canvas.drawCircle(width / 2.0f, height / 2.0f, innerR, paint)

            // The icon is centered on the point (innerR, innerR), which is half the width along
            // both axes.
            canvas.drawBitmap(
                bitmap,
                innerR - bitmap.width / 2,
                innerR - bitmap.height / 2,
                null
            )
        }
    }
}
