package galbetor;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts runnables to the main thread, optionally after a delay.
 */
public abstract class MainThreadRunner {

    public static void post(Runnable runnable) {
        postDelayed2(runnable, 0L);
    }

    /**
     * Creates a new main-looper Handler on every call. A delay of 0 still runs the runnable on a
     * later pass of the main loop, never inline.
     */
    public static void postDelayed2(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
