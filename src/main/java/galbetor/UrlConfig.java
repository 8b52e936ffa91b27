/*
 * Singleton that reads ad endpoint base URLs from GlobalConfig's domain config and builds full
 * request URLs from them.
 */
package galbetor;

import android.text.TextUtils;
import android.util.Log;

import com.renrafen.lib.config.GlobalConfig;
import com.lanbelor.ads.AmberAdSdk;

/**
 * Singleton that resolves ad endpoints from GlobalConfig domain slots: 0 for ad config, 1 for log
 * and control, 2 for the landavik domain.
 */
public class UrlConfig {

    private static final UrlConfig INSTANCE = new UrlConfig();

    public static UrlConfig getInstance() {
        return INSTANCE;
    }

    private UrlConfig() {
    }

    /**
     * Reads all three slots first, so test mode can log each non-empty one at error level. It then
     * throws RuntimeException for the first empty slot, in the order 0, 1, 2.
     */
    public void validateDomains() {
        String adConfigUrl = GlobalConfig.getInstance().getDomainConfig().getDomainUrl(0);
        String logUrl = GlobalConfig.getInstance().getDomainConfig().getDomainUrl(1);
        String landavikUrl = GlobalConfig.getInstance().getDomainConfig().getDomainUrl(2);

        // Test mode only affects logging; the empty-slot checks below run either way.
        boolean testMode = AmberAdSdk.getInstance().isTestAd();
        if (testMode) {
            if (!TextUtils.isEmpty(adConfigUrl)) {
                Log.e("UrlCfg#AD_CONFIG", adConfigUrl);
            }
            if (!TextUtils.isEmpty(logUrl)) {
                Log.e("UrlCfg#AD_LOG", logUrl);
            }
            if (!TextUtils.isEmpty(landavikUrl)) {
                Log.e("UrlCfg#AD_LANDAVIK", landavikUrl);
            }
        }

        if (TextUtils.isEmpty(adConfigUrl)) {
            throw new RuntimeException("Please check [com.renrafen.lib.protocol:protocol] version, AD_CONFIG_DOMAIN is null");
        }
        if (TextUtils.isEmpty(logUrl)) {
            throw new RuntimeException("Please check [com.renrafen.lib.protocol:protocol] version, AD_LOG_DOMAIN is null");
        }

        if (TextUtils.isEmpty(landavikUrl)) {
            throw new RuntimeException("Please check [com.renrafen.lib.protocol:protocol] version, AD_LANDAVIK_DOMAIN is null");
        }
    }

    /**
     * 获取广告配置请求路径
     */
    public String getAdConfigUrl() {
        // Returns slot 0 unchanged. Nothing here checks it; validateDomains is where an empty
        // value is rejected.
        return GlobalConfig.getInstance().getDomainConfig().getDomainUrl(0);
    }

    /**
     * 获取广告控制服务请求路径
     */
    public String getAdControlUrl() {
        // Control and log URLs share slot 1 and differ only in the script path appended to it. The
        // slot value is read fresh on every call.
        String adControlUrl = GlobalConfig.getInstance().getDomainConfig().getDomainUrl(1) + "/adcontrol.php";
        return adControlUrl;
    }


    /**
     * 获取广告日志服务请求路径
     */
    public String getAdLogUrl() {
        String adLogUrl = GlobalConfig.getInstance().getDomainConfig().getDomainUrl(1) + "/adslog.php";
        return adLogUrl;
    }

}
