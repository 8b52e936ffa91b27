package galbetor

import com.lanbelor.ads.AmberAdSdk
import com.lanbelor.ads.data.ControllerData

object AdStrategyFactory {
    fun createStrategy(adManager: AdRequestManager, loadListener: AdLoadListener3, interactionListener: AdListener3, controllerData: ControllerData, controllers: List<LoadableAd>): AdLoaderBase3 {
        val result = interactionListener
        // Logged only when test ads are enabled.
        if (AmberAdSdk.getInstance().isTestAd) {
            AdLog.config("PriceHike - Creating strategy(${controllerData.loadMethod}) with ${controllers.size} controllers")
        }
        // Load method 14 uses the PriceHikeAdManager strategy
        if (controllerData.loadMethod == 14) {
            return PriceHikeAdManager(adManager, loadListener, result, controllerData, controllers)
        }
        // Every other load method, including unknown values, falls back to the default strategy
        // with the same listener.
        return PrefetchAdapter(adManager, loadListener, result, controllerData, controllers)
    }
}
