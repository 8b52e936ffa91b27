/*
 * File helpers built on Android and Kotlin utilities: match document MIME types, map a file to a
 * numeric category, list a directory without returning null, read the external storage root, and
 * move a file. Each function is static and keeps no state. Null arguments are rejected by Kotlin
 * intrinsics checks before any work.
 */
package galbetor;

import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FileUtilsKt {

    /**
     * Matched as case-insensitive substrings anywhere in the MIME type, so
     * "application/vnd.ms-excel" matches through "excel".
     */
    private static final String[] DOC_EXTENSIONS = {
            "txt", "text", "pdf", "msword", "powerpoint", "presentation", "excel", "sheet", "works", "visio", "document", "epub", "ebook", "abiword"
    };

    public static final boolean isDocumentMimeType(String mimeType) {
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        boolean matches = false;
        for (String ext : DOC_EXTENSIONS) {
            if (StringsKt.contains(mimeType, ext, true)) {
                matches = true;
                break;
            }
        }
        return matches;
    }

    public static final int getFileCategory(File $this$fileCategory) {
        Intrinsics.checkNotNullParameter($this$fileCategory, "file");
        // 10 is the fallback for files whose MIME type has none of the image, video or audio
        // prefixes; directories return 0 before the lookup. The prefix checks are case-sensitive,
        // and "video/mp4" gives 12.
        int result = 10;
        if ($this$fileCategory.isDirectory()) {
            return 0;
        }

        String file_type = MimeTypeUtils.INSTANCE.getMimeType($this$fileCategory.getName());
        if (StringsKt.startsWith(file_type, "image", false)) {
            result = 11;
        }
        if (StringsKt.startsWith(file_type, "video", false)) {
            result = 12;
        }
        if (StringsKt.startsWith(file_type, "audio", false)) {
            result = 13;
        }

        return result;
    }

    public static final File[] listFilesOrEmpty(String $this$listFilesOrEmpty) {
        File[] fileList;
        Intrinsics.checkNotNullParameter($this$listFilesOrEmpty, "path");
        // An empty path is rejected with a NullPointerException whose message is the path followed
        // by " is empty".
        if ($this$listFilesOrEmpty.length() == 0) {
            throw new NullPointerException($this$listFilesOrEmpty + " is empty");
        }
        File file = new File($this$listFilesOrEmpty);
        File[] fileArray = file.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read, so callers
        // always get an array they can iterate.
        if (fileArray == null) {
            fileArray = new File[0];
        }
        fileList = fileArray;
        return fileList;
    }

    public static final String getExternalStoragePath() {
        String message = "getExternalStorageDirectory().absolutePath";
        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        Intrinsics.checkExpressionValueIsNotNull(absolutePath, message);
        // Trailing slashes are stripped, so "/storage/emulated/0/" becomes "/storage/emulated/0".
        return StringsKt.trimEnd(absolutePath, '/');
    }

    public static final boolean moveFile(File $this$moveFile, File target) {
        Intrinsics.checkNotNullParameter($this$moveFile, "<this>");
        Intrinsics.checkNotNullParameter(target, "target");
        boolean isSuccess = false;
        try {
            // On API 26 and later the move must be atomic, and it throws rather than falling back
            // to copying. Older versions use renameTo. Any exception is printed and reported as
            // false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Files.move($this$moveFile.toPath(), target.toPath(), StandardCopyOption.ATOMIC_MOVE);
                isSuccess = true;
            } else {
                isSuccess = $this$moveFile.renameTo(target);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }
}
