/*
 * Draws the view's normal content into an offscreen ARGB_8888 bitmap. It then erases the area
 * between each of the four corners and a quarter-ellipse arc, and copies the bitmap onto the real
 * canvas, so the view has rounded corners. The horizontal and vertical radii come from styled
 * attributes that are read once at construction. Each corner method builds one closed path and
 * paints it with the lazily created erasing paint. A new bitmap is allocated and recycled on every
 * draw.
 */
package com.calculator.velrevel.setting.act.intruder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.calculator.velrevel.R

class RoundImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.recyclerview.R.attr.recyclerViewStyle
) : AppCompatImageView(context, attrs, defStyleAttr) {

    companion object {
        // DST_OUT clears whatever the corner paths cover
        private fun createCornerPaint(): Paint {
            return Paint().apply {
                // No alpha is given, so the colour is fully opaque. DST_OUT scales the destination
                // by one minus the source alpha, so covered pixels become fully transparent and
                // the RGB value has no effect; anti-aliasing softens the arc edge.
                color = Color.parseColor("#E8EDF0")
                isAntiAlias = true
                xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            }
        }

        private fun createPlainPaint(): Paint {
            return Paint()
        }
    }

    private var roundWidth = 8f
    private var roundHeight = 8f


    init {
        // getDimension returns pixels, and when an attribute is absent the current value 8 is kept
        // as a pixel count. The recycle call must come after both reads.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView)
        roundWidth = ta.getDimension(R.styleable.RoundAngleImageView_roundWidth, roundWidth)
        roundHeight = ta.getDimension(R.styleable.RoundAngleImageView_roundHeight, roundHeight)
        ta.recycle()
    }

    private val paint01: Paint by lazy {
         createCornerPaint()
    }

    private val paint02: Paint by lazy {
         createPlainPaint()
    }

    // Draws into an offscreen bitmap so the corners can be cut out before it reaches the real canvas
    override fun draw(canvas: Canvas) {
        // The bitmap is sized to the view, so the view needs a nonzero width and height, because
        // Bitmap.createBitmap rejects zero.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val bitmapCanvas = Canvas(bitmap)
        super.draw(bitmapCanvas)

        drawTopLeftCorner(bitmapCanvas)
        drawTopRightCorner(bitmapCanvas)
        drawBottomLeftCorner(bitmapCanvas)
        drawBottomRightCorner(bitmapCanvas)
        canvas.drawBitmap(bitmap, 0f, 0f, paint02)
        bitmap.recycle()
    }

    private fun drawTopLeftCorner(canvas: Canvas) {
        // The outline runs from (0, roundHeight) up to the corner and across to (roundWidth, 0).
        // It then follows the ellipse in (0, 0, 2*roundWidth, 2*roundHeight) from -90 degrees
        // counter-clockwise to 180 degrees, ending at the start point. With radii of 8, the erased
        // area is the sliver between (0, 0) and the arc through (8, 0) and (0, 8).
        val path = Path().apply {
            moveTo(0f, roundHeight)
            lineTo(0f, 0f)
            lineTo(roundWidth, 0f)
            arcTo(RectF(0f, 0f, 0 + roundWidth * 2, roundHeight * 2), -90f, -90f)
            close()
        }
        canvas.drawPath(path, paint01)
    }

    private fun drawTopRightCorner(canvas: Canvas) {
        val path = Path().apply {
            moveTo(width.toFloat(), roundHeight)
            lineTo(width.toFloat(), 0f)
            lineTo(width - roundWidth, 0f)
            arcTo(
                RectF(width - roundWidth * 2, 0f, width.toFloat(), 0 + roundHeight * 2), -90f, 90f
            )
            close()
        }
        canvas.drawPath(path, paint01)
    }

    private fun drawBottomLeftCorner(canvas: Canvas) {
        val path = Path().apply {
            moveTo(0f, height - roundHeight)
            lineTo(0f, height.toFloat())
            lineTo(roundWidth, height.toFloat())
            arcTo(
                RectF(
                    0f, height - roundHeight * 2, 0 + roundWidth *2, height.toFloat()
                ), 90f, 90f
            )
            close()
        }
        canvas.drawPath(path, paint01)
    }

    private fun drawBottomRightCorner(canvas: Canvas) {
        val path = Path().apply {
            moveTo(width - roundWidth, height.toFloat())
            lineTo(width.toFloat(), height.toFloat())
            lineTo(width.toFloat(), height - roundHeight)
            arcTo(
                RectF(width - roundWidth * 2, height - roundHeight * 2, width.toFloat(), height.toFloat()),
                0f,
                90f
            )
            close()
        }
        canvas.drawPath(path, paint01)
    }
}
