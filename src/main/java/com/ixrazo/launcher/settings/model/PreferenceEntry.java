/*
 * An immutable pair of fragment classes for one preference, one limited to ZoomWallpaperFragment
 * subtypes and the other to SettingsPreferenceFragment subtypes, both stored exactly as passed,
 * without checks.
 */
package com.ixrazo.launcher.settings.model;

import com.ixrazo.launcher.settings.ui.component.ZoomWallpaperFragment;
import com.ixrazo.launcher.settings.ui.component.seekbar.SettingsPreferenceFragment;

public class PreferenceEntry {
    public final Class<? extends ZoomWallpaperFragment> componentClass;
    public final Class<? extends SettingsPreferenceFragment> seekBarComponentClass;

    public PreferenceEntry(Class<? extends ZoomWallpaperFragment> componentClass,
                           Class<? extends SettingsPreferenceFragment> seekBarComponentClass) {
        this.componentClass = componentClass;
        this.seekBarComponentClass = seekBarComponentClass;
    }
}
