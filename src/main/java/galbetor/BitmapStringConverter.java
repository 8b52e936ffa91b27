/*
 * Converts Bitmaps to strings and back for Room columns. fromBitmap compresses the image to
 * lossless PNG bytes and encodes them with Base64Utils. toBitmap decodes the text back to bytes
 * and rebuilds the image with BitmapFactory. Both directions print and swallow exceptions instead
 * of failing.
 */
package galbetor;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.room.TypeConverter;

import java.io.ByteArrayOutputStream;
import kotlin.Unit;

/**
 * Room数据库字段转换器，Bitmap 与 String 转换
 */
public final class BitmapStringConverter {
    @TypeConverter
    public final String fromBitmap(Bitmap bitmap) {
        String result = null;

        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            Throwable cause = null;

            try {
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                }

                // A null bitmap writes nothing to the stream, so the result is the encoding of an
                // empty byte array rather than null.
                result = Base64Utils.encodeToString(stream.toByteArray());
                Unit unit = Unit.INSTANCE;
            } catch (Throwable thrown) {
                cause = thrown;
                throw thrown;
            } finally {
                // Closes the stream whether or not encoding threw, and passes along any Throwable
                // caught above.
                CloseUtils.closeQuietly(stream, cause);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
        return result;
    }

    @TypeConverter
    public final Bitmap toBitmap(String str) {
        // A null str throws here, before the try, so the catch below does not turn it into a null
        // Bitmap.
        Intrinsics.checkNotNullParameter(str, "str");

        Bitmap bitmap;
        try {
            byte[] bytes = Base64Utils.decodeFromString(str);
            // decodeByteArray returns null for bytes that are not a decodable image, so callers
            // can get null even when no exception is thrown.
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }

        return bitmap;
    }
}
