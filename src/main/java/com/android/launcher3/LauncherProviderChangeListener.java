/*
 * Lets listeners learn of launcher provider changes and extracted color changes.
 */
package com.android.launcher3;

public interface LauncherProviderChangeListener {

    void onLauncherProviderChange();

    void onExtractedColorsChanged();
}
