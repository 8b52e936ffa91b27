package com.renrafen.lib.config;

import android.util.Log;

/**
 * Logs of the platform libraries: {@link #libLog()} for the libraries' own warnings (always on),
 * {@link #log()} for request traces, written only while {@link GlobalConfig#isDebug()}.
 */
public final class GlobalLog {
    private static final Logger LIB = new Logger("RenrafenLib", true);
    private static final Logger APP = new Logger("RenrafenLog", false);

    private GlobalLog() {
    }

    public static Logger libLog() {
        return LIB;
    }

    public static Logger log() {
        return APP;
    }

    public static final class Logger {
        private final String tag;
        private final boolean always;

        Logger(String tag, boolean always) {
            this.tag = tag;
            this.always = always;
        }

        private boolean on() {
            return always || GlobalConfig.getInstance().isDebug();
        }

        public void d(String msg) {
            if (on()) Log.d(tag, String.valueOf(msg));
        }

        public void i(String msg) {
            if (on()) Log.i(tag, String.valueOf(msg));
        }

        public void w(String msg) {
            if (on()) Log.w(tag, String.valueOf(msg));
        }

        public void e(String msg) {
            if (on()) Log.e(tag, String.valueOf(msg));
        }
    }
}
