/*
 * Converts bitmaps to and from Base64 text. Decoding turns the string into bytes and lets
 * BitmapFactory build the image, while encoding compresses the bitmap into an in-memory stream and
 * Base64-encodes those bytes.
 */
package galbetor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.IOException

object BitmapCodec2 {

    fun decodeBitmapFromBase64(encoded: String?): Bitmap? {
        if (encoded == null) return null
        val byteArray = Base64.decode(encoded, Base64.DEFAULT)
        // BitmapFactory returns null when the bytes are not an image format it can read.
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
    }

    fun encodeBitmapToBase64(bitmap: Bitmap?, format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG): String? {
        if (bitmap == null) return null
        val output = ByteArrayOutputStream()
        try {
            // Quality 100 is the top of the 0 to 100 range, and PNG, being lossless, ignores it.
            bitmap.compress(format, 100, output)
            output.flush()
            output.close()
            return Base64.encodeToString(output.toByteArray(), Base64.DEFAULT)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                output.flush()
                output.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return null
    }


}
