package galbetor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.util.DisplayMetrics
import android.view.WindowManager
import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * Image helpers for EXIF orientation, image sizes, GIF detection and screen metrics.
 */
object ExifImageUtils {
    /**
     * Maps the EXIF orientation tag to clockwise degrees (0, 90, 180 or 270). Mirrored
     * orientations and any read failure, including running out of memory, give 0.
     */
    private fun getExifRotationDegrees(fileAbsolutePath: String): Int {
        // Get orientation with exception handling.
        val orientation: Int = try {
            val exif = ExifInterface(fileAbsolutePath)
            exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
        } catch (e: Exception) {
            // Print stack trace.
            e.printStackTrace()
            return 0
        } catch (e: OutOfMemoryError) {
            // Print stack trace.
            e.printStackTrace()
            return 0
        }

        // Set the correct orientation.
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }

    // Check if the file is a gif, using its first 3 bytes (signature).
    fun isGifFile(file: File): Boolean {
        // Any exception, such as a missing or unreadable file, reports the file as not a GIF.
        return try {
            FileInputStream(file).use { fin ->
                val buffer = ByteArray(3)
                // One read may return fewer than three bytes, or -1 for an empty file, so the
                // count is checked before the signature bytes.
                val read = fin.read(buffer)
                read == buffer.size
                        && buffer[0] == 'G'.code.toByte()
                        && buffer[1] == 'I'.code.toByte()
                        && buffer[2] == 'F'.code.toByte()
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Converts the Drawable object into a Bitmap object.
     *
     * @param drawable the Drawable.
     * @return A Bitmap object, representing the Drawable.
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        // Get the bounds.
        val bounds = drawable.bounds

        // Record the current values.
        val recordLeft = bounds.left
        // setBounds below changes the drawable's own bounds, so these values put the caller's
        // bounds back afterwards. The drawable needs a positive intrinsic size, because drawables
        // without one report -1 and createBitmap throws for sizes of zero or less.
        val recordTop = bounds.top
        val recordRight = bounds.right
        val recordBottom = bounds.bottom

        // Create the bitmap.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )

        // Set the bounds.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

        // Convert the Drawable into Bitmap.
        val canvas = Canvas(bitmap)
        // With bounds from 0,0 to the intrinsic size, the drawing fills the whole bitmap.
        drawable.draw(canvas)

        // Restore the values.
        drawable.setBounds(recordLeft, recordTop, recordRight, recordBottom)
        return bitmap
    }

    /**
     * Gets the height in pixels of the screen.
     *
     * @param context the context.
     * @return The height of the screen in pixels.
     */
    fun getScreenHeight(context: Context): Int {
        // Create the display metrics.
        val displayMetrics = DisplayMetrics()

        // Get the window service and store it in a WindowManager object.
        val windowService = context.applicationContext
            .getSystemService(Context.WINDOW_SERVICE)
        val windowManager = windowService as WindowManager

        // Save the display metrics.
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        // Return the height.
        return displayMetrics.heightPixels
    }

    /**
     * Gets the width in pixels of the screen.
     *
     * @param context the context.
     * @return The width of the screen in pixels.
     */
    fun getScreenWidth(context: Context): Int {
        // Create the display metrics.
        val displayMetrics = DisplayMetrics()

        // Get the window service and store it in a WindowManager object.
        val windowService = context.applicationContext
            .getSystemService(Context.WINDOW_SERVICE)
        val windowManager = windowService as WindowManager

        // Save the display metrics.
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        // Return the width.
        return displayMetrics.widthPixels
    }

    /**
     * Screen width divided by image width, e.g. 1080 / 540 = 2.0. An imageSize that is not exactly
     * [width, height] is replaced by the size read from the file. A zero width gives Infinity,
     * since the division is in float.
     */
    fun getScaleByWidth(context: Context, pathToFile: String, imageSize: IntArray?): Float {
        var dimensions: IntArray? = imageSize
        // Get the image size.
        if (dimensions == null || dimensions.size != 2) dimensions = getImageSize(pathToFile)

        // Return the scale by width.
        return getScreenWidth(context.applicationContext) / dimensions[0].toFloat()
    }

    /**
     * Twice the width scale, e.g. 1080 * 2 / 540 = 4.0.
     */
    fun getDoubleWidthScale(context: Context, pathToFile: String, imageSize: IntArray?): Float {
        var dimensions: IntArray? = imageSize
        // Get the width scale.
        if (dimensions == null || dimensions.size != 2) dimensions = getImageSize(pathToFile)

        // Return the scale.
        return getScreenWidth(context.applicationContext).toFloat() * 2 / dimensions[0].toFloat()
    }

    /**
     * Gets the scale by height.
     *
     * @param context the context.
     * @param pathToFile the path to the image.
     * @param imageSize the known image size, or null to read it from the file.
     * @return The scale by height.
     */
    fun getScaleByHeight(context: Context, pathToFile: String, imageSize: IntArray?): Float {
        // Screen height over image height, e.g. 1920 / 3840 = 0.5, using the height after EXIF
        // rotation.
        var dimensions: IntArray? = imageSize
        // Get the image size.
        if (dimensions == null || dimensions.size != 2) dimensions = getImageSize(pathToFile)
        // Return the scale by height.
        return getScreenHeight(context.applicationContext) / dimensions[1].toFloat()
    }

    /**
     * Returns [width, height] as displayed, after EXIF rotation. An empty path returns [0, 0]
     * without touching the file.
     */
    fun getImageSize(filePath: String): IntArray {
        if (filePath.isEmpty()) {
            return intArrayOf(0, 0)
        }

        var width: Int
        var height: Int
        val options = BitmapFactory.Options()
        // A bounds-only decode reads the size without allocating pixels. If it fails, outWidth and
        // outHeight stay -1.
        options.inJustDecodeBounds = true

        try {
            BitmapFactory.decodeFile(filePath, options)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        width = options.outWidth
        height = options.outHeight

        if (height == -1 || width == -1) {
            try {
                val exif = ExifInterface(filePath)
                // Missing tags default to 1, so only a stored value of zero or less reaches the
                // full decode below.
                height = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 1)
                width = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 1)
            } catch (e: IOException) {
                // Print stack trace.
                e.printStackTrace()
            } catch (e: OutOfMemoryError) {
                // Print stack trace.
                e.printStackTrace()
            }
        }

        if (width <= 0 || height <= 0) {
            // The full decode is the last resort and allocates the whole bitmap, which is recycled
            // as soon as its size is read. A null result keeps the size found so far.
            val bitmap = BitmapFactory.decodeFile(filePath)
            if (bitmap != null) {
                width = bitmap.width
                height = bitmap.height
                try {
                    if (!bitmap.isRecycled) {
                        bitmap.recycle()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        val rotation = getExifRotationDegrees(filePath)
        // Quarter turns swap the sides, e.g. a 4000x3000 file tagged ROTATE_90 returns [3000,
        // 4000].
        return if (rotation == 90 || rotation == 270) {
            intArrayOf(height, width)
        } else {
            intArrayOf(width, height)
        }
    }

    /**
     * Compares the width after EXIF rotation with the screen width.
     */
    fun isNarrowerThanScreen(context: Context, pathToFile: String, imageSize: IntArray?): Boolean {
        var dimensions: IntArray? = imageSize
        // Get the size of the image.
        if (dimensions == null || dimensions.size != 2) dimensions = getImageSize(pathToFile)

        // Return true if the width is smaller than the width of the screen.
        return dimensions[0] < getScreenWidth(context.applicationContext)
    }

    fun isLongStrip(context: Context?, pathToFile: String, imageSize: IntArray?): Boolean {
        var dimensions: IntArray? = imageSize
        // Get the image size.
        if (dimensions == null || dimensions.size != 2) dimensions = getImageSize(pathToFile)

        // Return true if the image is a long strip.
        val width = dimensions[0].toFloat()
        val height = dimensions[1].toFloat()

        // True only when the width is at least twice the height, e.g. 2000x1000 is true and
        // 1999x1000 is false. Zero or negative sizes give false.
        return width > 0.0f && height > 0.0f && width > height && width / height >= 2.0f
    }

    /**
     * Get how the image is displayed based on the EXIF.
     *
     * @param filePath the path to the image file.
     * @return A matrix, based on the image's EXIF.
     */
    fun getExifMatrix(filePath: String): Matrix {
        // Create the matrix.
        val matrix = Matrix()

        // Create the orientation
        var orientation = ExifInterface.ORIENTATION_UNDEFINED

        // Catch the exception.
        try {
            // Get the EXIF data.
            val exifInterface = ExifInterface(filePath)

            // Get the EXIF orientation.
            orientation = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
            )
        } catch (e: IOException) {
            // Print the stack trace.
            e.printStackTrace()
        }

        // Go through the cases.
        when (orientation) {
            // Flipped horizontally refers to flipping the image
            // over the vertical axis such that the left becomes
            // the right and vice versa.
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.postScale(-1f, 1f)

            // Rotated 180 degrees.
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)

            // Flipped vertically refers to flipping the image
            // over the horizontal axis such that the top and
            // bottom swap places.
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.postScale(1f, -1f)

            // Flipped horizontally and rotated cw 270.
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                // Flip.
                matrix.postScale(-1f, 1f)

                // Rotate 270 degrees clockwise.
                matrix.postRotate(270f)
            }

            // Rotated clockwise 90 degrees.
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)

            // Flipped horizontally and rotated clockwise 90 degrees.
            ExifInterface.ORIENTATION_TRANSVERSE -> {
                // Flip.
                matrix.postScale(-1f, 1f)

                // Rotate 90 degrees clockwise.
                matrix.postRotate(90f)
            }

            // Rotated clockwise 270 degrees.
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
        }

        // Return the matrix.
        return matrix
    }

    /**
     * Filtering is on, which smooths pixels for angles that are not multiples of 90. For 90 or 270
     * degrees the result swaps width and height.
     */
    fun rotateBitmap(rotationAngle: Int, bitmap: Bitmap): Bitmap {
        // Create the matrix.
        val matrix = Matrix()

        // Set the rotation angle.
        matrix.postRotate(rotationAngle.toFloat())

        // Rotate and return the bitmap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Same mapping as getExifRotationDegrees, but only IOException is caught, so other exceptions
     * reach the caller. Mirrored orientations give 0.
     */
    fun getExifRotation(path: String): Int {
        try {
            val exif = ExifInterface(path)
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )

            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                return 180
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                return 90
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                return 270
            }
        } catch (e: IOException) {
            // Print stack trace.
            e.printStackTrace()
        }
        return 0
    }
}
