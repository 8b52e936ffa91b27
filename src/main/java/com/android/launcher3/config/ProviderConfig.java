package com.android.launcher3.config;

/**
 * Build-wide switches of the launcher's data provider.
 */
public final class ProviderConfig {

    /** True only in internal test builds; turns on start-up profiling in LauncherAppState. */
    public static final boolean IS_DOGFOOD_BUILD = false;

    private ProviderConfig() {
    }
}
