/*
 * Prepares WebView data directories on Android 9 and above. In the app's main process it checks
 * the WebView lock files and resets any that another holder keeps locked. In any other process it
 * gives WebView a data directory suffix equal to the process name, so processes do not share one
 * directory. Exceptions are swallowed at each level.
 */
package galbetor;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

public class WebViewDataDirHelper {
    public static void initWebViewDataDirectory(Context context) {
        // Application.getProcessName and WebView.setDataDirectorySuffix both need API 28, so older
        // versions do nothing.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                String processName = Application.getProcessName();
                if (context.getPackageName().equals(processName)) {
                    cleanWebViewLocks(context, processName);
                } else {
                    // Must run before any WebView is created in this process. Otherwise WebView
                    // throws IllegalStateException, which the catch below ignores.
                    WebView.setDataDirectorySuffix(processName);
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Context.getDataDir needs API 24; the only caller is already at 28 or above.
     */
    @RequiresApi(api = 24)
    private static void cleanWebViewLocks(Context context, String processName) {
        try {
            // For a process named p, the second path checked is app_webview_p/webview_data.lock
            // under the data directory.
            String str = "_" + processName;
            String absolutePath = context.getDataDir().getAbsolutePath();
            checkWebViewLock(absolutePath + "/app_webview/webview_data.lock");
            checkWebViewLock(absolutePath + "/app_webview" + str + "/webview_data.lock");
        } catch (Exception unused) {
        }
    }

    private static void checkWebViewLock(String path) {
        File file = null;
        try {
            file = new File(path);
            if (file.exists()) {
                try (RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw")) {
                    // tryLock returns null when another process holds the lock. If this JVM
                    // already holds it, tryLock throws and control lands in the catch; both cases
                    // reset the file.
                    FileLock tryLock = randomAccessFile.getChannel().tryLock();
                    if (tryLock != null) {
                        // Getting the lock means no one else holds it, so it is released at once
                        // and the file is kept.
                        tryLock.close();
                    } else {
                        resetLockFile(file);
                    }
                }
            }
        } catch (Exception unused) {
            if (file != null) {
                resetLockFile(file);
            }
        }
    }

    /**
     * Deletes the lock file and creates it again empty. The new file is created only if the delete
     * succeeded and the file is really gone.
     */
    private static void resetLockFile(File lockFile) {
        if (lockFile != null) {
            try {
                if (lockFile.exists() && lockFile.delete() && !lockFile.exists()) {
                    lockFile.createNewFile();
                }
            } catch (Exception unused) {
            }
        }
    }
}
