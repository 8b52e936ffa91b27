/*
 * A Glide BitmapTransformation that redraws the image into a same-sized ARGB_8888 bitmap. It fills
 * a rounded rectangle with the image and strokes a border of the given color and width along the
 * same outline. transform passes the bitmap to roundBitmap, which sets up a shader paint and a
 * stroke paint and hands them to drawRoundRect. equals, hashCode and updateDiskCacheKey let Glide
 * tell instances apart for caching.
 */
package galbetor

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest

class RoundCornersTransform(
    private val mRadius: Float,
    private val borderColor: Int,
    private val mBorderWidth: Float
) : BitmapTransformation() {
    /**
     * 生成圆角矩形路径。
     *
     * @param canvas 画板
     * @param paint  画笔
     * @param w      画板宽
     * @param h      画板高
     * @param borderPaint 边框画笔
     */
    private fun drawRoundRect(canvas: Canvas, paint: Paint, w: Float, h: Float, borderPaint: Paint) {
        // The path is inset by half the stroke width because a stroke is centered on its path. For
        // example, a 4-pixel border gives a 2-pixel inset, so the stroke spans 0 to 4 and stays
        // inside the bitmap.
        val halfBorder = mBorderWidth / 2

        // 圆角半径
        val rx = mRadius
        val ry = mRadius

        val path = Path()
        val radius = FloatArray(8)
        // Each bit of cornerFlags picks one corner, reading from the low bit at index 3 down to
        // index 0, so bit 0 sets the bottom-left pair. With 0xF all eight x and y radii equal
        // mRadius.
        var i = 3
        var cornerFlags = 0xF
        while (i >= 0) {
            radius[2 * i + 1] = (if ((cornerFlags and 0x1) > 0) ry else 0).toFloat()
            radius[2 * i] = (if ((cornerFlags and 0x1) > 0) rx else 0).toFloat()
            cornerFlags = cornerFlags shr 1
            i--
        }

        // 内圆区域
        val innerRF = RectF(halfBorder, halfBorder, w - halfBorder, h - halfBorder)
        path.addRoundRect(innerRF, radius, Path.Direction.CW)
        // 画内圆
        canvas.drawPath(path, paint)
        // 画外圆
        canvas.drawPath(path, borderPaint)
    }

    private fun roundBitmap(pool: BitmapPool, bitmap: Bitmap): Bitmap {
        // A pooled bitmap of the source size is reused when the pool provides one; otherwise a new
        // bitmap is created.
        val result = pool[bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888]
            ?: Bitmap.createBitmap(
                bitmap.width, bitmap.height,
                Bitmap.Config.ARGB_8888
            )

        // 生成上下文
        val canvas = Canvas(result)
        val paint = Paint()
        // 生成内容的画笔
        paint.shader =
            BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true

        // 内容图案的边框画笔
        val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        borderPaint.color = borderColor
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = mBorderWidth

        //绘制圆角矩形并填充
        drawRoundRect(canvas, paint, bitmap.width.toFloat(), bitmap.height.toFloat(), borderPaint)

        return result
    }


    /**
     * Instances compare equal when their radius, color and border width match.
     */
    override fun equals(other: Any?): Boolean {
        return other is RoundCornersTransform && other.mRadius == mRadius &&
            other.borderColor == borderColor && other.mBorderWidth == mBorderWidth
    }

    /**
     * Hashing only the constant key gives all instances the same hash, which still agrees with
     * equals.
     */
    override fun hashCode(): Int {
        return transformKey.hashCode()
    }

    /**
     * The result always has the source bitmap's size, so outWidth and outHeight have no effect.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return roundBitmap(pool, toTransform)
    }

    private val transformKey: String = "com.renrafen.velrevel.browser.utils.GlideRoundTransform"
    /**
     * Encoded once per instance, so updateDiskCacheKey does not encode the string again on each
     * call.
     */
    private val keyBytes: ByteArray = transformKey.toByteArray(CacheKey.CHARSET)
    /**
     * The key combines the constant with the radius, color and border width, so different
     * settings keep separate cached results.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(keyBytes)
        // The twelve bytes hold the radius float, the color int and the border-width float, four
        // bytes each.
        messageDigest.update(
            ByteBuffer.allocate(12).putFloat(mRadius).putInt(borderColor).putFloat(mBorderWidth).array()
        )
    }

}
