/*
 * Runs delayed tasks through a Handler on the given Looper. postDelayed wraps each task in a
 * TaskNode, links it in front of the sentinel pendingTasks, and posts the node's LinkedRunnable.
 * When the Handler fires that wrapper, it unlinks the node first and then runs the task. All nodes
 * share one lock, so links and unlinks from any thread are serialized. hasMessage and
 * removeMessages pass the what code straight to the Handler.
 */
package galbetor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

// Handler只通过弱引用持有任务；任务由内部链表持有，执行时从链表移除。
public class DelayedTaskQueue {

    /**
     * This one lock is passed to the sentinel and to every node, so each splice of the list
     * happens under the same mutual exclusion.
     */
    private Lock lock = new ReentrantLock();

    /*package-local*/ final TaskNode pendingTasks = new TaskNode(lock, null);
    private final Handler.Callback callback = null;
    private final CallbackMessageHandler handler;

    public DelayedTaskQueue(Looper looper) {
        handler = new CallbackMessageHandler(looper);
    }

    private LinkedRunnable enqueueTask(Runnable task) {
        // Null is rejected before a node is made, so postDelayed(null, d) throws
        // NullPointerException and neither links nor posts anything.
        if (task == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        final TaskNode pendingTask = new TaskNode(lock, task);
        // 挂载到哨兵节点pendingTasks的前面。
        pendingTasks.linkAfter(pendingTask);
        // The Handler receives this wrapper, not the caller's Runnable.
        return pendingTask.taskRef;
    }

    public final boolean hasMessage(int what) {
        return handler.hasMessages(what);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        // The node is linked before posting, and only running its wrapper unlinks it. The return
        // value is Handler.postDelayed's own.
        return handler.postDelayed(enqueueTask(r), delayMillis);
    }

    public final void removeMessages(int what) {
        handler.removeMessages(what);
    }

    /*package-local*/ static class TaskNode {
        /*package-local*/ final LinkedRunnable taskRef;
        /*package-local*/ final Runnable runnable;
        /*package-local*/ TaskNode next;
        /*package-local*/ TaskNode previous;
        /*package-local*/ Lock lock;
        /**
         * The sentinel is built with a null runnable. Its wrapper then holds a weak reference to
         * null and a weak reference to the sentinel.
         */
        public TaskNode(Lock lock, Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            this.taskRef = new LinkedRunnable(new WeakReference<>(runnable), new WeakReference<>(this));
        }
        // 将node挂载到当前节点的前面,并相互持有
        public void linkAfter(final TaskNode node) {
            lock.lock();
            try {
                // Example: with list A, S (S the sentinel), linking B sets A.next = B, B.previous
                // = A, S.previous = B and B.next = S, giving A, B, S. For the first insert
                // previous is null, so only the two new links are made.
                if (this.previous != null) {
                    this.previous.next = node;
                }
                node.previous = this.previous;
                this.previous = node;
                node.next = this;
            } finally {
                lock.unlock();
            }
        }
        /**
         * Joins the neighbours to each other, then clears this node's own links. A second call
         * finds both links null and changes nothing.
         */
        public LinkedRunnable unlink() {
            lock.lock();
            try {
                if (this.next != null) {
                    this.next.previous = this.previous;
                }
                if (this.previous != null) {
                    this.previous.next = this.next;
                }
                this.next = null;
                this.previous = null;
            } finally {
                lock.unlock();
            }
            return taskRef;
        }
    }

    /**
     * Posted runnables run through Handler.dispatchMessage and never reach handleMessage.
     * handleMessage forwards a message only when callbackRef and its referent are both non-null.
     */
    private static class CallbackMessageHandler extends Handler {
        private final WeakReference callbackRef;

        @SuppressWarnings("unchecked")
        CallbackMessageHandler(Looper looper) {
            super(looper);
            callbackRef = null;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            Handler.Callback callback;
            Reference reference = callbackRef;
            if (reference != null && (callback = (Handler.Callback) reference.get()) != null) {
                callback.handleMessage(msg);
            }
        }
    }

    /*package-local*/ static class LinkedRunnable implements Runnable {
        private final WeakReference runnableRef;
        private final WeakReference nodeRef;

        LinkedRunnable(WeakReference runnableRef, WeakReference nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void run() {
            // Both references are read before anything runs. The node is unlinked before the task
            // starts, so the list lets go of it even if the task throws.
            final Runnable runnable = (Runnable) runnableRef.get();
            final TaskNode node = (TaskNode) nodeRef.get();
            // A cleared node reference just skips the unlink, and a cleared task reference skips
            // the run.
            if (node != null) {
                node.unlink();
            }
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
