package com.renrafen.lib.search;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs search callbacks on the main thread.
 */
public final class UiThread {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UiThread() {
    }

    /** Runs the task now when already on the main thread, else posts it there. */
    public static void runOnUiThread(Context context, Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
