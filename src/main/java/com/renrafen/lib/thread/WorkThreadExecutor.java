/*
 * Runs tasks on one background HandlerThread that is started in the constructor and is never
 * stopped, behind the ExecutorService interface. execute queues a task onto that thread only when
 * called from the main thread. postBeforeRemove replaces any pending message with the same what
 * code, so a burst of calls leaves only the newest task.
 */
package com.renrafen.lib.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

class WorkThreadExecutor extends AbstractExecutorService {

    /**
     * Tag put in arg1 by postBeforeRemove, so the callback runs only Runnables that were packed
     * into messages by this class.
     */
    private static final int FLAG_MSG_RUNNABLE = 0x1234;
    private final Handler mWorkHandler;

    public WorkThreadExecutor() {
        HandlerThread ht = new HandlerThread("WorkThreadExecutor");
        ht.start();
        mWorkHandler = new Handler(ht.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.arg1 == FLAG_MSG_RUNNABLE && msg.obj instanceof Runnable) {
                    ((Runnable) msg.obj).run();
                }
                // Returning true consumes the message. Tasks sent with post or postDelayed carry
                // their own callback, so they are run by the Handler and never reach this code.
                return true;
            }
        });
    }

    @Override
    @Deprecated
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void execute(@NonNull Runnable command) {
        // Only main-thread callers are handed off to the worker; any other thread, including the
        // worker itself, runs the command at once on the caller's thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            mWorkHandler.post(command);
        } else {
            command.run();
        }
    }

    /**
     * 任务延时执行
     *
     * @param command     任务
     * @param delayMillis 延时时间 单位毫秒
     */
    public void executeDelay(@NonNull Runnable command, long delayMillis) {
        mWorkHandler.postDelayed(command, delayMillis);
    }

    @Override
    public boolean isShutdown() {
        return false;
    }

    @Override
    public boolean isTerminated() {
        return false;
    }

    /**
     * 在当前队列中移除相同消息码的任务，并执行新任务
     *
     * @param what     消息回调码
     * @param runnable 任务
     */
    public void postBeforeRemove(int what, Runnable runnable) {
        // Pending messages with this what code are dropped first, so calls repeated before the
        // worker reaches them leave one task queued.
        mWorkHandler.removeMessages(what);

        Message it = mWorkHandler.obtainMessage(what, runnable);
        it.arg1 = FLAG_MSG_RUNNABLE;
        it.sendToTarget();
    }

    @Override
    public void shutdown() {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public List<Runnable> shutdownNow() {
        throw new UnsupportedOperationException();
    }

}
