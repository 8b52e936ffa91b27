package com.ixrazo.launcher.settings.model;

/**
 * The settings screen that SettingsActivity opens on, passed by name in the extra
 * "extra_fragment_landing" (the custom screen's settings button asks for its own screen).
 */
public enum SettingsFragmentLanding {
    HomeCustomScreenSetting
}
