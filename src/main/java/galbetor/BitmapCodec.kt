/*
 * Converts a Bitmap to a Base64 PNG string and back, returning null when either direction throws.
 */
package galbetor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream

/** Base64Bitmap封装 */
class BitmapCodec {
    /**
     * Android图片转Base64后的字符串
     */
    fun toBase64(bitmap: Bitmap?): String? {
        try {
            ByteArrayOutputStream().use { os ->
                bitmap?.compress(Bitmap.CompressFormat.PNG, 100, os)
                // NO_WRAP gives a single-line string; a null bitmap compresses nothing, so zero
                // bytes get encoded rather than null returned.
                return Base64.encodeToString(os.toByteArray(), Base64.NO_WRAP)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * base64转Android图片
     */
    fun fromBase64(base64: String): Bitmap? {
        try {
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            // Malformed Base64 throws and is caught, while bytes that are not a decodable image
            // yield null.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
