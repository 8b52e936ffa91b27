/*
 * Scans the Android/data folders of installed packages for non-empty cache directories and reports
 * each one to the listener as a CacheDirInfo, posted through the given Handler. call sets the
 * state and runs the whole scan on the calling thread. Below API 30 the scan walks the folders
 * with java.io.File; from API 30 it goes through a document tree URI. Each record carries a
 * package name, app label, size and path. The listener's onResume is posted after the records, and
 * cancel changes the shared state so the document-tree walk stops early.
 */
package galbetor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import androidx.documentfile.provider.DocumentFile;

import com.renrafen.lib.config.GlobalConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class CacheScanner implements Callable {
    /**
     * Shared across threads, hence volatile. It is 0 before call, 2 while scanning with a
     * listener, and 3 after cancel or when no listener is set. Only the document-tree walk reads
     * it.
     */
    private volatile int state = 0;
    private final PlaybackListener listener;
    private Handler handler;

    public CacheScanner(Handler handler, PlaybackListener listener) {
        this.listener = listener;
        this.handler = handler;
    }

    /**
     * Chooses the scan by API level. The File walk lists each top-level folder under Android/data
     * and skips this app's own package. It reports a folder's cache subdirectory only when its
     * size is above zero and its package resolves to a non-empty label.
     */
    private void scanLegacyDirs() {
        Context context = GlobalConfig.getInstance().getGlobalContext();
        PackageManager pm = context.getPackageManager();
        if (Environment.getExternalStorageDirectory().exists()) {
            String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/";
            // scanScopedDirs posts its own onResume. The final check below posts nothing at API 30
            // and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                scanScopedDirs(context);
            } else {
                File dir = new File(dirPath);
                if (dir.exists()) {
                    File[] files = dir.listFiles();
                    List list = new ArrayList();
                    String current = context.getPackageName();
                    if (files != null) {
                        for (File item : files) {
                            String name = item.getName();
                            if (TextUtils.equals(name, current)) {
                                continue;
                            }
                            if (item.isDirectory()) {
                                File[] subs = item.listFiles();
                                if (subs == null) {
                                    continue;
                                }
                                for (File value : subs) {
                                    String name2 = value.getName();
                                    if (TextUtils.equals(name2, "cache")) {
                                        if (value.isDirectory()) {
                                            long size = FileUtils.getFileSize(value);
                                            if (size > 0) {
                                                CacheDirInfo record = new CacheDirInfo();
                                                record.setPackageName(name);
                                                record.setTimestamp(size);
                                                record.setArtist(value.getAbsolutePath());
                                                try {
                                                    // A NameNotFoundException leaves the label null, so
                                                    // the check below drops folders whose package is not
                                                    // installed, such as leftover data of a removed app.
                                                    String label = pm.getPackageInfo(item.getName(), PackageManager.GET_ACTIVITIES).applicationInfo.loadLabel(pm).toString();
                                                    record.setLabel(label);
                                                } catch (PackageManager.NameNotFoundException e) {
                                                    e.printStackTrace();
                                                }
                                                String labelCheck = record.getLabel();
                                                if (TextUtils.isEmpty(labelCheck)) {
                                                    continue;
                                                }
                                                list.add(record);
                                                // Each record is posted so listener callbacks run on
                                                // the handler's thread, one message per cache
                                                // folder.
                                                handler.post(() -> listener.onMessage(record));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Posted once, after every onMessage post, so in handler order the listener
                    // sees all records before onResume.
                    handler.post(listener::onResume);
                    return;
                }
            }
        }
        // Reached below API 30 when external storage or its Android/data folder is missing, so the
        // listener still gets onResume with no records.
        if (listener != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            handler.post(listener::onResume);
        }
    }

    /**
     * Walks Android/data as a DocumentFile tree, which needs the access that
     * FileUtils.hasExternalDataPermission checks.
     */
    private void scanScopedDirs(Context context) {
        if (listener == null) {
            return;
        }

        if (!FileUtils.hasExternalDataPermission(context)) {
            // Without that access, onResume is called directly on the scanning thread rather than
            // posted through the handler.
            listener.onResume();
            return;
        }

        PackageManager pm = context.getPackageManager();
        // Tree URI of the primary volume's Android/data folder, with the path percent-encoded.
        DocumentFile documentDir = DocumentFile.fromTreeUri(context,
                Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"));
        if (documentDir == null) {
            handler.post(listener::onResume);
            return;
        }

        if (documentDir.isDirectory()) {
            for (DocumentFile dataFile : documentDir.listFiles()) {
                // Checked before every package folder and every child entry. After cancel the
                // method returns at once and posts no onResume.
                if (state != 2) {
                    return;
                }
                String tempPackageName = dataFile.getName();
                if (dataFile.isDirectory()) {
                    for (DocumentFile cacheFile : dataFile.listFiles()) {
                        if (state != 2) {
                            return;
                        }
                        if (TextUtils.equals(cacheFile.getName(), "cache")) {
                            if (cacheFile.isDirectory()) {
                                long size = FileUtils.getDocumentFileSize(cacheFile);
                                // Cache folders whose size is zero or less are skipped, as in the
                                // File walk.
                                if (size <= 0) {
                                    continue;
                                }
                                CacheDirInfo record = new CacheDirInfo();
                                record.setPackageName(tempPackageName);
                                record.setTimestamp(size);
                                // Unlike the File walk, the artist value is the Uri path, and the
                                // record also keeps the document Uri itself.
                                record.setArtist(cacheFile.getUri().getPath());
                                record.setUri(cacheFile.getUri());
                                try {
                                    String label = pm.getPackageInfo(tempPackageName, PackageManager.GET_ACTIVITIES).applicationInfo.loadLabel(pm).toString();
                                    record.setLabel(label);
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                String labelCheck = record.getLabel();
                                if (labelCheck == null || labelCheck.isEmpty()) {
                                    continue;
                                }
                                handler.post(() -> listener.onMessage(record));
                            }
                        }
                    }
                }
            }
        }
        handler.post(listener::onResume);
    }

    /**
     * Runs the scan synchronously and returns null; results arrive only through the listener.
     */
    @Override
    public List call() {
        if (listener == null) {
            state = 3;
        } else {
            state = 2;
        }

        scanLegacyDirs();

        return null;
    }

    /**
     * Only the document-tree walk reads state, so the File walk below API 30 runs to completion.
     */
    public void cancel() {
        state = 3;
    }

    public int getState() {
        return state;
    }
}
