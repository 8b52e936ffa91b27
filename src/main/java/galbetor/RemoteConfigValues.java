/*
 * Supplies three fixed ids and an enabled flag that is always true. Only the timeout is read live,
 * on each call, from the remote config manager's launcher clean scan value.
 */
package galbetor;

import com.calculator.velrevel.remoteconfig.RemoteConfigManager;

public final class RemoteConfigValues implements ItemInfo2
{
    @Override
    public String getFirstId() {
        return "60214";
    }

    @Override
    public String getSecondId() {
        return "27299";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public long getTimeout() {
        return RemoteConfigManager.INSTANCE.getLauncherCleanScanTimeout();
    }

    @Override
    public String getThirdId() {
        return "27300";
    }
}
