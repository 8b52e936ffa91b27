/*
 * Stores a supplied Android Context in ContextHolder and returns whatever context the holder
 * currently has, so later calls may pass null and still get the saved one.
 */
package com.moloco.sdk.internal.android_context;

import android.content.Context;

public abstract class ContextUtils {
    public static Context ensureContext$default(Context context, int mask, Object marker) {
        // Bit 1 of mask marks the context argument as omitted, so it is replaced with null. The
        // marker argument is ignored.
        if ((mask & 1) != 0) {
            context = null;
        }
        return ensureContext(context);
    }

    public static final Context ensureContext(Context context) {
        // A null context leaves the stored value untouched, and the previously saved context is
        // returned.
        if (context != null) {
            ContextHolder.INSTANCE.setContext(context);
        }
        return ContextHolder.INSTANCE.getContext();
    }
}
