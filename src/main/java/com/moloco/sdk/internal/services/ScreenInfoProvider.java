/*
 * Supplies screen info and device metrics; both getScreenInfo and invoke return a ScreenInfo.
 */
package com.moloco.sdk.internal.services;

public interface ScreenInfoProvider {
    DeviceMetrics getDeviceMetrics();

    ScreenInfo getScreenInfo();

    ScreenInfo invoke();
}
