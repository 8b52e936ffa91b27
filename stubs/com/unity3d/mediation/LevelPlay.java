// Stand-in for Unity LevelPlay's com.unity3d.mediation.LevelPlay (the ironSource/LevelPlay SDK is not served here).
package com.unity3d.mediation;

public final class LevelPlay {
    private LevelPlay() {
    }

    public static void setMetaData(String key, String value) {
    }

    public static void setAdaptersDebug(boolean enabled) {
    }
}
