/*
 * Draws a circular download indicator that fills from the bottom like a rising level and shows a
 * percentage, then switches to a solid ring-colored disc with a centered icon once finished.
 * Construction reads colors and text size from XML attributes, builds paints from them and scales
 * the icon. Callers push state through updateProgress, which schedules onDraw, and hideAfterDelay
 * resets that state and hides the view. The radius comes from width alone, so drawing assumes a
 * square view.
 */
package com.calculator.velrevel.browser.ui.home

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
import com.renrafen.velrevel.base.model.R.dimen
import com.renrafen.velrevel.base.model.R.font
import com.calculator.velrevel.R.color
import com.calculator.velrevel.R.drawable
import com.calculator.velrevel.R.styleable
import kotlin.math.acos

class DownloadProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var defaultColor = 0

    private var ringColor = 0

    private var textSize = 0f

    private var textColor = 0
    private var textWidth = 0f

    private var textHeight = 0f

    /**
     * Fill level on a 0..maxProgress scale, which onDraw maps onto the view height.
     */
    private var progress = 0

    private var finished = false

    private lateinit var fillPaint: Paint
    private lateinit var textPaint: Paint

    private val maxProgress = 100
    /**
     * Number shown in the label; onDraw clamps it to 99 in place, so 100 is never displayed.
     */
    private var percent = 1

    private val arcBounds = RectF()

    private var icon: Bitmap

    init {
        // Attributes must be read first because initPaints copies defaultColor, textColor and
        // textSize into the paints.
        readAttributes(context, attrs)
        initPaints()
        val defaultIconSize = resources.getDimension(dimen.lib_percent_10dp).toInt()
        icon = Bitmap.createScaledBitmap(
            BitmapFactory.decodeResource(
                context.resources, drawable.ic_save_note
            ), defaultIconSize, defaultIconSize, false
        )
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, styleable.DownloadProgressBar)
        defaultColor = ta.getColor(
            styleable.DownloadProgressBar_defaultColor,
            ContextCompat.getColor(context, color.c_656D7C)
        )
        ringColor = ta.getColor(
            styleable.DownloadProgressBar_ringColor,
            ContextCompat.getColor(context, color.c_1ACA95)
        )
        textColor = ta.getColor(
            styleable.DownloadProgressBar_textColor, ContextCompat.getColor(context, color.white)
        )
        textSize = ta.getDimension(
            styleable.DownloadProgressBar_textSize, resources.getDimension(dimen.lib_percent_8sp)
        )
        ta.recycle()
    }

    private fun initPaints() {
        fillPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            color = defaultColor
            style = Paint.Style.FILL
        }

        textPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = textColor
            textSize = this@DownloadProgressBar.textSize
            typeface = ResourcesCompat.getFont(getContext(), font.roboto_bold)
        }

        val fm = textPaint.fontMetrics
        // Full line height; onDraw adds a quarter of it to the center to place the baseline so the
        // digits sit roughly centered.
        textHeight = fm.descent + Math.abs(fm.ascent)
    }

    /**
     * Acts only when finished or when delay is 0; otherwise nothing happens and callback is never
     * invoked. State resets at once without a redraw, so the last frame stays visible until the
     * view goes GONE.
     */
    fun hideAfterDelay(delay: Long = 200L, callback: Invokable) {
        if (finished || delay == 0L) {
            progress = 0
            percent = 1
            finished = false
            postDelayed({
                visibility = GONE
                callback.invoke()
            }, delay)
        }
    }

    /**
     * Updates the download progress bar's visual state.
     *
     * @param progress The download progress value.
     * @param percent  The percentage to display.
     * @param finished Whether the download is finished.
     */
    fun updateProgress(progress: Int, percent: Int, finished: Boolean) {
        this.progress = progress
        this.percent = percent
        this.finished = finished

        // postInvalidate goes through the view's message queue, so this may be called off the UI
        // thread.
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val mRadius = width / 2.0f
        arcBounds.set(
            width / 2 - mRadius, height / 2 - mRadius, width / 2 + mRadius, height / 2 + mRadius
        )

        if (finished) {
            // Download finished; show the save icon.
            fillPaint.color = ringColor
            canvas.drawCircle(width / 2.0f, height / 2.0f, mRadius, fillPaint)
            canvas.drawBitmap(
                icon,
                mRadius - icon.width / 2,
                mRadius - icon.height / 2,
                null
            )
        } else {
            // Downloading in progress; draw the ring, progress arc, and percentage label.
            fillPaint.color = defaultColor
            canvas.drawCircle(width / 2.0f, height / 2.0f, mRadius, fillPaint)
            fillPaint.color = ringColor

            // Height of the filled band from the bottom edge, e.g. progress 50 on a 200 px view
            // gives 100, equal to the radius.
            val y1 = progress.toDouble() * height / maxProgress
            val y2 = mRadius.toDouble()
            // A FILL arc drawn without the center is a segment cut off by a chord; 90 degrees
            // points straight down, so arcs centered there fill the bottom.
            if (y1 <= y2) {
                // 计算弧形的弧度
                val arcAngleRadians = acos((y2 - y1) / y2)
                val arcAngleDegrees = Math.toDegrees(arcAngleRadians)
                val startDegrees = (90 - arcAngleDegrees).toFloat()
                val sweepDegrees = (2 * arcAngleDegrees).toFloat()
                canvas.drawArc(arcBounds, startDegrees, sweepDegrees, false, fillPaint)
            } else {
                // Calculate the arc angle in radians.
                val arcAngleRadians = acos((y1 - y2) / y2)
                val arcAngleDegrees = Math.toDegrees(arcAngleRadians)
                val startDegrees = (arcAngleDegrees - 90).toFloat()
                val sweepDegrees = (360 - 2 * arcAngleDegrees).toFloat()
                canvas.drawArc(arcBounds, startDegrees, sweepDegrees, false, fillPaint)
            }

            // Draw the percentage label.
            if (percent > 99) {
                percent = 99
            }
            val text = percent.toString()
            textWidth = textPaint.measureText(text, 0, text.length)
            val tx = width / 2 - textWidth / 2
            val ty = height / 2 + textHeight / 4
            canvas.drawText(text, tx, ty, textPaint)
        }
    }
}
