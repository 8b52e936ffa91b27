/*
 * Stores text as files in a Load_Cache folder under the app's cache directory, one file per key.
 * Companion.getInstance creates the single instance lazily from the application context, using
 * double-checked locking on LOCK and the volatile instance field. readText and writeText then
 * resolve each key as a file name inside that folder.
 */
package galbetor;


import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public final class FileCache2 {
    /**
     * Volatile so that a thread seeing a non-null value in the unlocked check also sees the fully
     * built cache.
     */
    private static volatile FileCache2 instance;
    private final File directory;
    private static final Object LOCK = new Object();
    public static final Companion companion = new Companion((ReservedSlot80) null);

    private FileCache2(Context context) {
        File file = resolveCacheDir(context);
        this.directory = file;
        // Creates the folder only when missing, so later reads and writes have a parent directory.
        if (file.exists()) {
            return;
        }
        file.mkdirs();
    }

    public FileCache2(Context context, ReservedSlot80 reservedSlot80) {
        this(context);
    }

    public static final FileCache2 getInstance() {
        return instance;
    }

    public static final Object getLock() {
        return LOCK;
    }

    public static final void setInstance(FileCache2 fileCache2) {
        instance = fileCache2;
    }

    private final File resolveCacheDir(Context context) {
        return new File(context.getCacheDir(), "Load_Cache");
    }

    /**
     * Returns null when no file exists for the key instead of throwing; otherwise it decodes the
     * whole file as UTF-8.
     */
    public final String readText(String key) throws FileNotFoundException {
        Intrinsics.checkNotNullParameter(key, "key");
        File file = new File(this.directory, key);
        if (file.exists()) {
            Charset charset = Charsets.UTF_8;
            InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(file), charset);
            String readText;
            try {
                readText = TextStreams.readText(inputStreamReader);
            } catch (Throwable th) {
                // Closes the reader before the read error propagates to the caller.
                try {
                    throw th;
                } finally {
                    CloseUtils.closeQuietly(inputStreamReader, th);
                }
            }
            CloseUtils.closeQuietly(inputStreamReader, null);
            return readText;
        } else {
            return null;
        }
    }

    /**
     * Replaces any existing file for the key by deleting and recreating it, then writes the value
     * through FileWriter's default charset.
     */
    public final void writeText(String key, String value) throws IOException {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        File file = new File(this.directory, key);
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
        FileWriter fileWriter = new FileWriter(file);
        try {
            fileWriter.write(value);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseUtils.closeQuietly(fileWriter, th);
            }
        }
        CloseUtils.closeQuietly(fileWriter, null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(ReservedSlot80 reservedSlot80) {
            this();
        }

        public final FileCache2 getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The first null check skips locking once the cache exists; the second, under LOCK,
            // stops two threads that both saw null from each creating an instance.
            if (FileCache2.getInstance() == null) {
                synchronized (FileCache2.getLock()) {
                    if (FileCache2.getInstance() == null) {
                        Context applicationContext = context.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                        FileCache2.setInstance(new FileCache2(applicationContext, null));
                    }
                }
            }
            FileCache2 instance = FileCache2.getInstance();
            Intrinsics.checkNotNull(instance);
            return instance;
        }
    }
}
