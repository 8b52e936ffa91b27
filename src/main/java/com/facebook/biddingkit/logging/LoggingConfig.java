package com.facebook.biddingkit.logging;

import android.text.TextUtils;

/**
 * Where logged events go. BiddingKit passes its configuration string; only an http(s) address
 * makes the dispatcher send, anything else (the default "") keeps events on the device.
 */
public final class LoggingConfig {
    /** How often stored events are sent. */
    public static final long DISPATCH_INTERVAL_MS = 60_000L;
    /** At most this many events are kept waiting; older ones are dropped first. */
    public static final int MAX_STORED_EVENTS = 500;

    private final String serverUrl;

    public LoggingConfig(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public boolean hasServer() {
        return !TextUtils.isEmpty(serverUrl)
                && (serverUrl.startsWith("http://") || serverUrl.startsWith("https://"));
    }

    public String getServerUrl() {
        return serverUrl;
    }
}
