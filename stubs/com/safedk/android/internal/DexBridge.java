// Stand-in for SafeDK's instrumentation bridge (com.safedk.android.internal.DexBridge), which no registry serves.
package com.safedk.android.internal;

public final class DexBridge {
    private DexBridge() {}

    public static void appClassOnCreateBefore(Object application) {}

    public static void providerOnCreateBefore(Object provider) {}
}
