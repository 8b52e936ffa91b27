/*
 * Sends one revenue record per call to StatisticalManager. A positive virtualPrice from an
 * AdLifecycle owner first replaces the ad's ecpm. The reported value is the cached price when UAC3
 * is on and that price is non-negative, otherwise the ecpm, clamped to zero. Positions 13 and 14
 * also record it in EcpmHistory. It is then divided by 1000 and sent in USD with a network name
 * and a mediation type.
 */
package galbetor

import com.renrafen.lib.statistical.StatisticalManager
import com.renrafen.lib.statistical.bean.AdRevenueBean
import com.lanbelor.ads.data.ControllerData
import com.lanbelor.ads.AmberAdSdk

object AdRevenueReporter {

    // 2 when every configured ad of the placement comes from platform 50027, otherwise 1
    private fun resolveMediationType(ad: BaseAdController): Int {
        val adConfigData = RemoteConfig.getInstance().loadAdConfig()

        // A missing or empty config, or no entry for the ad's URL, gives type 1.
        if (adConfigData == null || adConfigData.isEmpty()) {
            return 1
        }

        val controllerData = adConfigData[ad.getAdUrl()] as? ControllerData
        if (controllerData == null || controllerData.adList.isNullOrEmpty()) {
            return 1
        }

        var isMax = true
        // The first ad item from a platform other than 50027 ends the loop and makes the result 1.
        for (adItem in controllerData.adList!!) {
            if (adItem.platform != 50027) {
                isMax = false
                break
            }
        }

        return if (isMax) 2 else 1
    }

    fun reportAdRevenue(ad: BaseAdController) {
        reportAdRevenue(ad, null)
    }

    fun reportAdRevenue(ad: BaseAdController, overrideAdNetworkName: String?) {
        var owner = ad.getOwnerControllerInstance()

        if (owner is AdLifecycle) {
            val bidEcpm = owner.virtualPrice

            // Only a positive virtual price replaces the ecpm; zero or negative keeps the ad's
            // current ecpm.
            if (bidEcpm > 0.0) {
                ad.setEcpm(bidEcpm)
            }
        }

        // Runs after the possible ecpm update, so the helper sees the bid price.
        AdRevenueHelper.reportAdRevenue(ad)

        var value = if (RemoteConfig.isUac3Enabled() && ad.getCachedPrice() >= 0.0) {
            ad.getCachedPrice()
        } else {
            ad.getEcpm()
        }

        // negative or NaN values are reported as zero
        if (!(value >= 0.0)) {
            value = 0.0
        }

        if (ad.getAdPosition() == 14 || ad.getAdPosition() == 13) {
            if (AmberAdSdk.getInstance().isTestAd) {
                AdLogger.config("PriceHike: onAdRevenue adTypeId = ${ad.getAdWidth()} , ecpm = $value, attempt to addECPM to ECPMPreference for strategy ${ad.getAdPosition()}")
            }
            EcpmHistory.recordEcpm(ad.getAdWidth(), value)
        }

        // Example: a value of 2500.0 is reported as 2.5 USD.
        val revenueToReport = value / 1000.0

        val adRevenueBean = AdRevenueBean()
        adRevenueBean.setRevenue(revenueToReport, "USD")

        var finalAdNetworkName = overrideAdNetworkName
        // A given network name is used as is; otherwise platform 50001 with width 1 gets a fixed
        // name and others are looked up by platform.
        if (finalAdNetworkName == null) {
            if (ad.getAdType() == 50001 && ad.getAdWidth() == 1) {
                finalAdNetworkName = "Facebook Native"
            } else {
                finalAdNetworkName = AdPlatformNames.getPlatformName(ad.getAdType())
            }
        }
        adRevenueBean.setAdRevenueNetwork(finalAdNetworkName)

        val mediationName = resolveMediationType(ad)
        AdLogger.config("onAdRevenue mediationName = $mediationName , networkName = $finalAdNetworkName")
        adRevenueBean.setMediationNetwork(mediationName)

        // Unit and placement are both taken from getAdUrl.
        adRevenueBean.setAdRevenueUnit(ad.getAdUrl())
        adRevenueBean.setAdRevenuePlacement(ad.getAdUrl())

        StatisticalManager.getInstance().trackAdRevenue(adRevenueBean)
    }
}
