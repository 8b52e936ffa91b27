/*
 * Receives the start, progress and stop events of a seek bar drag, with the preference key and the
 * mapped value.
 */
package com.ixrazo.launcher.settings.ui.component.seekbar;

public interface OnSeekBarValueChangeListener {
    <T> void onStopTracking(String prefKey, T value);

    <T> void onStartTracking(String prefKey, T value);

    <T> void onProgressChanged(String prefKey, T value);
}
