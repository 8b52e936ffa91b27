/*
 * Returns a new, unconfigured WifiNetworkSpecifier.Builder on every call; callers configure it and
 * then build.
 */
package galbetor;

import android.net.wifi.WifiNetworkSpecifier;

public abstract class WifiSpecifierFactory {
    public static WifiNetworkSpecifier.Builder newSpecifierBuilder() {
        WifiNetworkSpecifier.Builder builder = new WifiNetworkSpecifier.Builder();
        return builder;
    }
}
