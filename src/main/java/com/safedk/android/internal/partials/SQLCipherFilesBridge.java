/*
 * Opens a FileOutputStream for SQLCipher's file writes and returns the stream passed through
 * CreativeInfoManager.a, tagged with "net.sqlcipher" and the file's path.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

@SuppressWarnings("unused")
public class SQLCipherFilesBridge {


    public static FileOutputStream fileOutputStreamCtor(File f) throws FileNotFoundException {
        Logger.d("SQLCipherFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/SQLCipherFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");

        try {
            // "NA" is logged when f is null; the constructor below still receives null.
            String path = "NA";
            if (null != f) {
                path = f.getPath();
            }
            Logger.d("SafeDKFiles","fileOutputStreamCtor started, file = " + path);
        } catch (Throwable t) {
            Logger.d("SafeDKFiles","fileOutputStreamCtor Exception : " + t.getMessage());
        }

        // This is outside the try, so a FileNotFoundException or a null-file failure reaches the
        // caller before any wrapping.
        FileOutputStream fos = new FileOutputStream(f);

        return CreativeInfoManager.a("net.sqlcipher", f.getPath(), fos);
    }
}
