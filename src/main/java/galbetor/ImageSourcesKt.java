/*
 * Factory functions that build ResponseBody2 objects. The two decoder builders wrap a buffered
 * source in a DiskCache, using a file system derived from the context, with or without a media
 * type. createSource wraps a path in a FileSnapshot with an optional closeable.
 * createSource$default fills omitted arguments from a bitmask and then delegates.
 */
package galbetor;

import android.content.Context;

import java.io.Closeable;

import okio.BufferedSource;
import okio.FileSystem;
import okio.Path;

public abstract class ImageSourcesKt {
    public static final ResponseBody2 createDecoder(BufferedSource bufferedSource, Context context) {
        return new DiskCache(bufferedSource, ActionErrorCode.fileSystemFor(context), null);
    }

    public static final ResponseBody2 createDecoderWithListener(BufferedSource bufferedSource, Context context, ResponseBody2.MediaType mediaType) {
        return new DiskCache(bufferedSource, ActionErrorCode.fileSystemFor(context), mediaType);
    }

    public static final ResponseBody2 createSource(Path path, FileSystem fileSystem, String str, Closeable closeable) {
        return new FileSnapshot(path, fileSystem, str, closeable, null);
    }

    public static ResponseBody2 createSource$default(Path path, FileSystem fileSystem, String str, Closeable closeable, int i, Object obj) {
        // Bit 2 selects FileSystem.SYSTEM, bit 4 a null string and bit 8 a null closeable. For
        // example, mask 6 keeps only the caller's path and closeable.
        if ((i & 2) != 0) {
            fileSystem = FileSystem.SYSTEM;
        }
        FileSystem fileSystem2 = fileSystem;
        if ((i & 4) != 0) {
            str = null;
        }
        String str2 = str;
        if ((i & 8) != 0) {
            closeable = null;
        }
        return createSource(path, fileSystem2, str2, closeable);
    }
}
