/*
 * Reports whether the active network carries a VPN transport, unless the remote switch
 * is_limit_vpn_ad is off, which forces false. Errors are logged and reported as no VPN.
 */
package galbetor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * Vpn连接检测工具
 */
public abstract class VpnChecker {

    /**
     * 检测是否连接vpn；远程开关 is_limit_vpn_ad 关闭时直接返回 false
     */
    public static boolean isVpnConnected(Context context) {
        boolean isVpnConnected = false;
        // The second argument, true, is passed as the default, so the check runs unless config
        // turns it off.
        boolean isLimitVpn =  RemoteConfigHelper.getBoolean("is_limit_vpn_ad",
                true);
        if (!isLimitVpn) {
            return false;
        }

        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // With no active network the capabilities come back null and the result stays false.
            NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (capabilities != null) {
                isVpnConnected = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
            }
        } catch (Exception e) {
            AdLogger.logSevere("VpnCheckUtils error:", e);
        }

        AdLogger.info("VpnCheckUtils isVpnConnected:" + isVpnConnected);

        return isVpnConnected;
    }
}
