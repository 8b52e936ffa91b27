/*
 * Exposes one Handler bound to the main Looper, created when the class loads, for posting work to
 * the UI thread.
 */
package galbetor;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler
 */
public final class MainHandler {

    private static final Handler mainHandler  = new Handler(Looper.getMainLooper());

    public static final Handler getMainHandler() {
        return mainHandler;
    }

}
