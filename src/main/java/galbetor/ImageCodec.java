/*
 * Converts bitmaps to and from Base64 text through one shared, stateless instance. Encoding
 * compresses the bitmap at full quality into a byte buffer and Base64-encodes those bytes, and
 * decoding reverses this with BitmapFactory.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class ImageCodec {

    public static final ImageCodec instance = new ImageCodec();
    private ImageCodec() {}

    /**
     * Bit 2 of the mask selects the default format: with i = 2, 3 or 6 the given format is
     * replaced by JPEG, while with i = 0 the caller's format is kept.
     */
    public static String encodeBitmapToBase64Default(ImageCodec codec, Bitmap bitmap, Bitmap.CompressFormat format, int i, Object obj) {
        if ((i & 2) != 0)
            format = Bitmap.CompressFormat.JPEG;
        return codec.encodeBitmapToBase64(bitmap, format);
    }

    public final Bitmap decodeBase64Bitmap(String str) {
        // Flag 0 is Base64.DEFAULT. Malformed text makes decode throw IllegalArgumentException,
        // and bytes that are not an image give a null bitmap.
        byte[] decode = Base64.decode(str, 0);
        return BitmapFactory.decodeByteArray(decode, 0, decode.length);
    }

    public final String encodeBitmapToBase64(Bitmap bitmap, Bitmap.CompressFormat format) {
        String encodeToString = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        Intrinsics.checkNotNullParameter(format, "format");
        // A null bitmap skips encoding and returns null, and an IOException also leaves the result
        // null.
        if (bitmap != null) {
            try {
                byteArrayOutputStream = new ByteArrayOutputStream();
                // Quality 100 only matters for lossy formats such as JPEG; PNG ignores it.
                bitmap.compress(format, 100, byteArrayOutputStream);
                byteArrayOutputStream.flush();
                byteArrayOutputStream.close();
                encodeToString = Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.flush();
                        byteArrayOutputStream.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
        return encodeToString;
    }

}
