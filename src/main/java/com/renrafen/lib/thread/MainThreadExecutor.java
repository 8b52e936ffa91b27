package com.renrafen.lib.thread;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Runs work on the main thread, now or after a delay; pending work can be taken back.
 */
class MainThreadExecutor implements Executor {
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(@NonNull Runnable command) {
        mHandler.post(command);
    }

    public void executeDelay(@NonNull Runnable command, long delayMillis) {
        mHandler.postDelayed(command, delayMillis);
    }

    public void removeRunnable(Runnable command) {
        mHandler.removeCallbacks(command);
    }
}
