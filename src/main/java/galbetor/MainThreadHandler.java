/*
 * Holds one Handler bound to the main Looper, created at class load and shared by all callers.
 */
package galbetor;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadHandler {
    private static final Handler handler = new Handler(Looper.getMainLooper());
   public static final Handler getHandler() {
        return handler;
    }
}
