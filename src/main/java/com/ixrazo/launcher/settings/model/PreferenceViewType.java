/*
 * Five kinds of preference widget: switch, seek bar, spinner, list and colour picker.
 */
package com.ixrazo.launcher.settings.model;

public enum PreferenceViewType {
    SWITCH_PREFERENCE,
    SEEKBAR_PREFERENCE,
    SPINNER_PREFERENCE,
    LIST_PREFERENCE,
    COLORPICK_PREFERENCE
}
