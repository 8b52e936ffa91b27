package galbetor;

import java.util.Base64;

/** Base64 text of bytes and back (standard alphabet, with padding), as BitmapStringConverter stores bitmaps. */
public final class Base64Utils {
    private Base64Utils() {
    }

    public static String encodeToString(byte[] src) {
        return Base64.getEncoder().encodeToString(src);
    }

    public static byte[] decodeFromString(String src) {
        return Base64.getDecoder().decode(src);
    }
}
