/*
 * Coordinates the impression and paid-value callbacks of one ad so that reportAdValue runs at most
 * once, guarded by one AtomicBoolean. When the remote UAC3 flag is on, impression counting and
 * revenue reporting also wait for whichever comes first: the paid-value callback or a remotely
 * configured delay after the impression. When the flag is off, those two run at once on
 * impression, and only the value report waits for that race.
 */
package galbetor

import com.google.android.gms.ads.AdValue
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class AdImpressionTracker(private val adTrackListenerImpl: AdEventTracker3) {

    /**
     * Shared by both callbacks: getAndSet(true) lets the first caller report and turns every later
     * attempt into a no-op.
     */
    private var impressionReported = AtomicBoolean(false)

    fun onAdImpression(ad: BaseAdController) {
        if (RemoteConfig.isUac3Enabled()) {
            scope.launch {
                val delayMillis = RemoteConfig.getImpressionDelay().toLong()
                delay(delayMillis)
                AdLogger.info("onAdImpression , delay over, hasRunUac3: ${impressionReported.get()}")

                if (!impressionReported.getAndSet(true)) {
                    AdEventManager.getInstance().addAdImpression(ad)
                    AdRevenueReporter.reportAdRevenue(ad)
                    adTrackListenerImpl.reportAdValue(ad)
                }
            }
        } else {
            AdEventManager.getInstance().addAdImpression(ad)
            AdRevenueReporter.reportAdRevenue(ad)

            scope.launch {
                val delayMillis = RemoteConfig.getImpressionDelay().toLong()
                delay(delayMillis)
                AdLogger.info("onAdImpression , delay over, hasRunUac3: ${impressionReported.get()}")

                if (!impressionReported.getAndSet(true)) {
                    adTrackListenerImpl.reportAdValue(ad)
                }
            }
        }
    }

    fun onAdValuePaid(adValue: AdValue, ad: BaseAdController) {
        // valueMicros is divided by 1000, e.g. 2,500,000 micros gives 2500.0, stored as the cached
        // price before the guard so it is kept even when reporting already happened.
        val newECPM = adValue.valueMicros / 1000.0
        ad.setCachedPrice(newECPM)
        AdLogger.info("onAdValuePaidEvent , ecpm is $newECPM ,hasRunUac3 is ${impressionReported.get()}")

        if (!impressionReported.getAndSet(true)) {
            // With the flag off, onAdImpression has already counted the impression and reported
            // revenue, so only the value report remains here.
            if (RemoteConfig.isUac3Enabled()) {
                AdEventManager.getInstance().addAdImpression(ad)
                AdRevenueReporter.reportAdRevenue(ad)
            }
            adTrackListenerImpl.reportAdValue(ad)
        }
    }

    companion object {
        /**
         * The delayed reports of every tracker run on the main thread, as the ad callbacks do.
         */
        private val scope = MainScope()
    }
}
