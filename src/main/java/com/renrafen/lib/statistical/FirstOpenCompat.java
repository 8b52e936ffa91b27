package com.renrafen.lib.statistical;

/**
 * The app's first-open time in millis (0 until recorded), as StatisticalLibPreference keeps it.
 */
public final class FirstOpenCompat {
    private FirstOpenCompat() {
    }

    public static long getFirstOpenTime() {
        try {
            return StatisticalLibPreference.getFirstOpenTime();
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
