/*
 * Loads ads through a chain of controllers. loadAds starts the first one, and the listener from
 * createLoadListener wraps a fallback listener in a timeout guard. The first request starts a
 * 15-second timeout on the main handler, and a success or failure cancels it. A failure makes the
 * failing ad's owner controller load its next controller. When none is left, one All_Failures
 * error reaches the outer listener. The first success ends the chain.
 */
package galbetor

import android.os.Handler

import com.lanbelor.ads.data.ControllerData

class ControllerLoader(
    private val adManager: AdRequestManager,
    loadListener: AdLoadListener3,
    interactionListener: AdListener3,
    private val controllerData3: ControllerData,
    private val controllers: List<*>
) : AdLoaderBase3(adManager, loadListener, interactionListener, controllerData3, controllers) {

    /**
     * A single instance, so its exhausted flag covers the whole load.
     */
    private val fallbackListener = FallbackLoadListener()

    override fun createLoadListener(): AdLoadListener3 {
        return TimeoutLoadListener(fallbackListener)
    }

    override fun loadAds() {
        // Throws if the list is empty or the first element is not a LoadableAd.
        val first = controllers[0] as LoadableAd
        first.loadAd()
    }

    companion object {
        fun getMainHandler(): Handler {
            return mainHandler
        }
    }

    private inner class TimeoutLoadListener(private val loadListenerImpl: FallbackLoadListener) : AdLoadListener3 {

        private var shown = false
        private var failed = false
        private var timeoutTask: Runnable? = null

        override fun onAdRequest(ad: LoadedAd) {
            // Only the first request schedules the timeout and is forwarded. Later calls are
            // dropped and do not restart the timer.
            if (timeoutTask == null) {
                val task = TimeoutTask(ad)
                // 15 * 1000 = 15,000 ms.
                getMainHandler().postDelayed(task, (15 * 1000).toLong())
                timeoutTask = task
                loadListenerImpl.onAdRequest(ad)
            }
        }

        override fun onAdLoadSuccess(ad: LoadedAd) {
            if (!shown) {
                shown = true
                timeoutTask?.let { getMainHandler().removeCallbacks(it) }
                loadListenerImpl.onAdLoadSuccess(ad)
            }
        }

        override fun onAdLoadFailure(ad: LoadedAd, adError: AdError2) {
            // Only the first failure is passed on, and none after a success. The timeout path also
            // goes through here, so a real failure after a timeout is ignored.
            if (!shown && !failed) {
                failed = true
                timeoutTask?.let { getMainHandler().removeCallbacks(it) }
                loadListenerImpl.onAdLoadFailure(ad, adError)
            }
        }

        private inner class TimeoutTask(private val ad: LoadedAd) : Runnable {
            override fun run() {
                if (!shown && !failed) {
                    val ad = this.ad
                    // Before the failure is reported, a ConfigSource ad is told about
                    // error_timeout.
                    if (ad is ConfigSource) {
                        ad.getConfigData()?.onUrlChanged("error_timeout")
                    }
                    onAdLoadFailure(this.ad, AdError2.create(this.ad, -1, "error_timeout"))
                }
            }
        }
    }

    private inner class FallbackLoadListener : AdLoadListener3 {

        private var exhausted = false

        override fun onAdRequest(ad: LoadedAd) {
            loadListener.onAdRequest(ad)
        }

        override fun onAdLoadSuccess(ad: LoadedAd) {
            if (!exhausted) {
                exhausted = true
                loadListener.onAdLoadSuccess(ad)
            }
        }

        override fun onAdLoadFailure(ad: LoadedAd, adError: AdError2) {
            if (!exhausted) {
                // The next step is taken from the controller that owns the failing ad, not from
                // the ad itself.
                val current = BaseAdController.getOwnerController(ad)
                loadNextController(current)
            }
        }

        /**
         * If there is a next controller, it is loaded and the chain stays open. Otherwise the
         * chain is closed and one final failure is reported.
         */
        private fun loadNextController(current: LoadableAd) {
            if (current.hasNextController()) {
                val next = current.getController()
                next.loadAd()
                return
            }
            exhausted = true
            loadListener.onAdLoadFailure(current, AdError2.create(current, "All_Failures"))
        }
    }
}
