package galbetor

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.format.DateUtils
import android.text.format.Formatter
import android.util.Base64
import com.calculator.velrevel.VelreVelApplication
import com.renrafen.velrevel.browser.R
import java.io.File

/**
 * 媒体与 Base64 工具类。
 * 提供文件大小格式化、Base64 数据 URL 判断、Base64 图片保存等能力。
 */
object MediaUtils2 {

    /**
     * Adding 0.5 before the int cast rounds to nearest for positive values: density 2.75 × 10 dp =
     * 27.5, giving 28.
     */
    @JvmStatic
    fun dpToPxInt(dpValue: Float): Int =
        (VelreVelApplication.getAppContext().resources.displayMetrics.density * dpValue + 0.5f).toInt()

    @JvmStatic
    fun dpToPxFloat(dpValue: Float): Float =
        VelreVelApplication.getAppContext().resources.displayMetrics.density * dpValue

    /**
     * 将文件大小格式化为可读字符串（如 "1.2 MB"）
     *
     * @param context 上下文，用于获取资源
     * @param fileSize 文件大小（字节），可为 null 或负数
     * @return 格式化后的文件大小字符串，如果无效则返回“未知”提示
     */
    fun formatFileSize(
        context: Context,
        fileSize: Long?
    ): String {
        // Null and negative sizes give the "unknown" string. Zero is formatted normally.
        return if (fileSize == null || fileSize < 0) {
            AppUtils2.getAppString(R.string.unknown)
        } else Formatter.formatFileSize(
            context,
            fileSize
        ) ?: AppUtils2.getAppString(R.string.unknown)
    }

    /**
     * 判断字符串是否为 Base64 数据 URL（如 data:image...）
     */
    fun isBase64DataUrl(url: String): Boolean {
        // Case-sensitive prefix check. Other data: types such as video return false.
        val isBase64 = url.startsWith("data:image")
        AppLogger.debugFull("TAG", "$url,isBase64: $isBase64")
        return isBase64
    }

    /**
     * 判断文件是否为图片
     *
     * @param file 要判断的文件
     * @return 如果是图片则返回 true，否则 false
     */
    fun isPicture(file: File): Boolean {
        if (!file.exists()) return false
        val options = BitmapFactory.Options()
        // Only the header is read, so no pixels are allocated. outWidth and outHeight stay -1 when
        // the file can't be decoded.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.path, options)
        val isPic = options.outWidth != -1 && options.outHeight != -1
        AppLogger.debugFull("TAG", "isPic: $isPic")
        return isPic
    }

    /**
     * 将 Base64 图片数据保存为 png 文件
     *
     * @param base64 图片的 Base64 数据（可带 data URL 前缀）
     * @param fileName 保存的文件名
     * @return 保存结果
     */
    suspend fun saveBase64Image(
        base64: String,
        fileName: String
    ): Long {
        // With no comma, indexOf gives -1, so the whole string is decoded. Base64.decode throws
        // IllegalArgumentException on bad input.
        val base64Data = base64.substring(base64.indexOf(",") + 1)
        val imageData = Base64.decode(base64Data, Base64.DEFAULT)
        val config = FileOperations.instance
        return config.saveBytes(
            imageData,
            fileName,
            FileOperations.instance.directory,
            "image/png",
            11,
            true
        )
    }

    /**
     * 估算 Base64 编码数据解码后的字节大小。
     *
     * 本算法用于快速估算 Base64 字符串在解码后能占用的原始数据字节数。
     * 前提条件：base64 字符串合法，且 standard Base64 非格式错误。
     * 不会高精度考虑填充末尾不同数量的 '=' 影响，对于图片等普通数据的大致估算已足够。
     *
     * @param url Base64 数据字符串（可以带各种纯文本包装，实际解码可能非精确，仅做大致推断）
     * @return 估算的解码后字节数（向下取整）。
     */
    fun estimateBase64Size(url: String): Int {
        // For 100 chars ending in "==", 300/4 - 2 = 73; one "=" gives 74 and no padding 75.
        // Multiplying as Long avoids Int overflow before the division.
        return ((url.length * 3L) / 4 - if (url.endsWith("==")) 2 else if (url.endsWith("=")) 1 else 0).toInt()
    }

    /**
     * A video duration as the lists show it, in whole seconds: 65999 ms prints as 1:05. A missing
     * duration prints the placeholder string.
     */
    @JvmStatic
    fun formatElapsed(millis: Long?): String =
        if (millis == null) AppUtils2.getAppString(2131954647) else DateUtils.formatElapsedTime(millis / 1000)

    /** The screen's width in pixels, from the app's display metrics. */
    @JvmStatic
    fun getScreenWidth(): Int = VelreVelApplication.getAppContext().resources.displayMetrics.widthPixels
}
