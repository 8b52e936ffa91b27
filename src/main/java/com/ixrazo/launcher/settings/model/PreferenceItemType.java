/*
 * Two tiers for settings entries; every PreferenceItem constant uses FREE.
 */
package com.ixrazo.launcher.settings.model;

public enum PreferenceItemType {
    FREE,PRO
}
