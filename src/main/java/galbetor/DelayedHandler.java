/*
 * Wraps an Android Handler bound to a given Looper so that delayed runnables reach the Handler
 * only through weak references, while the DelayedHandler itself keeps them alive. postDelayed
 * wraps each runnable in a TaskNode, links it into a list headed by sentinel, and hands only that
 * node's CancelTask to the Handler. When the message fires, CancelTask unlinks its node and then
 * runs the runnable. All nodes share one lock, so linking and unlinking from different threads
 * keep the list consistent.
 */
package galbetor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class DelayedHandler {
    private final CallbackHandler handler;
    private final Handler.Callback callback;
    /**
     * One lock is shared by the sentinel and every node it creates, because link and unlink
     * rewrite the pointers of neighbouring nodes.
     */
    private Lock lock = new ReentrantLock();
    // Head of the list that keeps posted runnables strongly reachable until they run.
    @VisibleForTesting
    final TaskNode sentinel = new TaskNode(lock, null);

    public DelayedHandler(@NonNull Looper looper) {
        this.callback = null;
        this.handler = new CallbackHandler(looper);

    }

    /**
     * Throws before anything is linked when runnable is null. Otherwise it inserts a fresh node
     * right after the sentinel and returns the weakly bound task that the Handler will hold.
     */
    private CancelTask enqueue(@NonNull Runnable runnable) {
        if (runnable == null) {
            throw new NullPointerException("Runnable can't be null");
        } else {
            TaskNode node = new TaskNode(this.lock, runnable);
            this.sentinel.link(node);

            return node.cancelTask;
        }
    }

    public final boolean hasMessages(int i) {
        return this.handler.hasMessages(i);
    }

    /**
     * The Handler's queue holds only the CancelTask. The runnable stays reachable through the
     * sentinel chain until it runs.
     */
    public final boolean postDelayed(Runnable runnable, long j) {
        return this.handler.postDelayed(DelayedHandler.this.enqueue(runnable), j);
    }

    static class TaskNode {
        @Nullable
        TaskNode next;
        @Nullable
        TaskNode prev;
        @NonNull
        final Runnable runnable;
        @NonNull
        Lock lock;
        @NonNull
        final CancelTask cancelTask;

        public TaskNode(@NonNull Lock lock, @NonNull Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            this.cancelTask = new CancelTask(new WeakReference<>(runnable), new WeakReference<>(this));
        }

        /**
         * Inserts node directly after this one. The old neighbour's back pointer is fixed first,
         * so the list stays consistent; for example, sentinel→A becomes sentinel→node→A.
         */
        public void link(@NonNull TaskNode node) {
            this.lock.lock();
            try {
                if (this.next != null) {
                    this.next.prev = node;
                }
                node.next = this.next;
                this.next = node;
                node.prev = this;
            } finally {
                this.lock.unlock();
            }
        }

        /**
         * Splices this node out and clears its pointers. A second call then changes nothing, and
         * the node no longer keeps its neighbours reachable.
         */
        public CancelTask unlink() {
            this.lock.lock();
            try {
                if (this.prev != null) {
                    this.prev.next = this.next;
                }
                if (this.next != null) {
                    this.next.prev = this.prev;
                }
                this.next = null;
                this.prev = null;
                return this.cancelTask;
            } finally {
                this.lock.unlock();
            }
        }
    }

    static class CancelTask implements Runnable {
        private final WeakReference<Runnable> runnableRef;
        private final WeakReference<TaskNode> nodeRef;

        CancelTask(WeakReference<Runnable> runnableRef, WeakReference<TaskNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        /**
         * Unlinking first drops the strong path to the runnable, and the local variable keeps it
         * alive for the call. If nothing else references the DelayedHandler, both weak references
         * may already be cleared, and nothing runs.
         */
        @Override
        public void run() {
            Runnable runnable = runnableRef.get();
            TaskNode node = nodeRef.get();
            if (node != null) {
                node.unlink();
            }
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    private static class CallbackHandler extends Handler {
        private final WeakReference<Handler.Callback> callbackRef;

        CallbackHandler(Looper looper) {
            super(looper);
            this.callbackRef = null;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (this.callbackRef == null) {
            } else {
                Handler.Callback callback = this.callbackRef.get();
                if (callback != null) {
                    callback.handleMessage(msg);
                }
            }
        }
    }

    public final void removeMessages(int i) {
        this.handler.removeMessages(i);
    }
}
