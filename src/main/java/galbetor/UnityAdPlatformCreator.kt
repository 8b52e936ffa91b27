/*
 * Plugs Unity into the shared ad SDK as a platform: it names the platform, writes consent flags
 * into Unity metadata, builds ad objects from config and starts Unity initialization. Every
 * instance shares one UnityTokenFetcher in the companion. startInitialization marks the fetcher
 * ready and runs it with no callback before Unity init, while setConfig runs it and release resets
 * it under the instance lock. The static instance is looked up in the SDK's creator registry under
 * 50033, the same code getRequestCode returns, so the cast only succeeds once this creator is
 * registered there.
 */
package galbetor

import android.content.Context
import com.lanbelor.ads.AbstractAdPlatformCreator
import com.lanbelor.ads.AmberAdSdk
import com.lanbelor.ads.excetion.AdException
import com.unity3d.ads.metadata.MetaData

class UnityAdPlatformCreator : AbstractAdPlatformCreator() {
    override fun getTitle(): String {
        return "unity"
    }

    override fun getRequestCode(): Int {
        return 50033
    }

    override fun getFlags(): Int {
        return AppUtils.getMetaDataInt("LIB_AD_UNITY_VERSION_CODE")
    }

    override fun getIconRes(): Int {
        return 50036
    }

    override fun applyLayout(context: Context, isGdprConsent: Boolean, isCcpaConsent: Boolean) {
        val metaData = MetaData(context)
        // GDPR and CCPA consent go under separate metadata keys, and nothing takes effect until
        // commit.
        metaData["gdpr.consent"] = isGdprConsent
        metaData["privacy.consent"] = isCcpaConsent
        metaData.commit()
    }

    override fun createPlatformAd(adManager: AdRequestManager, config: Settings2): LoadableAd? {
        // A config whose depth StatusCodes.isKnownCode accepts gets the bidding ad; any other
        // config gets the plain loader.
        val isBidding = StatusCodes.isKnownCode(config.depth)
        return try {
            if (isBidding) {
                UnityBidAd(adManager, config)
            } else {
                AdLoader5(adManager, config)
            }
        } catch (e: AdException) {
            null
        }
    }

    override fun startInitialization(context: Context, appId: String?) {
        ContextHolder2.init(context)
        manager.setReady(true)
        manager.execute(null)

        UnityAdsInitializer.getInstance().initialize(context, appId, object : PlayerListener {
            override fun onProgress(step: Int, initError: InitError) {
                manager.setReady(false)

                notifyInitFailure(initError)
            }

            override fun onError(phase: Int) {
                manager.setReady(false)

                notifyInitSuccess()
            }

            override fun onComplete() {
            }
        })
    }

    @Synchronized
    fun setConfig(requestConfigParams: ResultCallback4?) {
        // This runs the shared fetcher with the given callback, which may be null, as in
        // startInitialization.
        manager.execute(requestConfigParams)
    }

    @Synchronized
    fun release() {
        manager.reset()
    }

    companion object {

        private val manager = UnityTokenFetcher()

        @JvmStatic
        val instance: UnityAdPlatformCreator
            get() = AmberAdSdk.getInstance().adPlatformCreators.get(50033) as UnityAdPlatformCreator
    }
}
