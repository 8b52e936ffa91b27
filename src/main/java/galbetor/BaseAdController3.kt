package galbetor

import android.os.Bundle
import com.lanbelor.ads.AmberAdSdk
import com.lanbelor.ads.data.ControllerData
import com.lanbelor.ads.loader.CacheStrategy

abstract class BaseAdController3(
    private val adManager: AdRequestManager,
    loadListener: AdLoadListener3,
    interactionListener: AdListener3,
    private val controllerData: ControllerData,
    private val controllers: List<AdControllerFactory.ConfId2>
) : AdLoaderBase3(adManager, loadListener, interactionListener, controllerData, controllers){
    private val cache : AdCacheCore = AdCacheCore.create(adManager.platformIndex)
    /**
     * Read once at construction, so later remote config changes do not reach this instance.
     */
    private val priceHikeEnabled: Boolean = RemoteConfig.isPriceHikeEnabled()
    val isPriceHikeEnabled: Boolean get() = priceHikeEnabled
    /**
     * Recomputed from EcpmHistory on every read, unlike priceHikeEnabled.
     */
    val priceFloor: Double? get() = EcpmHistory.instance.getAverageEcpm(adManager.platformIndex)


    /**
     * Setup ad controller with price floor, 0 when none is given
     */
    fun setFloorPrice(
            controller: LoadableAd, price: Double?,
    ) {
        // A null price sets the floor to 0.0; the log line is written only in test-ad mode.
        if(price != null){
            if (AmberAdSdk.getInstance().isTestAd)
                AdLogger.config("PriceHike - Setting floor price for controller ${controller.hashCode()}: $price")
            controller.price = price
        }else
            controller.price = 0.toDouble()
    }
    /**
     * Create analytics bundle
     */
    fun createAnalyticsBundle(adItem: LoadedAd?): Bundle {
        // Returns an empty bundle for a null adItem; the controller keys are added only when
        // adItem is a BaseAdController.
        return Bundle().apply {
            if (adItem != null) {
                BundleUtils.putString(this, "platform", adItem.adType.toString())
                BundleUtils.putString(this, "placement_id", adItem.adSource)
                BundleUtils.putString(this, "scene", context.adInfo.scene)
                when(adItem) {
                    is BaseAdController -> {
                        BundleUtils.putString(this, "conf_id", adItem.adConfig.confId)
                        BundleUtils.putString(this, "ad_type", adItem.adConfig.adType.toString())
                        BundleUtils.putString(this, "unit_id", adItem.adUrl)
                        BundleUtils.putString(this, "load_method", adItem.adConfig.loadMethod)
                        // The "ad_step" key carries adHeight.
                        BundleUtils.putString(this, "ad_step", adItem.adHeight.toString())
                        BundleUtils.putString(this, "ecpm", adItem.ecpm.toString())
                        val ecpmFloor: Double? = priceFloor
                        // Passes a null string when there is no average eCPM.
                        BundleUtils.putString(this, "exceptFloor", ecpmFloor?.toString())
                    }

                    else -> {}
                }
            }
        }
    }
    /**
     * Get cached ad if available
     */
    fun takeCachedAd(): BaseAdController? {
        // getAdAndRemove takes the ad out, then putAd hands the same controller back to the cache
        // before it is returned.
        return cache.getAdAndRemove(controllerData.unitId, CacheStrategy.SamePlacement, true)
            ?.also { adController ->
                cache.putAd(adController)
                if (AmberAdSdk.getInstance().isTestAd) {
                    AdLogger.config("PriceHike - Found cached ad with ECPM: ${adController.ecpm}")
                }
            }
    }
}
