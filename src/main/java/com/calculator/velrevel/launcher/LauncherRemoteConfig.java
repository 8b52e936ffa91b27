/*
 * Supplies fixed placement ids and an enabled flag that is always true to the ServiceConfig
 * contract. The cache duration is read from the remote-config manager's launcher clean-scan
 * timeout.
 */
package com.calculator.velrevel.launcher;

import galbetor.ServiceConfig;

import com.calculator.velrevel.remoteconfig.RemoteConfigManager;

public final class LauncherRemoteConfig implements ServiceConfig {

    @Override
    public String getPlacementIdA() {
        return "27299";
    }

    @Override
    public String getPlacementIdB() {
        return "60214";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getPlacementIdC() {
        return "27300";
    }

    @Override
    public long getCacheDuration() {
        // Fetched on every call rather than stored, so a refreshed remote value applies the next
        // time it is asked for.
        return RemoteConfigManager.INSTANCE.getLauncherCleanScanTimeout();
    }
}
