/*
 * Converts between Base64 text and bitmaps: decoding turns text into bytes and then a bitmap,
 * while encoding compresses a bitmap to full-quality JPEG and Base64-encodes those bytes, both
 * with the DEFAULT flag so each direction reads what the other writes.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class BitmapBase64Codec {
    public static final BitmapBase64Codec INSTANCE = new BitmapBase64Codec();
    private BitmapBase64Codec() {}

    public final Bitmap decodeBase64ToBitmap(String decodedStr){
        byte[] bitmapArray;
        bitmapArray = Base64.decode(decodedStr, Base64.DEFAULT);
        // decodeByteArray returns null for bytes that are not a decodable image, and the check
        // that follows then throws instead of returning null.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        Intrinsics.checkNotNullExpressionValue(bitmap, "decodeByteArray(bytes, 0, bytes.size)");
        return bitmap;
    }

    public final String encodeBitmapToBase64(Bitmap bitmap){
        // Stays null, and null is returned, when the bitmap is null or an IOException interrupts
        // encoding.
        String encodedStr = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap!=null){
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                encodedStr = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return encodedStr;
    }

}
