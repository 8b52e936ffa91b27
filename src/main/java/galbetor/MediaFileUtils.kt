/*
 * Media helpers for browser downloads. They detect Base64 image data URLs, decode them and write
 * the bytes into the browser directory, estimate decoded sizes, and check whether a file is an
 * image by reading only its bounds. They also format byte counts for display.
 */
package galbetor

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Base64
import com.renrafen.velrevel.browser.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object MediaFileUtils {

    /**
     * Overwrites any file of the same name in the browser directory. IO errors are passed on to the
     * caller.
     */
    private fun writeBytesToFile(fileName: String, bytes: ByteArray) {
        val dir: File = StorageUtil.getBrowserDirectory()
        val file = File(dir, fileName)
        // Stays null if creating or opening the file throws, so finally closes only a stream that
        // was opened; a failed close is logged, not rethrown.
        var out: FileOutputStream? = null
        try {
            if (!file.exists()) {
                file.createNewFile()
            }
            out = FileOutputStream(file)
            out.write(bytes)
            out.flush()
        } finally {
            try {
                out?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun getDecodedSize(encodedString: String): Int {
        // Length times 3/4 minus 2 for "==", 1 for "=", else 0. For example, 8 chars ending "=="
        // give 6 - 2 = 4. Long math avoids Int overflow on very long input.
        return ((encodedString.length * 3L / 4L).toInt() - if (encodedString.endsWith("==")) 2 else if (encodedString.endsWith("=")) 1 else 0)
    }

    fun formatFileSize(context: Context, size: Long?): String {
        // Null maps to -1, so null and negative sizes both show as unknown.
        val r = size ?: -1
        if (r < 0) return context.getString(R.string.unknown)
        return android.text.format.Formatter.formatFileSize(context,r) ?: context.getString(R.string.unknown)
    }

    /**
     * 判断为Base64的图片格式
     */
    fun isBase64Image(imageUrl: String): Boolean {
        // Only the prefix is checked; the payload is not validated.
        val isBase64Image = imageUrl.startsWith("data:image")
        if (isBase64Image) {
            AppLog.debugFull("TAG",imageUrl+",isBase64: " + isBase64Image)
            return true
        }

        AppLog.debugFull("TAG",imageUrl+",isBase64: " + isBase64Image)
        return false
    }
    /**
     * 判断是否为图片格式文件
     */
    fun isPicture(file: File): Boolean {
        if( !file.exists() ){
            return false
        }
        val options  = BitmapFactory.Options()
        // Only the header is read, so no pixel memory is used; outHeight and outWidth stay -1 when
        // the file cannot be decoded.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.path, options)

        val height = options.outHeight      // 获取图片高度

        val width = options.outWidth        // 获取图片宽度

        val isPic = (height != -1 && width != -1)
        AppLog.debugFull("TAG","isPic: " + isPic)
        return isPic
    }
    suspend fun saveBase64Image(base64String: String,fileName: String){
        // Everything up to and including the first comma is dropped; with no comma, indexOf gives
        // -1 and the whole string is decoded. Bad Base64 makes decode throw, and nothing here
        // suspends, so the work runs on the caller's dispatcher.
        var bytes = Base64.decode(base64String.substring(base64String.indexOf(",") + 1), Base64.DEFAULT)
        writeBytesToFile(fileName,bytes)
    }
}
