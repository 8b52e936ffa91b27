package com.android.launcher3.config;

/**
 * Switches of launcher behaviour. The two that follow user settings (all-apps pull-up and icon
 * normalisation) are rewritten by the preference snapshot whenever it is built.
 */
public final class FeatureFlags {

    private FeatureFlags() {
    }

    /** Opens the app drawer by pulling up from the dock instead of a drawer button. */
    public static boolean LAUNCHER3_ALL_APPS_PULL_UP = true;

    /** Leaves app icons at their own size instead of normalising them to a common shape size. */
    public static boolean LAUNCHER3_DISABLE_ICON_NORMALIZATION = false;

    /** Draws folder icons as the older stacked preview, without the animated clipped preview. */
    public static boolean LAUNCHER3_LEGACY_FOLDER_ICON = false;

    /** Drags on the workspace without the spring-loaded shrink and its extra drag-view scale. */
    public static boolean LAUNCHER3_LEGACY_WORKSPACE_DND = false;
}
