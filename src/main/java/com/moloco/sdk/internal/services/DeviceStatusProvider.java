/*
 * Reports font scale, accessibility, landscape orientation and power-save mode.
 */
package com.moloco.sdk.internal.services;

public interface DeviceStatusProvider {
    float getFontScale();

    boolean isAccessibilityEnabled();

    boolean isLandscape();

    boolean isPowerSaveMode();
}
