/*
 * An image view that shows a decoded picture with an adjustable blur and a translucent black
 * overlay, and can export what it draws as a bitmap. setImagePath decodes the source,
 * setRadiusPercent blurs it in the background into maskBitmap, and setAlphaPercent sets the
 * overlay color that onDraw paints over the image. The setters return the view for chaining, and
 * each new radius call cancels any blur still running.
 */
package com.calculator.velrevel.wallpaper.view

import galbetor.AppUtils2
import galbetor.BitmapBlurUtil
import galbetor.SampleOptions
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MaskImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var job: Job? = null

    private var sourceBitmap: Bitmap? = null

    private var maskBitmap: Bitmap? = null

    /**
     * Kept so that setImagePath can reapply the last requested blur to a new picture.
     */
    private var radiusPercent = 0

    private var alphaPercent = 0

    private var scope = MainScope()

    /**
     * Mutated inside the background job, so its fields always hold the values of the latest blur
     * request.
     */
    private val blurOptions: SampleOptions = SampleOptions()

    private val bitmapWidth: Int
        get() = sourceBitmap?.width ?: measuredWidth


    private val bitmapHeight: Int
        get() = sourceBitmap?.height ?: measuredHeight


    private val baseColor = Color.parseColor("#000000")
    private var overlayColor: Int = Color.parseColor("#00000000")


    fun setRadiusPercent(percent: Int): MaskImageView {
        radiusPercent = percent
        // Maps 0..100 percent onto a 0..25 radius: for example, 40 gives 0.4 * 25 = 10, which is
        // passed to the blur as zoomX 10. A value of 0, a negative value or anything over 100
        // shows the source unblurred.
        val ratio = radiusPercent / 100f
        val radius = ratio * 25f
        // Cancels a blur still in progress so that an older, slower result cannot replace a newer
        // one.
        job?.cancel()
        // 没有模糊
        if (radius <= 0 || radius > 25f || sourceBitmap == null) {
            setImageBitmap(sourceBitmap)
            return this
        }
        // 在后台段进行模糊
        job = scope.launch(Dispatchers.Default) {
            blurOptions.apply {
                offsetX = bitmapWidth
                offsetY = bitmapHeight
                zoomX = radius.toInt()
            }

            val blurred = BitmapBlurUtil.applyBlur(context, sourceBitmap, blurOptions, false)

            withContext(Dispatchers.Main) {
                // A job cancelled while blurring does not set its result.
                if (!isActive) return@withContext
                maskBitmap = blurred
                maskBitmap?.run {
                    setImageBitmap(this)
                }
            }
        }
        return this
    }

    fun setImagePath(imagePath: String): MaskImageView {
        // Decoding happens on the calling thread, and the stored radius is then reapplied so the
        // new picture keeps the current blur.
        sourceBitmap = BitmapFactory.decodeFile(imagePath)
        setImageBitmap(sourceBitmap)
        val radius = radiusPercent
        setRadiusPercent(radius)
        return this
    }

    fun setAlphaPercent(percent: Int): MaskImageView {
        alphaPercent = percent
        // The overlay is baseColor passed through AppUtils2.withAlpha with percent / 100, so 50
        // gives 0.5; invalidate makes onDraw repaint with the new color.
        overlayColor = AppUtils2.withAlpha(percent / 100f, baseColor)
        invalidate()
        return this
    }


    val resultBitmap: Bitmap?
        get() {
            isDrawingCacheEnabled = true
            // Destroying the old cache before reading forces a fresh capture, so the returned
            // bitmap includes the current blur and overlay.
            destroyDrawingCache()
            drawingCacheQuality = DRAWING_CACHE_QUALITY_HIGH
            return getDrawingCache()
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!scope.isActive) {
            scope = MainScope()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawn after super.onDraw so the overlay covers the image; the initial color is fully
        // transparent, so nothing shows until setAlphaPercent runs.
        canvas.drawColor(overlayColor) // 绘制半透明黑色矩形蒙层
    }

}
