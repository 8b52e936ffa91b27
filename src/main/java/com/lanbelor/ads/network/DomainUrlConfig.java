/*
 * Singleton that reads the ad domains from GlobalConfig's domain config by index. The methods use
 * config index 0 for the config URL and index 1 for the control and log URLs. checkDomainUrls is
 * the only method that rejects empty values, by throwing; the getters return what they find, with
 * no check.
 */
package com.lanbelor.ads.network;

import android.text.TextUtils;
import android.util.Log;

import com.renrafen.lib.config.GlobalConfig;
import com.lanbelor.ads.AmberAdSdk;

/**
 * 域名配置管理器<br>
 * 该类是单例的，通过{@link #getInstance()}获取。
 */
public class DomainUrlConfig {

    private static final DomainUrlConfig instance = new DomainUrlConfig();

    private DomainUrlConfig() {}

    public static DomainUrlConfig getInstance() {
        return instance;
    }

    /**
     * Domain index 0 is config, 1 is log and 2 is landavik. Any empty one stops startup with a
     * RuntimeException.
     */
    public void checkDomainUrls() {
        String configUrl = GlobalConfig.getInstance().getDomainConfig().getDomainUrl(0);
        String logUrl = GlobalConfig.getInstance().getDomainConfig().getDomainUrl(1);
        String landavikUrl = GlobalConfig.getInstance().getDomainConfig().getDomainUrl(2);

        // In test-ad mode each non-empty URL is logged at error level before validation, so the
        // values show up even when a later check throws.
        if (AmberAdSdk.getInstance().isTestAd()) {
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

        // Checks run in order config, log, landavik. Only the first empty one is reported.
        if (TextUtils.isEmpty(configUrl)) {
            throw new RuntimeException(
                    "Please check [com.renrafen.lib.protocol:protocol] version, AD_CONFIG_DOMAIN is null");
        }

        if (TextUtils.isEmpty(logUrl)) {
            throw new RuntimeException(
                    "Please check [com.renrafen.lib.protocol:protocol] version, AD_LOG_DOMAIN is null");
        }

        if (TextUtils.isEmpty(landavikUrl)) {
            throw new RuntimeException(
                    "Please check [com.renrafen.lib.protocol:protocol] version, AD_LANDAVIK_DOMAIN is null");
        }
    }

    /**
     * 获取广告配置的请求URL
     */
    public String getAdConfigUrl() {
        // Returned unchanged; AdApiProvider uses it as the Retrofit base URL.
        String domain = GlobalConfig.getInstance().getDomainConfig().getDomainUrl(0);
        return domain;
    }

    /**
     * 获取广告控制的请求URL
     */
    public String getAdControlUrl() {
        // Control and log URLs share domain index 1 and differ only in the path. If that domain is
        // d, this returns d + "/adcontrol.php" and getAdLogUrl returns d + "/adslog.php". Without
        // a check, a null domain would become the text "null" at the front.
        return GlobalConfig.getInstance().getDomainConfig().getDomainUrl(1)
                + "/adcontrol.php";
    }

    /**
     * 获取广告的log上传URL
     */
    public String getAdLogUrl() {
        return GlobalConfig.getInstance().getDomainConfig().getDomainUrl(1)
                + "/adslog.php";
    }

}
