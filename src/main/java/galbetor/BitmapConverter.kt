/*
 * Turns a Drawable into a Bitmap with a requested config and size, returning a BitmapDrawable's
 * own bitmap unchanged when it already has the normalized config and needs no scaling. Otherwise
 * it draws a mutated drawable onto a new bitmap sized by ScaleCalculator's multiplier and then
 * puts the drawable's bounds back.
 */
package galbetor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.size.Scale

object BitmapConverter {

    /**
     * Compares with the normalized config, the same one a newly drawn bitmap gets.
     */
    private fun configMatches(bitmap: Bitmap, config: Bitmap.Config) =
        bitmap.config == BitmapConfigs.normalize(config)

    /**
     * A multiplier of exactly 1.0 means the bitmap already has the target size; allowInexactSize
     * accepts any size without computing it.
     */
    private fun sizeMatches(
        allowInexactSize: Boolean,
        bitmap: Bitmap,
        size: Size2,
        scale: Scale,
    ) = allowInexactSize || ScaleCalculator.computeIntScale(
        oldWidth = bitmap.width,
        oldHeight = bitmap.height,
        newWidth = if (Sizes.isOriginal(size)) bitmap.width else ActionErrorCode.toPx(size.width, scale),
        newHeight = if (Sizes.isOriginal(size)) bitmap.height else ActionErrorCode.toPx(size.height, scale),
        scale = scale,
    ) == 1.0

    fun convert(
        drawable: Drawable,
        config: Bitmap.Config,
        size: Size2,
        scale: Scale,
        allowInexactSize: Boolean,
    ): Bitmap {
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            if (configMatches(bitmap, config) &&
                sizeMatches(allowInexactSize, bitmap, size, scale)) {
                return bitmap
            }
        }

        // mutate gives a drawable whose state is not shared with other instances, so changing its
        // bounds does not affect them.
        val mutableDrawable = drawable.mutate()

        // Drawables without an intrinsic size are rendered at 512px.
        val width = ActionErrorCode.widthOf(mutableDrawable)
            .let { if (it > 0) it else 512 }
        val height = ActionErrorCode.heightOf(mutableDrawable)
            .let { if (it > 0) it else 512 }

        val dstWidth = if (Sizes.isOriginal(size)) width else ActionErrorCode.toPx(size.width, scale)
        val dstHeight = if (Sizes.isOriginal(size)) height else ActionErrorCode.toPx(size.height, scale)
        // For a 100x50 drawable and a multiplier of 2.0, the new bitmap is 200x100.
        val multiplier = ScaleCalculator.computeIntScale(
            oldWidth = width,
            oldHeight = height,
            newWidth = dstWidth,
            newHeight = dstHeight,
            scale = scale,
        )

        val scaledWidth = MathUtils.roundToInt(multiplier * width)
        val scaledHeight = MathUtils.roundToInt(multiplier * height)
        val outConfig = BitmapConfigs.normalize(config)
        val bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, outConfig)


        // bounds is the drawable's own Rect, which setBounds overwrites, so the four edges are
        // copied into locals first.
        val originalBounds = mutableDrawable.bounds
        val originalLeft = originalBounds.left
        val originalTop = originalBounds.top
        val originalRight = originalBounds.right
        val originalBottom = originalBounds.bottom


        // The bounds cover the whole new bitmap, so the drawable is drawn scaled to fill it.
        mutableDrawable.setBounds(0, 0, scaledWidth, scaledHeight)
        val canvas = Canvas(bitmap)
        mutableDrawable.draw(canvas)


        // Restored so the caller's drawable keeps the layout it had before conversion.
        mutableDrawable.setBounds(originalLeft, originalTop, originalRight, originalBottom)

        return bitmap
    }

}
