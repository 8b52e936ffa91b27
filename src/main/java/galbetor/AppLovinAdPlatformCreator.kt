package galbetor

import android.content.Context
import com.applovin.biddingkit.bridge.BiddingKit
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.lanbelor.ads.AbstractAdPlatformCreator
import com.lanbelor.ads.AmberAdSdk
import com.lanbelor.ads.excetion.AdException

class AppLovinAdPlatformCreator(private val useMaxMediation: Boolean) : AbstractAdPlatformCreator() {

    override fun applyLayout(context: Context, hasConsent: Boolean, doNotSell: Boolean) {
        super.applyLayout(context, hasConsent, doNotSell)
        // The consent flags are passed on to AppLovin after the base class has handled them.
        AppLovinPrivacySettings.setHasUserConsent(hasConsent)
        AppLovinPrivacySettings.setDoNotSell(doNotSell)
    }

    override fun getTitle(): String = "applovin"

    /**
     * 50027 is the same key that instance uses to look this creator up.
     */
    override fun getRequestCode(): Int = 50027

    override fun getFlags(): Int = AppUtils.getMetaDataInt("LIB_AD_APPLOVIN_VERSION_CODE")

    protected override fun createPlatformAd(adManager: AdRequestManager, config: Settings2): LoadableAd? {
        // Test builds with MAX mediation swap in test ad unit ids per ad type
        var platformConfig = config
        // Placement ids are replaced only in test mode with MAX mediation. Row values other than
        // 2, 3 or 4 keep the config unchanged.
        if (AmberAdSdk.getInstance().isTestAd && useMaxMediation) {
            if (config.rows == 2) {
                // For rows 2, a priority of 1003 selects the MREC test id and any other value
                // selects the banner test id.
                val origConfig = config as IntAdConfig
                platformConfig = (IntAdConfig.builderFrom(config)
                    .setPlacementId(if (origConfig.priority == 1003) "YOUR_MREC_AD_UNIT_ID" else "YOUR_BANNER_AD_UNIT_ID") as IntAdConfig.IntAdConfigBuilder).build()
            } else if (config.rows == 3) {
                platformConfig = (GuidePopup.newBuilder(config).setPlacementId("YOUR_INTERSTITIAL_AD_UNIT_ID") as GuidePopup.GuidePopupBuilder).build()
            } else if (config.rows == 4) {
                platformConfig = (ResultConfig.newBuilder(config).setPlacementId("YOUR_AD_UNIT_ID") as ResultConfig.ResultConfigBuilder).build()
            }
        }
        try {
            // The choice between the bidding ad and the controller is read from the original
            // config, not the swapped one.
            if (config.depth == 50035) {
                return AppLovinBiddingAd(adManager, platformConfig)
            }
            return AppLovinController(adManager, platformConfig)
        } catch (e: AdException) {
            return null
        }
    }

    protected override fun startInitialization(context: Context, extra: String?) {
        AppLovinSdk.getInstance(context).settings.setVerboseLogging(AmberAdSdk.getInstance().isTestAd)
        AppLovinSdk.getInstance(context).settings.setExtraParameter("fullscreen_ad_display_delay_enabled", "false");
        val builder = AppLovinSdkInitializationConfiguration.builder(
            "YOUR_APPLOVIN_SDK_KEY"
        )
        if (AmberAdSdk.getInstance().isTestAd) {
            builder.setTestDeviceAdvertisingIds(listOf(DeviceIdentifiers.getAdId(context)))
        }
        // Both branches initialize the SDK the same way. The MAX branch first sets the mediation
        // provider and a user identifier.
        if (useMaxMediation) {
            builder.setMediationProvider("max")
            AppLovinSdk.getInstance(context).settings.setUserIdentifier(DeviceIdentifiers.getDeviceId(context))
            AppLovinSdk.getInstance(context).initialize(builder.build()) { notifyInitSuccess() }
        } else {
            AppLovinSdk.getInstance(context).initialize(builder.build()) { notifyInitSuccess() }
        }
        // 初始化竞价SDK
        BiddingKit.init(context)
        // This starts the token fetch with no callback. Callbacks added later go to the same
        // fetcher.
        tokenFetcher.execute(null)
    }

    @Synchronized
    fun addInitCallback(callback: ResultCallback4?) {
        tokenFetcher.execute(callback)
    }

    fun isMaxMediation() = useMaxMediation

    companion object {
        /**
         * The companion holds one fetcher, shared by every creator instance.
         */
        private val tokenFetcher = AppLovinTokenFetcher()

        /**
         * The getter throws if no creator of this type is registered under 50027.
         */
        @JvmStatic
        val instance: AppLovinAdPlatformCreator
            get() = AmberAdSdk.getInstance().adPlatformCreators.get(50027) as AppLovinAdPlatformCreator
    }

}
