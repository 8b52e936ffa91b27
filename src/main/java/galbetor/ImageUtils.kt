/*
 * Utility functions for Android images and video: permission checks, dp-to-pixel conversion,
 * screen size, reading image and video dimensions and EXIF rotation, rotating and scaling bitmaps,
 * and saving JPEGs that are then registered with the media scanner. They take resources and
 * context from VelreVelApplication.appContext. decodeRotatedBitmap chains decodeFile,
 * getExifRotation and rotateBitmap. saveBitmap writes the file first and only then calls
 * scanMediaFile. The ImageUtils object exposes these functions as static members for Java callers.
 */
package galbetor

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.text.format.DateUtils
import android.webkit.MimeTypeMap
import androidx.core.content.ContextCompat
import com.calculator.velrevel.R
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.soldemex.cameraengine.MagiCameraEngine
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale

// "yyyMMdd"的SimpleDateFormat对象
private val dateFormat = SimpleDateFormat("yyyMMdd", Locale.US)

// 检查是否拥有指定的权限
fun hasPermission(permission: String) =
    (ContextCompat.checkSelfPermission(VelreVelApplication.appContext, permission) == PackageManager.PERMISSION_GRANTED)

// 将dp值转换为px值
fun dpToPx(dp: Float) = (dp * VelreVelApplication.appContext.resources.displayMetrics.density + 0.5f).toInt()

// 将dp值转换为px值，返回Float类型
fun dpToPxFloat(dp: Float) = dp * VelreVelApplication.appContext.resources.displayMetrics.density

// 获取指定图片的旋转角度
fun getExifRotation(path: String?): Int = try {
    // 使用ExifInterface读取图片的EXIF信息
    val exif = ExifInterface(path!!)
    // 获取图片的方向信息
    when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
        // Only the three pure rotations are mapped, so mirrored orientations such as transpose or
        // transverse fall to else and give 0.
        ExifInterface.ORIENTATION_ROTATE_90 -> 90
        ExifInterface.ORIENTATION_ROTATE_180 -> 180
        ExifInterface.ORIENTATION_ROTATE_270 -> 270
        else -> 0
    }
} catch (e: IOException) {
    // An unreadable file or an out-of-memory error is treated as no rotation, so the caller still
    // gets an angle it can use.
    e.printStackTrace()
    0
} catch (e: OutOfMemoryError) {
    e.printStackTrace()
    0
}

// 获取指定图片的宽高
fun getImageSize(path: String?): IntArray {
    // Index 0 holds the width and index 1 the height. If the file cannot be decoded, BitmapFactory
    // leaves -1 in both fields, and the size[0] > 0 check in isLongImage rejects that value.
    val size = IntArray(2)
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = true // 只解析图片边沿数据，快速获得图片尺寸
    BitmapFactory.decodeFile(path, options)
    size[0] = options.outWidth
    size[1] = options.outHeight
    return size
}

//屏幕高
fun getScreenHeight() = VelreVelApplication.appContext.resources.displayMetrics.heightPixels

// 根据图片路径对图片进行旋转处理，并返回旋转后的Bitmap对象
fun decodeRotatedBitmap(path: String?) = rotateBitmap(BitmapFactory.decodeFile(path), getExifRotation(path).toFloat())

//屏幕宽
fun getScreenWidth() = VelreVelApplication.appContext.resources.displayMetrics.widthPixels

// 获取指定视频的宽高
fun getVideoSize(path: String): IntArray = synchronized(MetadataRetrieverSingleton.getLock()) {
    // A missing path or a directory gives {0, 0} without touching the retriever.
    if (File(path).isFile) {  // check if the file is an actual file
        try {
            // The retriever is one shared instance, so the lock keeps setDataSource and both
            // extractMetadata calls from interleaving with another caller.
            val retriever = MetadataRetrieverSingleton.getShared()
            retriever.setDataSource(path)  // set the data source to the file path
            // A missing key gives 0 through the elvis operator. Text that is not a number throws,
            // and the catch below turns that into {0, 0}.
            intArrayOf(
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0,
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
            )
        } catch (e: Exception) {
            // catch IllegalArgumentException and any other exceptions
            intArrayOf(0, 0)
        }
    } else intArrayOf(0, 0)
}

// 判断指定图片是否为长图
fun isLongImage(path: String?): Boolean {
    // 获取图片的宽高
    val size = getImageSize(path)
    // 如果高度大于宽度3倍以上，则判断为长图
    return size[0] > 0 && size[1] > 3 * size[0]
}

//格式化时间
fun formatDuration(durationMs: Long?): String {
    if (durationMs == null) {
        return getAppString(R.string.unknown)
    } else {
        // Milliseconds are truncated to whole seconds. For example, 125900 ms becomes 125 s, which
        // formats as "02:05".
        return DateUtils.formatElapsedTime(durationMs / 1000L)
    }
}

/**
 * The file is announced twice: once with the older scan broadcast and once through
 * MediaScannerConnection. The MIME type comes from the file extension and is null when the
 * extension is unknown.
 */
fun scanMediaFile(photoFile: File) {
    // A file with an empty path is skipped before any broadcast or scan is started.
    if (photoFile.absolutePath.isEmpty()) return
    val context = VelreVelApplication.appContext
    // 更新媒体库
    context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).setData(Uri.fromFile(photoFile)))
    //更新媒体库
    MediaScannerConnection.scanFile(
        context, arrayOf(photoFile.absolutePath), arrayOf(
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                photoFile.extension
            )
        ), null
    )
}

/**
 * The default name is the current epoch milliseconds plus ".jpg", so two saves in the same
 * millisecond would produce the same name.
 */
fun saveBitmap(
    bitmap: Bitmap,
    parent: File = MagiCameraEngine.getOutputDir(),
    childName: String = "${System.currentTimeMillis()}.jpg",
    needRecycle: Boolean = false
): File {
    try {
        // Missing parent directories are created before the file stream is opened.
        if (!parent.exists()) parent.mkdirs()
        val photoFile = File(parent, childName)

        photoFile.outputStream().use {
            // The output is always JPEG at quality 100, whatever extension childName carries.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            it.flush()
        }

        // The scan runs after use has closed the stream, so the scanner sees a finished file.
        scanMediaFile(photoFile)
        // The bitmap is recycled only when asked and only after a successful write. After an
        // IOException the bitmap is left alive.
        if (needRecycle && !bitmap.isRecycled) {
            bitmap.recycle()
        }
        VelrevelLog.debugFull("MagiCameraEngine", "takePhoto -> save image")
        return photoFile
    } catch (e: IOException) {
        e.printStackTrace()
    }
    // After an IOException the same target path is returned, so the caller gets the File whether
    // or not it was fully written.
    return File(parent, childName)
}

/**
 * A null bitmap passes straight through. A zero rotation returns the same instance without
 * recycling it.
 */
fun rotateBitmap(src: Bitmap?, rotation: Float): Bitmap? {
    if (src == null) return null
    if (rotation == 0f) return src
    val matrix = Matrix().apply { postRotate(rotation) }
    val rotateBitmap = Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
    // Once a new rotated bitmap exists the source is recycled, so callers must stop using src.
    src.recycle()
    return rotateBitmap
}

/**
 * Each axis is scaled independently, so the aspect ratio is not kept. For example, 400x200 into
 * 100x100 gives factors 0.25 and 0.5. The original is recycled unless it is itself returned.
 */
fun scaleBitmap(maxWidth: Int, maxHeight: Int, originalBitmap: Bitmap): Bitmap {
    // 计算缩放比例
    val scaleFactorX = maxWidth * 1.0f / originalBitmap.width * 1.0f
    val scaleFactorY = maxHeight * 1.0f / originalBitmap.height * 1.0f
    val matrix = Matrix()
    // 按缩放比例进行缩放
    matrix.postScale(scaleFactorX, scaleFactorY)
    // 对图片进行缩放
    val resizedBitmap = Bitmap.createBitmap(
        originalBitmap, 0, 0,
        originalBitmap.width, originalBitmap.height, matrix, true
    )
    // createBitmap can return the same instance when the matrix is the identity. For example,
    // 200x100 scaled into 200x100 gives factors 1 and 1, so that instance must not be recycled.
    if (resizedBitmap !== originalBitmap) {
        originalBitmap.recycle()
    }
    return resizedBitmap
}

/**
 * The functions of this file, called as static members of ImageUtils.
 */
object ImageUtils {
    @JvmStatic
    fun hasPermission(permission: String): Boolean = galbetor.hasPermission(permission)

    @JvmStatic
    fun dpToPx(dp: Float): Int = galbetor.dpToPx(dp)

    @JvmStatic
    fun getScreenWidth(): Int = galbetor.getScreenWidth()

    /**
     * JvmName renames the getter because a Java getter named getScreenWidth() would clash with the
     * function of the same signature above.
     */
    @JvmStatic
    @get:JvmName("screenWidthValue")
    val screenWidth: Int
        get() = galbetor.getScreenWidth()

    @JvmStatic
    fun getScreenHeight(): Int = galbetor.getScreenHeight()

    @JvmStatic
    fun getImageSize(path: String?): IntArray = galbetor.getImageSize(path)

    @JvmStatic
    fun getVideoSize(path: String): IntArray = galbetor.getVideoSize(path)

    @JvmStatic
    fun isLongImage(path: String?): Boolean = galbetor.isLongImage(path)

    @JvmStatic
    fun decodeRotatedBitmap(path: String?): Bitmap? = galbetor.decodeRotatedBitmap(path)

    @JvmStatic
    fun formatDuration(durationMs: Long?): String = galbetor.formatDuration(durationMs)

    /**
     * This is the one member that calls the platform Formatter directly instead of a top-level
     * function in this file.
     */
    @JvmStatic
    fun formatFileSize(context: android.content.Context, bytes: Long): String =
        android.text.format.Formatter.formatFileSize(context, bytes)

    @JvmStatic
    fun scanMediaFile(photoFile: File) = galbetor.scanMediaFile(photoFile)

    /**
     * JvmOverloads generates Java overloads so Java callers can leave out the trailing default
     * arguments.
     */
    @JvmStatic
    @JvmOverloads
    fun saveBitmap(
        bitmap: Bitmap,
        parent: File = MagiCameraEngine.getOutputDir(),
        childName: String = "${System.currentTimeMillis()}.jpg",
        needRecycle: Boolean = false
    ): File = galbetor.saveBitmap(bitmap, parent, childName, needRecycle)

    @JvmStatic
    fun scaleBitmap(maxWidth: Int, maxHeight: Int, originalBitmap: Bitmap): Bitmap =
        galbetor.scaleBitmap(maxWidth, maxHeight, originalBitmap)

    /** A bitmap drawable's own bitmap, otherwise the drawable drawn into a new bitmap of its size. */
    @JvmStatic
    fun drawableToBitmap(drawable: android.graphics.drawable.Drawable): Bitmap {
        if (drawable is android.graphics.drawable.BitmapDrawable && drawable.bitmap != null) {
            // The drawable's own bitmap is returned, not a copy, so recycling it also breaks the
            // drawable.
            return drawable.bitmap
        }
        // A drawable with no intrinsic size, such as a ColorDrawable reporting -1, gets a 1x1
        // pixel bitmap instead of failing in createBitmap.
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap)
        // The bounds are set to the whole canvas so the drawable fills the new bitmap.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
