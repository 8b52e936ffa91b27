/*
 * Deletes junk files in the background. setPendingSelectors stores a list in a static field,
 * submitTask captures that list in a new task on a shared thread pool, and run deletes each
 * selector's path. For some selector types, run also collects directories for a media rescan.
 * Completion or an error is posted to the listener on the main thread, and cancel stops the loop
 * and silences both.
 */
package galbetor;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.file.explorer.clean.module.FileSelector;
import com.renrafen.lib.thread.ThreadDispatcher;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 后台清理垃圾任务
 */
public class CleanJunkTask implements Runnable{

    private final List selectors;
    private final AtomicBoolean running = new AtomicBoolean(true);
    private final Context appContext;
    /**
     * Volatile so that a null written by cancel is seen by callbacks running on the main thread.
     */
    private volatile CleanCallback listener;

    private CleanJunkTask(List selectors, Context context, CleanCallback listener) {
        this.selectors = selectors;
        this.appContext = context.getApplicationContext();
        this.listener = listener;
    }

    /**
     * Only the value present when submitTask runs is used, so set it first. A null list deletes
     * nothing and still reports completion.
     */
    private static List pendingSelectors;

    public static void setPendingSelectors(List pendingSelectors) {
        CleanJunkTask.pendingSelectors = pendingSelectors;
    }

    public static CleanJunkTask submitTask(CleanCallback listener, Context context) {
        AppLog.warn("CleanJunkTask", "register new clean task");
        CleanJunkTask task = new CleanJunkTask(pendingSelectors, context, listener);
        ThreadPools.threadPool.execute(task);
        return task;
    }

    /**
     * An in-progress deletion is not interrupted; the loop stops at its next check, and callbacks
     * that run afterwards are skipped.
     */
    public void cancel() {
        listener = null;
        running.set(false);
    }

    private void scanFiles(Set paths){
        if (!paths.isEmpty()) {
            String[] paths2 = new String[paths.size()];
            paths.toArray(paths2);
            MediaScannerConnection.scanFile(appContext, paths2, null, null);
        }
    }

    @Override
    public void run() {
        AppLog.warn("CleanJunkTask", " clean task running");
        if (running.get()) {
            try {
                final Set paths = new HashSet<String>();
                if (selectors != null) {
                    for (Object object : selectors) {
                        AppLog.warn("CleanJunkTask", " clean task process " + ((FileSelector) object).getTitle());

                        // On cancel, the directories gathered so far are still rescanned, but no
                        // callback is posted.
                        if (!running.get()) {
                            scanFiles(paths);
                            return;
                        }
                        FileSelector selector = (FileSelector) object;
                        String path = selector.getTitle();
                        // The title serves as the file path, and a selector without one is
                        // skipped.
                        if (path == null) {
                            continue;
                        }
                        File file = new File(path);
                        final int type = selector.getType();
                        // For types 5 to 10, a directory path is queued as is; any other path,
                        // including a missing file, queues its parent, so /sdcard/a/b.log gives
                        // /sdcard/a. The set removes duplicates.
                        if (type == 9 || type == 10 || type == 6 || type == 5 || type == 7 || type == 8) {
                            if (file.isDirectory()) {
                                paths.add(path);
                            }
                            else {
                                paths.add(file.getParentFile().getAbsolutePath());
                            }
                        }
                        if (file.exists()) {
                            FileUtils3.deleteQuietly(file);
                        }
                    }
                }

                scanFiles(paths);

                AppLog.warn("CleanJunkTask", " clean task complete ");
                // The listener is read again on the main thread, so a cancel made before this runs
                // suppresses the callback.
                ThreadDispatcher.postMain(() -> {
                    if (listener != null) {
                        listener.onComplete();
                    }
                });
            }
            catch(final Exception e){
                // Any exception ends the loop without the media rescan and reports only its
                // message.
                AppLog.warnWithTrace("CleanJunkTask", " clean task error ", e);
                ThreadDispatcher.postMain(() -> {
                    if (listener != null) {
                        listener.onError(e.getMessage());
                    }
                });
            }
        }
    }
}
