/*
 * Fixed ad placement descriptor that reports constant id, type and name strings and is always
 * enabled. Its expiry time comes from the remote config's launcher clean scan timeout, which is
 * read again on each call.
 */
package galbetor;

import com.calculator.velrevel.remoteconfig.RemoteConfigManager;

public final class AdPlacementIds implements AdInfo {
    @Override
    public String getAdId() {
        return "60214";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getAdType() {
        return "27300";
    }

    @Override
    public String getAdName() {
        return "27299";
    }

    @Override
    public long getExpireTime() {
        return RemoteConfigManager.INSTANCE.getLauncherCleanScanTimeout();
    }
}
