/*
 * Lists files under the external storage directory and reports each .apk, .log and .tmp file to a
 * listener as a separate object that carries its name, path and size. call() runs scan() on the
 * calling thread, but every listener callback is posted to the given Handler, so callbacks run on
 * that handler's thread in posting order. The state moves from 0 in the constructor to 1 in
 * call(), 2 while scanning and 3 at the end. Setting it elsewhere, for example through
 * markFinished, stops the loop at the next file.
 */
package galbetor;

import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class FileScanTask implements Callable<List>
{
    private final PlaybackListener listener;
    private final Handler handler;
    /**
     * Volatile so that the scan loop sees a state change made from another thread.
     */
    private volatile int state;
    
    public FileScanTask(final Handler handler, final PlaybackListener listener) {
        this.state = 0;
        this.handler = handler;
        this.listener = listener;
    }
    
    public void scan() {
        this.state = 2;
        // These early returns leave the state at 2 and post no callbacks at all.
        if (!Environment.getExternalStorageDirectory().exists()) {
            return;
        }
        final File directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        if (!directory.exists()) {
            return;
        }
        // Passed empty, so no directory is excluded from the listing.
        final ArrayList<String> excludedDirs = new ArrayList<String>();
        // Posted before the listing, so onOpened and onClosed reach the listener ahead of any file
        // result.
        this.handler.post(() -> {
            listener.onOpened();
            listener.onClosed();
        });
        final List<File> files = FileUtils.listFilesExcluding(directory, excludedDirs);
        if (files != null) {
            for (final File file : files) {
                // Returns without posting the final callbacks once the state is no longer 2.
                if (this.state != 2) {
                    return;
                }
                final String fileName = file.getName();
                // Suffixes are matched case-sensitively, so for example APP.APK is skipped.
                if (fileName.endsWith(".apk")) {
                    file.length();
                    final AdEventC appInfo = new AdEventC();
                    appInfo.setName(file.getName());
                    appInfo.setPath(file.getAbsolutePath());
                    appInfo.setSize(file.length());
                    this.handler.post(() -> listener.onRequest(appInfo));
                }
                else if (file.getName().endsWith(".log")) {
                    file.length();
                    final BaseScreenFragment logInfo = new BaseScreenFragment();
                    logInfo.setName(fileName);
                    logInfo.setPath(file.getAbsolutePath());
                    logInfo.setSize(file.length());
                    this.handler.post(() -> listener.onData(logInfo));
                }
                else {
                    if (!fileName.endsWith(".tmp")) {
                        continue;
                    }
                    file.length();
                    final BaseSettingsExt tmpInfo = new BaseSettingsExt();
                    tmpInfo.setName(fileName);
                    tmpInfo.setPath(file.getAbsolutePath());
                    tmpInfo.setSize(file.length());
                    this.handler.post(() -> listener.onError(tmpInfo));
                }
            }
        }
        // Posted after every file result, so these three callbacks reach the listener last.
        this.handler.post(() -> {
            this.listener.onPause();
            this.listener.onConnected();
            this.listener.onStop();
        });
        this.state = 3;
    }
    
    @Override
    public List call() {
        // With no listener nothing runs, and the state stays at 0.
        if (this.listener == null) {
            return null;
        }
        this.state = 1;
        this.scan();
        return null;
    }
    
    public void markFinished() {
        this.state = 3;
    }
    
    public int getState() {
        return this.state;
    }
}
