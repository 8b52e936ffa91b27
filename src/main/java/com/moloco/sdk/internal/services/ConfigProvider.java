/*
 * Exposes ad tracking info through a single invoke call.
 */
package com.moloco.sdk.internal.services;

public interface ConfigProvider {
    AdTrackingInfo invoke();
}
