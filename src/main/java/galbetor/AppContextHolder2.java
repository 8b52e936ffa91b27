/*
 * Holds one process-wide application Context and a source tag, set once by init or initWithSource
 * and read through static getters; getAppContext returns null until initialization succeeds.
 */
package galbetor;

import android.content.Context;

public class AppContextHolder2 {
    private static volatile Context appContext;
    private static boolean initialized;
    private static volatile String sourceTag;
    private static int defaultTimeout = 10000;


    public static Context getAppContext() {
        return appContext;
    }

    public static String getSourceTag() {
        return sourceTag;
    }

    public static synchronized int getDefaultTimeout() {
        return defaultTimeout;
    }

    public static synchronized void init(Context context) {
        initWithSource(context,"");
    }

    /**
     * Only the first successful call has effect; later calls are ignored even with another context
     * or tag, and a null context on that first call throws and leaves the holder uninitialized.
     */
    public static synchronized void initWithSource(Context context, String tag) {
        if (!initialized) {
            if (context == null) {
                throw new IllegalArgumentException("Missing Context");
            } else {
                appContext = context.getApplicationContext();
                initialized = true;
                sourceTag = tag;
            }
        }
    }
}
