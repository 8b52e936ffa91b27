/*
 * Static file helpers: a toast shown on the main thread, recursive size sums for DocumentFile and
 * File trees, a recursive listing that skips excluded names or paths, and a check for one
 * persisted tree URI grant.
 */
package galbetor;

import android.content.Context;
import android.content.UriPermission;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;

import com.renrafen.lib.config.GlobalConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class FileUtils {
    /** A short toast on the main thread, from any thread. */
    public static void showToast(int resId) {
        // The context is read on the calling thread, and a new main-looper Handler is made for
        // each call.
        Context context = GlobalConfig.getInstance().getGlobalContext();
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, resId, Toast.LENGTH_SHORT).show());
    }

    /**
     * Sums DocumentFile children the same way getFileSize does, and any exception returns the
     * total reached so far.
     */
    public static long getDocumentFileSize(DocumentFile file) {
        long totalSize = 0;
        try {
            DocumentFile[] listFiles = file.listFiles();
            for (int i = 0; i < listFiles.length; i++) {
                totalSize = listFiles[i].isDirectory() ? totalSize + getDocumentFileSize(listFiles[i]) : totalSize + listFiles[i].length();
            }
            return totalSize;
        } catch (Exception e) {
            e.printStackTrace();
            return totalSize;
        }
    }

    /**
     * Adds up file lengths below file, recursing into directories. File.listFiles returns null for
     * a non-directory, and the resulting exception is caught, so a plain file gives 0 and a
     * mid-way failure gives the partial sum.
     */
    public static long getFileSize(File file) {
        long totalSize = 0;
        try {
            File[] listFiles = file.listFiles();
            for (int i = 0; i < listFiles.length; i++) {
                totalSize = listFiles[i].isDirectory() ? totalSize + getFileSize(listFiles[i]) : totalSize + listFiles[i].length();
            }
            return totalSize;
        } catch (Exception e) {
            e.printStackTrace();
            return totalSize;
        }
    }

    /**
     * Returns files only, never directories, and an excluded directory drops its whole subtree.
     * The static synchronized lock is reentrant, so the recursion doesn't block itself.
     */
    public static synchronized List<File> listFilesExcluding(File file, List<String> list) {
        ArrayList arrayList = new ArrayList();
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File file2 : listFiles) {
                if (!isExcluded(file2, list)) {
                    if (file2.isDirectory()) {
                        arrayList.addAll(listFilesExcluding(file2, list));
                    } else {
                        arrayList.add(file2);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Matches either the absolute path or the bare name, ignoring case. A null file or list means
     * not excluded.
     */
    public static boolean isExcluded(File file, List<String> list) {
        if (file != null && list != null) {
            for (String str : list) {
                if (str.equalsIgnoreCase(file.getAbsolutePath()) || str.equalsIgnoreCase(file.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasExternalDataPermission(Context context) {
        // The comparison is exact text against one fixed tree URI, so a grant on a subfolder
        // doesn't count.
        for (UriPermission uriPermission : context.getContentResolver().getPersistedUriPermissions()) {
            if (uriPermission.getUri().toString().equals("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata")) {
                return true;
            }
        }
        return false;
    }
}
