/*
 * Draws a dimmed full-screen mask over a target app icon, redraws that icon on top of the dim
 * layer, animates a hand bitmap toward it and places hint text above it. layoutHint measures the
 * text and computes maskRect from the target's window position. It then calls the inherited
 * buildTextLayout and startMoveAnimation, while resetState supplies the hand's start and end
 * points. Every touch is consumed, and a release inside the icon clicks the target and removes the
 * overlay.
 */
package com.calculator.velrevel.launcher.guide

import galbetor.AppItemView
import galbetor.dpToPx
import galbetor.DensityUtils.dpToPxInt
import galbetor.AppUiUtils.isRtlEnabled
import com.calculator.velrevel.R
import com.calculator.velrevel.views.MaskOverlayView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.util.TypedValue
import android.view.MotionEvent

class GuideHandView(context: Context?) : MaskOverlayView(context!!) {

    private val handBitmap: Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.icon_guide_hand)
    private val handMargin = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics,
    ).toInt()

    private var textWidth = 0f
    private var textHeight = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A left edge at or below 0, as with an unset mask, hides the overlay instead of drawing
        // it.
        if (maskRect.left <= 0) {
            visibility = GONE
            return
        }
        // Translucent black fills the whole view, and the icon is then drawn again on top of it.
        paint.color = Color.parseColor("#B2000000")
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)

        //蒙版
        canvas.save()
        // The icon, ripple and hand are drawn only for AppItemView targets; other targets get just
        // the dim layer and the text.
        if (maskTarget is AppItemView) {
            val tagView = maskTarget as AppItemView
            val icon = tagView.icon
            val intIconSize = tagView.iconSize.toInt()
            icon.setBounds(0, 0, intIconSize, intIconSize)
            canvas.translate(maskRect.left, maskRect.top)
            icon.draw(canvas)
            canvas.restore()
            drawRipple(canvas)
            canvas.drawBitmap(handBitmap, offsetX, offsetY, null)
        }

        //文案
        val hintY = maskRect.top - handBitmap.height - textHeight * 2 - dpToPx(6f)
        // In RTL the text is right-aligned to the icon's right edge, falling back to handMargin
        // when it would run past the left edge.
        val hintX: Float = if (isRtlEnabled()) {
            if (maskRect.right - textWidth < 0f) handMargin.toFloat() else maskRect.right - textWidth
        } else {
            when {
                // In LTR the text is right-aligned to the view's edge unless it is at least as
                // wide as the space left of the icon's right edge. Example: width 1080, textWidth
                // 400, maskRect.right 900 and handMargin 36 give 400 < 864, so hintX = 1080 - 400
                // - 36 = 644.
                textWidth >= maskRect.right - handMargin -> {
                    handMargin.toFloat()
                }
                else -> {
                    width - textWidth - handMargin
                }
            }
        }

        canvas.translate(hintX, hintY)
        textLayout.draw(canvas)
    }

    override fun resetState() {
        val target = maskTarget
        if (target is AppItemView) {
            // The hand starts above the icon, a fifth of its own width (integer division) left of
            // the icon's right edge. It ends with its left at the icon's centre and its top
            // lowered by half an icon size.
            startX = maskRect.right - handBitmap.width * 1 / 5
            startY = maskRect.top - handBitmap.height - dpToPx(8f)
            endX = maskRect.left + target.iconSize / 2
            endY = maskRect.top - handBitmap.height + target.iconSize / 2
        }
    }

    override fun getSourceText(): CharSequence = resources.getString(R.string.tap_to_hide_your_apps)

    override fun getMeasureWidth() = resources.displayMetrics.widthPixels - dpToPxInt(20) - handMargin

    override fun prepareContent() = layoutHint(cornerRadius)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only an ACTION_UP inside maskRect counts as a tap on the icon; it forwards the click and
        // removes this overlay.
        if (event.action == MotionEvent.ACTION_UP) {
            val x = event.x
            val y = event.y
            if (maskRect.contains(x, y)) {
                maskTarget?.callOnClick()
                removeFromWindow()
            }
        }

        // Disable touch events handled by mask.
        return true
    }

    /**
     * Without a target, nothing is measured and cornerRadius keeps its old value.
     */
    fun layoutHint(radius: Float) {
        val target = maskTarget ?: return
        cornerRadius = radius

        val text = getSourceText().toString()
        val bounds = Rect()
        textPaint.getTextBounds(text, 0, text.length, bounds)
        textWidth = bounds.width().toFloat()
        textHeight = bounds.height().toFloat()

        // Update mask location.
        val loc = IntArray(2)
        target.getLocationInWindow(loc)
        val x = loc[0].toFloat()
        val y = loc[1].toFloat()

        if (target is AppItemView) {
            // The square's left and top are offset by half the gap between actual and measured
            // size, with the top shifted another 2dp down; each side is iconSize. Non-AppItemView
            // targets leave maskRect unchanged.
            val leftX = x + (target.width - target.measuredWidth) / 2f
            val topY = y + (target.height - target.measuredHeight) / 2f + dpToPx(2f)
            val rightX = leftX + target.iconSize
            val bottomY = topY + target.iconSize
            maskRect.set(leftX, topY, rightX, bottomY)
        }
        // Called only after maskRect has been updated.
        buildTextLayout()
        startMoveAnimation()
    }
}
