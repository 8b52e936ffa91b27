/*
 * Singleton over the three ad domains in GlobalConfig's domain table: index 0 for ad config, 1 for
 * the ad log and 2 for landavik. checkDomainConfig validates them, and the getters read the table
 * fresh on each call, with the control and log URLs both built on index 1.
 */
package galbetor;

import android.text.TextUtils;
import android.util.Log;

import com.renrafen.lib.config.GlobalConfig;
import com.lanbelor.ads.AmberAdSdk;

public class AdDomainManager {
    private static final AdDomainManager instance = new AdDomainManager();

    private AdDomainManager() {
    }

    public static AdDomainManager getInstance() {
        return instance;
    }

    public void checkDomainConfig() {
        String configUrl = GlobalConfig.getInstance().getDomainConfig().getDomainUrl(0);
        String logUrl = GlobalConfig.getInstance().getDomainConfig().getDomainUrl(1);
        String landavikUrl = GlobalConfig.getInstance().getDomainConfig().getDomainUrl(2);

        // Logging happens before validation, so in test-ad mode the set URLs are printed even when
        // a later check throws.
        if(AmberAdSdk.getInstance().isTestAd()) {
            if (!TextUtils.isEmpty(configUrl)) {
                Log.e("UrlCfg#AD_CONFIG", configUrl);
            }
            if (!TextUtils.isEmpty(logUrl)) {
                Log.e("UrlCfg#AD_LOG", logUrl);
            }
            if (!TextUtils.isEmpty(landavikUrl)) {
                Log.e("UrlCfg#AD_LANDAVIK", landavikUrl);
            }
        }

        // Checked in index order 0, 1, 2; only the first empty domain is reported.
        if (TextUtils.isEmpty(configUrl)) {
            throw new RuntimeException("Please check [com.renrafen.lib.protocol:protocol] version, AD_CONFIG_DOMAIN is null");
        }
        if (TextUtils.isEmpty(logUrl)) {
            throw new RuntimeException("Please check [com.renrafen.lib.protocol:protocol] version, AD_LOG_DOMAIN is null");
        }
        if (TextUtils.isEmpty(landavikUrl)) {
            throw new RuntimeException("Please check [com.renrafen.lib.protocol:protocol] version, AD_LANDAVIK_DOMAIN is null");
        }
    }

    public String getAdConfigDomain() {
        return GlobalConfig.getInstance().getDomainConfig().getDomainUrl(0);
    }

    public String getAdControlUrl() {
        // No empty check here; an empty index 1 yields just the bare path "/adcontrol.php".
        return GlobalConfig.getInstance().getDomainConfig().getDomainUrl(1) + "/adcontrol.php";
    }

    public String getAdLogUrl() {
        return GlobalConfig.getInstance().getDomainConfig().getDomainUrl(1) + "/adslog.php";
    }

}
