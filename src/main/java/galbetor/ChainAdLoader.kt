/*
 * Loads an ad by trying a chain of controllers one after another until one succeeds or all have
 * failed. Each load callback first passes through TimeoutLoadListener, which starts a 15-second
 * timer and turns silence into a timeout failure. It then goes to ChainListener, which forwards
 * successes to the outer load listener and moves a failure on to the failed controller's
 * successor. Both listeners keep flags so that each of them reports its final outcome to the next
 * stage at most once.
 */
package galbetor

import android.os.Handler
import com.lanbelor.ads.data.ControllerData

/**
 * The controllers list must be non-empty, because onAdLoaded starts by indexing element 0.
 */
internal class ChainAdLoader(
    private val adManager: AdManager,
    loadListener: AdLoadCallback4<AdObject>,
    interactionListener: AdEventListener2<AdObject>,
    controllerData: ControllerData,
    controllers: List<ChainController>
) : BaseAdLoader<AdObject>(adManager, loadListener, interactionListener, controllerData, controllers) {

    private val controllerData3: ControllerData = controllerData
    private val controllers4: List<ChainController> = controllers
    private val chainListener: ChainListener = ChainListener()

    /**
     * Only the first controller is started here; the others are reached through their own hasNext
     * and getNextController links, not through this list.
     */
    override fun onAdLoaded() {
        // Start with the first controller; the rest are tried in turn on failure
        controllers4[0].loadAd()
    }

    /**
     * Each call wraps the single shared ChainListener in a new timeout listener, so every loader
     * gets its own timer and flags.
     */
    override fun getLoader(): AdLoadCallback4<AdObject> {
        return TimeoutLoadListener(this.chainListener)
    }

    // Moves on to the next controller when one fails
    private inner class ChainListener : AdLoadCallback4<AdObject> {
        /**
         * After an impression or after the last controller fails this flag is set, and from then
         * on failures and impressions are dropped.
         */
        private var hasFailed = false

        override fun onAdLoaded2(ad: AdObject) {
            getLoadListener(this@ChainAdLoader).onAdLoaded2(ad)
        }

        override fun onAdImpression(ad: AdObject) {
            if (!this.hasFailed) {
                this.hasFailed = true
                getLoadListener(this@ChainAdLoader).onAdImpression(ad)
            }
        }

        override fun onAdFailed(ad: AdObject, adError: Emitter<AdObject>) {
            if (!this.hasFailed) {
                // The failed ad is mapped back to the controller that produced it, so the chain
                // resumes from that controller's successor.
                var controller = ControllerChainNode.getOwnerController(ad)
                this.loadController(controller)
            }
        }

        /**
         * For example, with controllers A to B to C, a failure from C finds no successor, so a
         * single "All_Failures" error is reported against C.
         */
        private fun loadController(controller: ChainController) {
            if (controller.hasNext()) {
                controller.getNextController().loadAd()
            } else {
                this.hasFailed = true
                getLoadListener(this@ChainAdLoader).onAdFailed(
                    controller,
                    Emitter.create<AdObject>(controller, "All_Failures")
                )
            }
        }
    }

    // Reports a timeout failure when no result arrives within 15 seconds
    private class TimeoutLoadListener(private val chainListener: ChainListener) : AdLoadCallback4<AdObject> {
        private var loaded: Boolean = false
        private var failed: Boolean = false
        private var timeoutTask: Runnable? = null

        /**
         * Only the first onAdLoaded2 starts the timer and is forwarded on, and any later calls are
         * ignored. The 15000 ms delay is the 15 seconds given above.
         */
        override fun onAdLoaded2(ad: AdObject) {
            if (this.timeoutTask == null) {
                var timeoutRunnable = TimeoutRunnable(ad)
                getMainHandler().postDelayed(timeoutRunnable, 15000L)
                this.timeoutTask = timeoutRunnable as Runnable
                this.chainListener.onAdLoaded2(ad)
            }
        }

        // Cancels the pending timeout
        override fun onAdImpression(ad: AdObject) {
            if (!this.loaded) {
                this.loaded = true
                var timeoutRunnable = this.timeoutTask
                if (timeoutRunnable != null) {
                    getMainHandler().removeCallbacks(timeoutRunnable)
                }
                this.chainListener.onAdImpression(ad)
            }
        }

        /**
         * Once a load or a failure has been recorded, further failures, including a late timeout,
         * are not forwarded.
         */
        override fun onAdFailed(ad: AdObject, adError: Emitter<AdObject>) {
            if (!this.loaded && !this.failed) {
                this.failed = true
                var timeoutRunnable = this.timeoutTask
                if (timeoutRunnable != null) {
                    getMainHandler().removeCallbacks(timeoutRunnable)
                }
                this.chainListener.onAdFailed(ad, adError)
            }
        }

        // TimeoutRunnable: if not loaded and not failed
        private inner class TimeoutRunnable(private val ad: AdObject) : Runnable {
            /**
             * If the ad carries a provider, it is told "error_timeout" before the failure is
             * routed through onAdFailed. That route sets the failed flag and clears the timer like
             * any other failure.
             */
            override fun run() {
                if (!loaded && !failed) {
                    val holder = ad
                    if (holder is ProviderHolder) {
                        val provider = (holder as ProviderHolder).getProvider()
                        if (provider != null) {
                            provider.onUrlChanged("error_timeout")
                        }
                    }
                    this@TimeoutLoadListener.onAdFailed(
                        ad,
                        Emitter.create<AdObject>(ad, -1, "error_timeout")
                    )
                }
            }
        }
    }

    companion object {
        private fun getLoadListener(ta: ChainAdLoader): AdLoadCallback4<AdObject> {
            return ta.loaderFactory
        }

        private fun getMainHandler(): Handler {
            return BaseAdLoader.MAIN_HANDLER
        }
    }
}
