/*
 * Helpers for image data in the browser: estimating the decoded size of base64 text, formatting a
 * file size for display, recognizing data-image URLs and decodable picture files, and saving
 * base64 image data to disk. saveBase64Image drops everything up to the first comma, decodes the
 * rest and passes the bytes to writeBytesToFile. That method writes them into StorageHelper's
 * browser directory. The helper holds no state and is reached through instance.
 */
package galbetor;

import kotlin.Unit;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.format.Formatter;
import android.util.Base64;

import com.renrafen.velrevel.browser.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Unit;

public final class ImageDataHelper {
    public static final ImageDataHelper instance = new ImageDataHelper();

    /**
     * An existing file is overwritten, because FileOutputStream opens in truncate mode. A failure
     * while closing the stream is only printed, not passed on to the caller.
     */
    private final void writeBytesToFile(String fileName, byte[] byteArray) {
        File directory = StorageHelper.INSTANCE.getBrowserDirectory();
        File file = new File(directory, fileName);
        FileOutputStream fos = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            fos.write(byteArray);
            fos.flush();
        } catch (IOException e) {
            // Write failures are passed on to the caller as an unchecked exception.
            throw new RuntimeException(e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    private ImageDataHelper() {
    }

    /**
     * Base64 turns each 3 bytes into 4 characters, so the decoded size is about three quarters of
     * the text length.
     */
    public final int estimateBase64Size(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        int size = url.length();
        // Subtracts 2 for "==", 1 for "=", otherwise 0, to allow for padding.
        int padding = StringsKt.endsWith(url, "==", false) ? 2 : (StringsKt.endsWith(url, "=", false) ? 1 : 0);
        // The multiplication is done in long so that size * 3 cannot overflow int. Example: length
        // 100 gives 300 / 4 = 75, minus 0, 1 or 2. The whole string is measured, including any
        // prefix.
        return ((int) ((((long) size) * 3) / 4)) - padding;
    }

    public final String formatFileSizeOrUnknown(Context context, Long fileSize) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Null and negative sizes both show the unknown string, while a size of zero is formatted
        // normally.
        if (fileSize == null || fileSize.longValue() < 0) {
            return UiUtils.getString4(R.string.unknown);
        }
        String formatFileSize = Formatter.formatFileSize(context, fileSize.longValue());
        return formatFileSize == null ? UiUtils.getString4(R.string.unknown) : formatFileSize;
    }

    public final boolean isBase64DataUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        // The prefix check is case-sensitive, because ignoreCase is false, so a URL starting with
        // "DATA:image" returns false. Every URL checked is also logged.
        boolean isBase64 = StringsKt.startsWith(url, "data:image", false);
        AppLogger2.log("TAG", url + ",isBase64: " + isBase64, null, 4, null);
        return isBase64;
    }

    public final boolean isPictureFile(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        if (!file.exists()) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the image header, without allocating pixels. If the file
        // cannot be decoded, outWidth and outHeight stay at -1, and the test below relies on that.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        boolean isBitMap = (options.outWidth == -1 || options.outHeight == -1) ? false : true;
        AppLogger2.log("TAG", "isPic: " + isBitMap, null, 4, null);
        return isBitMap;
    }

    public final Object saveBase64Image(String base64String, String fileName, CoroutineContinuation<? super Unit> continuation) {
        // With "data:image/png;base64,AAAA" only "AAAA" is decoded. If there is no comma, indexOf
        // returns -1, so substring(0) decodes the whole string. Flag 0 is Base64.DEFAULT.
        int startIndex = StringsKt.indexOf(base64String, ",", 0, false);
        String substring = base64String.substring(startIndex + 1);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
        byte[] decodedBytes = Base64.decode(substring, 0);
        Intrinsics.checkNotNullExpressionValue(decodedBytes, "decodedBytes");
        writeBytesToFile(fileName, decodedBytes);
        // The work runs synchronously on the calling thread and the continuation is never used.
        // Unit.INSTANCE is returned once the write succeeds; a write failure surfaces as a
        // RuntimeException from writeBytesToFile.
        return Unit.INSTANCE;
    }
}
