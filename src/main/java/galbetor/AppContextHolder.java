/*
 * Holds one process-wide Context in an eagerly created singleton. getContext returns null until
 * init runs with a non-null context, and init(null) clears the stored value.
 */
package galbetor;

import android.annotation.SuppressLint;
import android.content.Context;

public class AppContextHolder {
    @SuppressLint("StaticFieldLeak")
    private static AppContextHolder instance = new AppContextHolder();

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context rather than the passed one, so a static reference does not
        // hold on to an activity.
        appContext = context != null ? context.getApplicationContext() : null;
    }

    public Context getContext() {
        return appContext;
    }

    private Context appContext;
}
