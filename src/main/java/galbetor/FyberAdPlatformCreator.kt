package galbetor

import android.content.Context
import com.renrafen.lib.statistical.StatisticalManager
import com.fyber.inneractive.sdk.external.InneractiveAdManager
import com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener
import com.lanbelor.ads.AbstractAdPlatformCreator
import com.lanbelor.ads.AmberAdSdk
import com.lanbelor.ads.excetion.AdException

class FyberAdPlatformCreator : AbstractAdPlatformCreator() {
    companion object {
        fun getInstance(): FyberAdPlatformCreator {
            // The key matches requestCode; the cast throws if the creator registered under it is
            // missing or of another type.
            return AmberAdSdk.getInstance().getAdPlatformCreators()[50028] as FyberAdPlatformCreator
        }
    }

    /**
     * The Fyber SDK keeps these privacy flags, so they are set on every call and the latest values
     * win.
     */
    override fun applyLayout(context: Context, gdprConsent: Boolean, doNotSell: Boolean) {
        // 是否同意收集用户信息
        InneractiveAdManager.setGdprConsent(gdprConsent)
        // 是否要限制广告商的行为
        if (doNotSell) {
            // The user's own opt-out takes precedence over the region check below.
            InneractiveAdManager.setUSPrivacyString("1YYN")

        } else if (1 == StatisticalManager.getInstance().doNotSellRegion) {
            InneractiveAdManager.setUSPrivacyString("1YNN")
        } else {
            // Used when the user has not opted out and is not in a do-not-sell region.
            InneractiveAdManager.setUSPrivacyString("1---")
        }
    }

    override fun getTitle(): String = "fyber"

    override fun getRequestCode(): Int = 50028

    override fun getFlags(): Int = AppUtils.getMetaDataInt("LIB_AD_FYBER_VERSION_CODE")

    /**
     * Outside test mode the given config is passed through unchanged.
     */
    override fun createPlatformAd(adManager: AdRequestManager, config: Settings2): LoadableAd? {
        var settings2 = config
        if (AmberAdSdk.getInstance().isTestAd) {
            /**
             * fyber 测试 app id 102960，以及各广告类型的测试 placement id
             */
            when (config.rows) {
                // Priority 1003 gets its own test placement; every other priority shares the
                // second one.
                2 -> {
                    val levels = (config as IntAdConfig).priority
                    settings2 = ((IntAdConfig.builderFrom(config)
                        .setAppId("102960") as IntAdConfig.IntAdConfigBuilder)
                        .setPlacementId(
                            if (levels == 1003) "150943"
                            else "150942"
                        ) as IntAdConfig.IntAdConfigBuilder)
                        .build()
                }

                3 -> {
                    settings2 =
                        ((GuidePopup.newBuilder(config).setAppId("102960") as GuidePopup.GuidePopupBuilder)
                            .setPlacementId("150946") as GuidePopup.GuidePopupBuilder).build()
                }

                4 -> {
                    settings2 =
                        ((ResultConfig.newBuilder(config).setAppId("102960") as ResultConfig.ResultConfigBuilder)
                            .setPlacementId("150946") as ResultConfig.ResultConfigBuilder).build()
                }
            }
        }
        // A failed loader build returns null so this platform is skipped instead of failing the
        // caller.
        return try {
            AdPlatformLoader(adManager, settings2)
        } catch (e: AdException) {
            null
        }
    }

    /**
     * The test id replaces any given id; otherwise the stored id is only the fallback for a null
     * or empty one.
     */
    override fun startInitialization(context: Context, appId: String?) {
        var id = appId
        if (AmberAdSdk.getInstance().isTestAd) {
            id = "102960"
        }
        if (id.isNullOrEmpty()) {
            id = AdConfigManager.getInstance().findAppIdByPlatform(getRequestCode())
        }
        if (id.isNullOrEmpty()) {
            notifyInitFailure(InitError.NO_APP_KEY)
            return
        }
        InneractiveAdManager.initialize(context, id) { status ->
            if (status == OnFyberMarketplaceInitializedListener.FyberInitStatus.SUCCESSFULLY) {
                notifyInitSuccess()
            } else {
                // Every status other than success is a failure, named after the status.
                notifyInitFailure(InitError.fromMessage(status.name))
            }
        }
    }
}
