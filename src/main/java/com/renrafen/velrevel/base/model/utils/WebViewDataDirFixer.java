/*
 * Prepares WebView data directories at startup on Android P and later. A secondary process gets a
 * data directory suffix of its own. In the main process, the lock files of the default directory
 * and of a directory suffixed with the process name are probed, and any file that cannot be locked
 * is deleted and recreated empty. Exceptions are swallowed throughout, so the call does not throw
 * them to its caller.
 */
package com.renrafen.velrevel.base.model.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/***
 * 解决会WebView in multi-process
 */
public class WebViewDataDirFixer {
    /**
     * Replaces the file with an empty one at the same path. Failures are ignored, which can leave
     * the file missing.
     */
    private static void resetFile(File file) {
        if (file == null) {
            return;
        }
        try {
            boolean deleteResult = false;
            if (file.exists()) {
                deleteResult = file.delete();
            }
            // 仅在原文件被成功删除后重新创建
            if (deleteResult && !file.exists()) {
                boolean createResult = file.createNewFile();
            }
        } catch (Exception e) {
            //IGNORED
        }
    }
    public static void fixDataDirectory(Context context) {
        // Below P, Application.getProcessName and setDataDirectorySuffix do not exist, so nothing
        // happens there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                String processName = Application.getProcessName();
                // The default process is the one whose name equals the package name.
                if (!context.getPackageName().equals(processName)) {
                    // setDataDirectorySuffix must run before this process first uses WebView, so
                    // this call belongs early in startup.
                    WebView.setDataDirectorySuffix(processName);
                } else {
                    // 主进程：检查并重置 WebView 数据锁文件
                    clearWebViewLocks(context, processName);
                }
            } catch (Exception e) {
                //IGNORED
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private static void clearWebViewLocks(Context context, String processName) {
        try {
            String suffix = "_" + processName;
            String rootDir = context.getDataDir().getAbsolutePath();
            String path = rootDir + "/app_webview/webview_data.lock";
            // 重置文件
            checkLockFile(path);

            // Here processName equals the package name, so package com.example.app gives
            // app_webview_com.example.app.
            path = rootDir + "/app_webview" + suffix + "/webview_data.lock";
            // 重置文件
            checkLockFile(path);
        } catch (Exception e) {
            //IGNORED
        }

    }

    private static void checkLockFile(String filePath) {
        File lock = null;
        try {
            lock = new File(filePath);
            // A missing lock file needs no reset.
            if(lock != null && !lock.exists()){
                return;
            }
            try (RandomAccessFile randomAccessFile = new RandomAccessFile(lock, "rw")) {
                FileChannel channel = randomAccessFile.getChannel();
                // tryLock returns null when another process holds the lock. A lock won here is
                // released at once and the file is kept.
                FileLock fileLock = channel.tryLock();
                if (fileLock != null) {
                    fileLock.close();
                } else {
                    // 重置文件
                    resetFile(lock);
                }
            }
        } catch (Exception e) {
            // Errors while opening or locking also reset the file, for example
            // OverlappingFileLockException when this JVM already holds a lock on it.
            if(lock != null) {
                // 重置文件
                resetFile(lock);
            }
        }
    }
}
