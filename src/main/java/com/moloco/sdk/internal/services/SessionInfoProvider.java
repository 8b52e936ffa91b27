/*
 * Supplies session data: app id, session id, opt-out flag and device details.
 */
package com.moloco.sdk.internal.services;

public interface SessionInfoProvider {
    String getAppId();

    DeviceDetails getDeviceDetails();

    String getSessionId();

    Boolean isOptedOut();

    DeviceDetails invoke();
}
