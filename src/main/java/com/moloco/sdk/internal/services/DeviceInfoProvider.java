/*
 * Reports device battery, signal, connection and availability; both getConnectionInfo and invoke
 * return a ConnectionInfo.
 */
package com.moloco.sdk.internal.services;

public interface DeviceInfoProvider {
    Integer getBatteryLevel();

    ConnectionInfo getConnectionInfo();

    boolean isAvailable();

    Integer getSignalLevel();

    ConnectionInfo invoke();
}
