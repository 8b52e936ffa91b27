/*
 * Base for ad controllers that adds price-floor handling, analytics bundles and cached-ad lookup
 * on top of AdLoaderBase3. It holds a cache instance for the manager's ad type and reads the
 * price-hike flag once at construction. getPriceFloor takes the average eCPM from EcpmHistory for
 * that ad type, and callers can pass it to setFloorPrice or see it in the analytics bundle.
 * takeCachedAd looks up an ad by the controller's unit id with the same-placement strategy.
 */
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
    private val controllers: List<LoadableAd>
) : AdLoaderBase3(adManager, loadListener, interactionListener, controllerData, controllers){
    private val cache : AdCacheCore = AdCacheCore.getInstance(adManager.adType)
    /**
     * Read once per instance, so a later change to the remote value is not seen until a new
     * controller is built.
     */
    private val priceHikeEnabled: Boolean = RemoteConfig.isPriceHikeEnabled()
    fun isPriceHikeEnabled(): Boolean = priceHikeEnabled
    /**
     * Recomputed on every call. A null result passes through, and setFloorPrice turns it into 0.
     */
    fun getPriceFloor(): Double? = EcpmHistory.getAverageEcpm(adManager.adType)


    /**
     * Setup ad controller with price floor, 0 when none is given
     */
    fun setFloorPrice(
            controller: LoadableAd, price: Double?,
    ) {
        // A null price still sets a floor: null gives setPrice(0.0), while 1.5 gives
        // setPrice(1.5).
        if(price != null){
            // Only logs when the SDK is in test-ad mode.
            if (AmberAdSdk.getInstance().isTestAd)
                AdLogger.config("PriceHike - Setting floor price for controller ${controller.hashCode()}: $price")
            controller.setPrice(price)
        }else
            controller.setPrice(0.toDouble())
    }
    /**
     * Create analytics bundle
     */
    fun createAnalyticsBundle(adItem: LoadedAd?): Bundle {
        return Bundle().apply {
            // A null adItem yields an empty Bundle.
            if (adItem != null) {
                putString("platform", adItem.adType.toString())
                putString("placement_id", adItem.adSource)
                putString("scene", context.adInfo.title)
                // Only BaseAdController items get the config, unit, eCPM and floor keys. Other
                // LoadedAd types carry just platform, placement_id and scene.
                when(adItem) {
                    is BaseAdController -> {
                        putString("conf_id", adItem.adConfig.subtitle)
                        putString("ad_type", adItem.adConfig.rows.toString())
                        putString("unit_id", adItem.adUrl)
                        putString("load_method", adItem.adConfig.columns.toString())
                        putString("ad_step", adItem.adHeight.toString())
                        putString("ecpm", adItem.ecpm.toString())
                        val ecpmFloor: Double? = getPriceFloor()
                        // When no floor is known, the key is still written, with a null value.
                        putString("exceptFloor", ecpmFloor?.toString())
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
        // The matched ad is removed and then put back through putAd, so the caller gets a
        // reference while the cache still receives it.
        return cache.getAdAndRemove(controllerData.unitId, CacheStrategy.SamePlacement, true)
            ?.also { adController ->
                cache.putAd(adController)
                if (AmberAdSdk.getInstance().isTestAd) {
                    AdLogger.config("PriceHike - Found cached ad with ECPM: ${adController.ecpm}")
                }
            }
    }
}
