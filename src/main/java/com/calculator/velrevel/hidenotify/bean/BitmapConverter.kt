/*
 * Room type converters that store a Bitmap as a PNG byte array run through ByteStringCodec, and
 * rebuild it from that string; any exception is printed and gives null.
 */
package com.calculator.velrevel.hidenotify.bean

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.room.TypeConverter
import com.ixrazo.launcher.license.sec.ByteStringCodec
import java.io.ByteArrayOutputStream

class BitmapConverter {

    @TypeConverter
    fun bitmapToString(bitmap: Bitmap?): String? {
        return try {
            ByteArrayOutputStream().run {
                // A null bitmap skips compression, so the encoded result comes from an empty byte
                // array, not null.
                bitmap?.compress(Bitmap.CompressFormat.PNG, 100, this)
                ByteStringCodec.encode(this.toByteArray())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @TypeConverter
    fun stringToBitmap(encoded: String): Bitmap? {
        return try {
            val bytes = ByteStringCodec.decode(encoded)
            // Returns null when the bytes are not a decodable image.
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
