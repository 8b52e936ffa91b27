package galbetor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs the in-house native ads' listener callbacks on the main thread: at once when already there,
 * else posted to the main looper.
 */
public final class CallbackExecutor implements Executor {
    private static final CallbackExecutor INSTANCE = new CallbackExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CallbackExecutor() {
    }

    public static CallbackExecutor getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable command) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            command.run();
        } else {
            mainHandler.post(command);
        }
    }
}
