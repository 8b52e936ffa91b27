/*
 * A process-wide holder for the application Context and an app suffix, set by init or
 * initWithSuffix. Only the first successful call stores values; later calls are ignored, so the
 * first caller's values win.
 */
package galbetor;

import android.content.Context;

abstract public class ContextHolder2 {
    private static volatile Context appContext;
    private static boolean initialized;
    private static volatile String appSuffix;
    /**
     * Fixed at 10000 here; nothing in this class changes it.
     */
    private static int timeoutMillis = 10000;

    public static Context getAppContext() {
        return appContext;
    }

    public static String getAppSuffix() {
        return appSuffix;
    }

    public static synchronized int getTimeoutMillis() {
        return timeoutMillis;
    }

    public static synchronized void init(Context context) {
        initWithSuffix(context, "");
    }

    /**
     * Stores the application context rather than the one passed in, so an Activity is not
     * retained. A null context throws only until the first successful call.
     */
    public static synchronized void initWithSuffix(Context context, String appSuffix) {
        if (!initialized) {
            if (context == null) {
                throw new IllegalArgumentException("Missing Context");
            } else {
                appContext = context.getApplicationContext();
                initialized = true;
                ContextHolder2.appSuffix = appSuffix;
            }
        }
    }

}
