package com.applovin.biddingkit.bridge;

import android.content.Context;

public class BiddingKit {
    /**
     * Default timeout value for the bidding partner to respond. Exactly equals 10 seconds.
     * Can be redefined by calling {@link BiddingKit#setGlobalTimeoutMs}.
     */
    static final int DEFAULT_TIMEOUT_MS = 10000;

    /**
     * Once true, init returns early and ignores new arguments.
     */
    private static boolean initialized;

    /**
     * Volatile because the getters read these without the class lock. Both stay null until init
     * succeeds.
     */
    private static volatile Context    sAppContext;
    private static volatile String     sConfiguration;
    /**
     * Only accessed inside the synchronized getter and setter. Any int is stored unchecked.
     */
    private static          int        sGlobalTimeoutMs = DEFAULT_TIMEOUT_MS;

    /**
     * Returns the global timeout
     *
     * @return this kit's timeout for bidding partners
     */
    public static synchronized int getGlobalTimeoutMs() {
        return sGlobalTimeoutMs;
    }

    /**
     * Set the global timeout. By default it's {@link #DEFAULT_TIMEOUT_MS}.
     *
     * @param timeoutMs Timeout value in milliseconds
     */
    public static synchronized void setGlobalTimeoutMs(final int timeoutMs) {
        sGlobalTimeoutMs = timeoutMs;
    }

    /**
     * Initialize this kit with the given configuration string. Later calls are ignored.
     *
     * @param context       A context whose application context is kept
     * @param configuration The configuration string
     */
    public static synchronized void init(final Context context, final String configuration) {
        if (initialized) {
            return;
        }

        // Checked before the flag is set, so a null context throws without using up the one-time
        // init; a later call can still succeed.
        if (null == context) {
            throw new IllegalArgumentException("Missing Context");
        }

        sAppContext = context.getApplicationContext();
        initialized = true;
        sConfiguration = configuration;
    }

    public static synchronized void init(final Context context) {
        init(context, "");
    }

    /**
     * Returns the Application context for the entire Bidding Kit instance.
     *
     * @return The application context
     */
    public static Context getAppContext() {
        return sAppContext;
    }

    /**
     * Returns the configuration passed in init
     *
     * @return The configuration
     */
    public static String getConfiguration() {
        return sConfiguration;
    }
}
