/*
 * Reads EXIF flip and rotation from an image stream and redraws a bitmap upright. readExifInfo
 * yields an ExifInfo, or the no-op default when the policy and MIME type rule EXIF out.
 * applyOrientation then consumes that value, building one matrix that flips, rotates and shifts
 * the image.
 */
package galbetor

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.graphics.applyCanvas
import androidx.core.graphics.createBitmap
import androidx.exifinterface.media.ExifInterface
import coil.decode.ExifOrientationPolicy
import okio.BufferedSource

internal object ExifTransformer {

    private val orientationPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    fun readExifInfo(
        mimeType: String?,
        source: BufferedSource,
        policy: ExifOrientationPolicy
    ): ExifInfo {
        if (ExifUtils.shouldApplyExif(policy, mimeType)) {
            // peek() lets the EXIF data be parsed without consuming bytes the decoder still has to
            // read.
            val exif = ExifInterface(
                EofTrackingInputStream(source.peek().inputStream())
            )
            return ExifInfo(flipped = exif.isFlipped, rotationDegrees = exif.rotationDegrees)
        } else {
            return ExifInfo.DEFAULT
        }
    }

    fun applyOrientation(bitmap: Bitmap, exif: ExifInfo): Bitmap {
        if (!exif.flipped && !ExifUtils.hasOrientation(exif)) return bitmap

        val matrix = Matrix()
        // Both transforms pivot on the centre, which can leave the result off the origin.
        val cx = bitmap.width / 2f
        val cy = bitmap.height / 2f

        // 1. Handle EXIF flip (applied first, before rotation)
        if (exif.flipped) {
            matrix.postScale(-1f, 1f, cx, cy)
        }

        // 2. Handle rotation (applied after flip)
        if (ExifUtils.hasOrientation(exif)) {
            matrix.postRotate(exif.rotationDegrees.toFloat(), cx, cy)
        }

        // 3. Translate so the mapped bounds start at the origin
        val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        // Example: a 100x50 bitmap rotated 90 degrees about (50,25) maps to left 25, top -25, so
        // the translate of (-25, 25) moves it into a 50x100 box.
        matrix.mapRect(rect)
        if (rect.left != 0f || rect.top != 0f) {
            matrix.postTranslate(-rect.left, -rect.top)
        }

        val config = BitmapUtils.safeConfig(bitmap)
        // Width and height swap when ExifUtils reports swapped dimensions, so the new bitmap
        // matches the rotated bounds.
        val newBitmap = if (ExifUtils.isSwappedDimensions(exif)) {
            createBitmap(bitmap.height, bitmap.width, config)
        } else {
            createBitmap(bitmap.width, bitmap.height, config)
        }

        newBitmap.applyCanvas {
            drawBitmap(bitmap, matrix, orientationPaint)
        }
        // The source bitmap is recycled once it has been drawn into the new one.
        bitmap.recycle()
        // Unless the early return handed back the input unchanged, the input has been recycled,
        // and callers must use only this result.
        return newBitmap
    }
}
