/*
 * Shows messages through one reused Toast and cancels it 2000 ms after the latest call. Each
 * showToast call restarts the cancel timer, and lock guards currentToast against the cancel
 * runnable.
 */
package galbetor;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

public abstract class ToastUtils {
    private static Toast currentToast;
    private static final Object lock = new Object();
    /**
     * A no-argument Handler binds to the Looper of the thread that first loads this class, so that
     * thread must have a Looper.
     */
    private static Handler handler = new Handler();
    private static Runnable cancelToastRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (lock) {
                if (currentToast != null) {
                    currentToast.cancel();
                }
                currentToast = null;
            }
        }
    };

    public static void showToast(Context context, int resId) {
        showToast(context, context.getResources().getString(resId));
    }

    public static void showToast(Context context, String message) {
        // A null or empty message is ignored and any pending cancel stays scheduled.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Drops the earlier cancel so that it cannot hide the new message early.
        handler.removeCallbacks(cancelToastRunnable);
        synchronized (lock) {
            if (currentToast == null) {
                // A null context matters only when no toast exists yet; an existing toast just
                // gets the new text.
                if (context == null) {
                    return;
                }
                // The application context is used, so the toast holds no activity.
                currentToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
            } else {
                currentToast.setText(message);
            }
        }
        handler.postDelayed(cancelToastRunnable, 2000);
        currentToast.show();
    }
}
