/*
 * Moves files between their original folder and a vault directory, writes raw bytes straight into
 * the vault, and restores vault files to a writable folder under a cleaned, unique name. Every
 * move goes through moveFileSafely, which creates the target's parent folders. It then either
 * copies and deletes, or on API 26 and later tries an atomic move before falling back to rename
 * and then to copy-and-delete. Successful hides and writes raise a stored file count, successful
 * restores lower it, and failures are reported to analytics.
 */
package galbetor;

import android.os.Build;
import android.util.LruCache;

import androidx.annotation.RequiresApi;

import com.calculator.velrevel.filemgr.data.FileEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class HiddenFileManager extends BaseHiddenFileManager {
    /**
     * Maps a folder path to whether a probe file could be created and deleted there. It holds at
     * most 20 entries, so a path dropped as least recently used is probed again later.
     */
    private final LruCache<String, Boolean> writableCache = new LruCache<>(20);
    /**
     * The vault folder is read once when the object is built, and every hide name is resolved
     * against it.
     */
    private final String hiddenDir = StoragePaths.INSTANCE.getVaultDir();

    /**
     * Renames the file; when renaming fails, falls back to copying it and deleting the source.
     */
    private final boolean moveFile(File srcFile, File dstFile, boolean override) {
        // renameTo returns false instead of throwing, for example when moving across filesystems,
        // and that false result sends the move down the copy path.
        var success = srcFile.renameTo(dstFile);
        if (!success) { //fail
            return copyAndDelete(srcFile, dstFile, override);
        }
        return true;
    }

    /**
     * Copies the file and then deletes the source. Returns false when the copy throws or does not yield a file.
     */
    private final boolean copyAndDelete(File srcFile, File dstFile, boolean override) {
        boolean copied;
        try {
            // Success means the copy call returned and the destination is a regular file. If the
            // copy throws, any partial destination is deleted so that no half-written file
            // remains.
            copied = FileIoKt.copyTo$default(srcFile, dstFile, true, 0, 4, null).isFile();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.recordError$default(CrashReporter.INSTANCE, e, srcFile.getAbsolutePath(), dstFile.getAbsolutePath(), null, 8, null);
            if (dstFile.isFile()) {
                dstFile.delete();
            }
            return false;
        }

        if (copied) {
            try {
                // A failed source delete is ignored and the method still returns true, so the file
                // can end up in both places.
                srcFile.delete();
            } catch (Exception e) {
                // the copy already succeeded; a leftover source is tolerated
            }
            return true;

        } else {
            return false;
        }
    }

    /**
     * Any exception, including one from folder creation, is recorded and turned into false, so
     * callers see only a boolean. The mkdirs result is not checked; a parent that could not be
     * made shows up as a failed move.
     */
    private final boolean moveFileSafely(File srcFile, File dstFile, boolean override, boolean copy) {
        try {
            String parent = dstFile.getParent();
            File dstDir = (parent != null) ? AppUiUtilsKt.toFile(parent) : null;
            boolean parentExists = dstDir != null && dstDir.isDirectory();
            if (!parentExists && dstDir != null) {
                dstDir.mkdirs();
            }
            if (copy) {
                return copyAndDelete(srcFile, dstFile, override);
            } else {
                // On API 26 (O) and later an atomic move is tried first; older versions go
                // straight to rename.
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                        moveAtomically(srcFile, dstFile, override) : moveFile(srcFile, dstFile, override);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.recordError$default(CrashReporter.INSTANCE, e, srcFile.getAbsolutePath(), dstFile.getAbsolutePath(), null, 8, null);
            AppLogger.errorWithThrowable(this, String.valueOf(e.getMessage()), e);
            return false;
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private final boolean moveAtomically(File srcFile, File dstFile, boolean override) {
        try {
            Path src = srcFile.toPath();
            Path dst = dstFile.toPath();
            // ATOMIC_MOVE throws an IOException when the move cannot be atomic, for example to
            // another file store, and that exception routes the call to rename.
            Files.move(src, dst, StandardCopyOption.ATOMIC_MOVE);
            return true;
        } catch (IOException e) {
            return moveFile(srcFile, dstFile, override);
        }
    }

    /**
     * Returns the restored file, or null when the vault copy is missing or the move fails. As a
     * side effect it may change the entity's path to the fallback restore folder.
     */
    public File restoreFile(FileEntity file) {
        Intrinsics.checkNotNullParameter(file, "file");
        File file2 = new File(hiddenDir, file.getHideName());
        if (!file2.isFile()) {
            return null;
        }

        File fileF = null;
        try {
            File fileF2 = AppUiUtilsKt.toFile(file.getPath());
            // If the original folder neither exists nor can be made, the entity is pointed at the
            // restore path, and the probe below then runs against that path.
            if (!fileF2.isDirectory() && !fileF2.mkdirs()) {
                file.setPath(StoragePaths.INSTANCE.getRestorePath());
            }

            // probe once per directory whether files can be created there
            Boolean canWrite = (Boolean) writableCache.get(file.getPath());
            if (canWrite == null) {
                // The probe gets a timestamped name; while that name is taken, another number from
                // RandomSource is appended.
                File tmpFile = new File(file.getPath(), "temp_velrevel_" + SystemClock2.now());
                while (tmpFile.exists()) {
                    tmpFile = new File(file.getPath(), "temp_velrevel_" + SystemClock2.now() + RandomSource.create(9999).nextInt());
                }

                // A folder counts as writable only if the probe is both created and deleted. The
                // result is cached under the path even when it is false.
                canWrite = AppUiUtilsKt.createFileSafely(tmpFile) && tmpFile.delete();
                writableCache.put(file.getPath(), canWrite);
            }

            if (!canWrite.booleanValue()) {
                file.setPath(StoragePaths.INSTANCE.getRestorePath());
            }
        } catch (Exception e) {
            // Any failure in these checks marks the current path as unwritable and switches the
            // entity to the restore path.
            writableCache.put(file.getPath(), false);
            file.setPath(StoragePaths.INSTANCE.getRestorePath());
        }

        // Thirteen characters (| : / ? & % " * < > \ plus newline and carriage return) are each
        // replaced by an underscore, so "a:b?.jpg" becomes "a_b_.jpg".
        fileF = new File(file.getPath(), StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace
                (StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(file.getName(),
                                "|", "_", false), ":", "_", false),
                        "/", "_", false), "?", "_", false), "&", "_", false), "%", "_", false), "\"", "_", false), "*", "_", false), "<", "_", false),
                ">", "_", false), "\\", "_", false), "\n", "_", false), "\r", "_", false));

        // Up to 11 tries: a name is kept once it is free and at most 255 UTF-8 bytes; otherwise a
        // "velrevel_" name with a timestamp is tried. After the last try that name is used as is.
        int i = 0;
        do {
            if (!fileF.exists()) {
                String name = fileF.getName();
                Intrinsics.checkNotNullExpressionValue(name, "target.name");
                Charset utf8 = Charset.forName("UTF-8");
                Intrinsics.checkNotNullExpressionValue(utf8, "forName(\"UTF-8\")");
                byte[] bytes = name.getBytes(utf8);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");

                if (bytes.length <= 255) {
                    break;
                }
            }

            // The extension comes from the current candidate, so "photo.jpg" gives "velrevel_"
            // plus the timestamp plus ".jpg", and a name with no dot gets no extension.
            fileF = new File(file.getPath(), "velrevel_" + SystemClock2.now() + extensionOf(fileF));
        } while (++i <= 10);

        // Restoring always moves rather than copies. On success the new file is scanned into the
        // media index and the real-file count is lowered.
        boolean restored = moveFileSafely(file2, fileF, false, false);
        if (restored) {
            MediaUtils2.scanMediaFile(fileF);
            FileCountStore.Companion.decrementRealFileCount();
            return fileF;
        }
        AnalyticsEvents.INSTANCE.reportRealFileDeleteFail("move_data");
        return null;
    }

    /**
     * Returns the suffix from the last dot, dot included: "a.tar.gz" gives ".gz", "README" gives
     * "", and ".nomedia" returns the whole name.
     */
    private static String extensionOf(File f) {
        String n = f.getName();
        int dot = n.lastIndexOf('.');
        return dot < 0 ? "" : n.substring(dot);
    }

    /**
     * Moves path/name into the vault under the hide name, and returns false with no side effects
     * when the source is not a regular file. After a successful move the old location is rescanned
     * so media listings drop it.
     */
    public boolean hideFile(FileEntity file) {
        Intrinsics.checkNotNullParameter(file, "file");
        File file2 = new File(file.getPath(), file.getName());
        if (!file2.isFile()) {
            return false;
        }
        boolean hidden = moveFileSafely(file2, new File(hiddenDir, file.getHideName()), true, false);
        if (hidden) {
            MediaUtils2.scanMediaFile(file2);
            FileCountStore.Companion.incrementRealFileCount();
        } else {
            AnalyticsEvents.INSTANCE.reportRealFileAddFail();
            AnalyticsEvents.INSTANCE.reportRealFileAddFailByMoveData();
        }
        return hidden;
    }

    /**
     * Creates or truncates the vault file and writes every byte. Only an IOException from these
     * steps gives false. The stream is closed in finally whatever the outcome, and a failed close
     * is only printed and does not affect the result.
     */
    public boolean writeHiddenFile(FileEntity file, byte[] data) {
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(data, "byte");


        boolean success = false;
        FileOutputStream fos = null;
        File file2 = new File(hiddenDir, file.getHideName());
        try {
            try {
                if (!file2.isFile()) {
                    file2.createNewFile();
                }
                fos = new FileOutputStream(file2);
                fos.write(data);
                fos.flush();
                success = true;
            } catch (IOException e) {
                e.printStackTrace();
                CrashReporter.recordError$default(CrashReporter.INSTANCE, e, null, null, null, 14, null);
            }
            if (success) {
                FileCountStore.Companion.incrementRealFileCount();
            } else {
                AnalyticsEvents.INSTANCE.reportRealFileAddFail();
                AnalyticsEvents.INSTANCE.reportRealFileAddFailByIoStream();
            }
            return success;

        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Works like hideFile but with paths chosen by the caller. When isBackupToSdCard is true,
     * copy-and-delete is used instead of rename.
     */
    public boolean moveToHideFile(File sourceFile, File hideFile, boolean isBackupToSdCard) {
        Intrinsics.checkNotNullParameter(sourceFile, "sourceFile");
        Intrinsics.checkNotNullParameter(hideFile, "hideFile");

        if (!sourceFile.isFile()) {
            return false;
        }
        boolean hidden = moveFileSafely(sourceFile, hideFile, true, isBackupToSdCard);
        if (hidden) {
            MediaUtils2.scanMediaFile(sourceFile);
            FileCountStore.Companion.incrementRealFileCount();
        } else {
            AnalyticsEvents.INSTANCE.reportRealFileAddFail();
            AnalyticsEvents.INSTANCE.reportRealFileAddFailByMoveData();
        }
        return hidden;
    }
}
