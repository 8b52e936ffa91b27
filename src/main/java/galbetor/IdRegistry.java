/*
 * Process-wide holder for three identifiers, set together through setIds and read through the
 * singleton. The values live in static fields, so every caller sees the same ones, and the getters
 * return the initial values until setIds runs.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

public final class IdRegistry {
    public static final IdRegistry instance = new IdRegistry();
    private static String appId = "";
    private static String cleanId = "";
    private static String boostId = "";

    private IdRegistry() {
    }

    public final String getAppId() {
        return appId;
    }

    public final String getCleanId() {
        return cleanId;
    }

    public final void setIds(String appId, String cleanId, String boostId) {
        Intrinsics.checkNotNullParameter(appId, "appId");
        Intrinsics.checkNotNullParameter(cleanId, "cleanId");
        Intrinsics.checkNotNullParameter(boostId, "boostId");

        IdRegistry.appId = appId;
        IdRegistry.cleanId = cleanId;
        IdRegistry.boostId = boostId;
    }

}
