/*
 * Building an instance wraps a BannerAdProxy in an internal FullscreenAdListener and calls show at
 * once. A load stores the ad, stamps loadTime, registers a destroy hook on the ad and clears
 * isIdle. Opening or an error destroys the loader, and closing sets loading. isAdAvailable
 * combines these: an ad is present, younger than timeoutMillis, not destroyed and not closed.
 */
package galbetor

import android.app.Activity

/**
 * Creates and shows its BannerAdProxy at construction, then forwards each event to both the
 * settable listener and beanListener.
 */
class AdLoader4(
    context: Activity,
    appID: String,
    private val unitId: String,
    private val timeoutMillis: Long,
    beanListener: FullscreenAdListener,
) {

    /**
     * Set once in init and cleared only by destroy, so it is non-null when show runs.
     */
    var loader: galbetor.BannerAdProxy? = null
        private set
    private var listener: galbetor.FullscreenAdListener? = null
    var ad: galbetor.FullscreenAdBase? = null
        private set
    var isIdle = true
        private set
    private var loading: Boolean = false
    private var loadTime: Long = 0
    var isDestroyed: Boolean = false
        private set

    init {
        // Captures the outer instance, so the anonymous listener below writes the loader's fields
        // rather than its own.
        val adLoader = this
        loader = galbetor.BannerAdProxy(
            context,
            appID,
            unitId,
            object : galbetor.FullscreenAdListener {
                override fun onAdLoaded(instance: galbetor.FullscreenAdBase?) {
                    // A load that arrives after destroy is neither stored nor forwarded; destroy
                    // runs again and clears the references.
                    if (adLoader.isDestroyed) {
                        adLoader.destroy()
                        return
                    }
                    adLoader.ad = instance
                    // When the ad invokes this lambda, the loader destroys itself.
                    adLoader.ad?.addListener { adLoader.destroy() }
                    adLoader.loadTime = System.currentTimeMillis()
                    adLoader.listener?.onAdLoaded(instance)
                    beanListener.onAdLoaded(instance)
                    // isIdle is cleared only after both listeners return, so during onAdLoaded it
                    // still reads true.
                    adLoader.isIdle = false
                }

                override fun onAdOpened(instance: galbetor.FullscreenAdBase?) {
                    adLoader.listener?.onAdOpened(instance)
                    beanListener.onAdOpened(instance)
                    adLoader.destroy()
                }

                override fun onAdClosed(instance: galbetor.FullscreenAdBase?) {
                    // loading is private, and nothing in this class sets it back to false, so
                    // isAdAvailable stays false after any close.
                    adLoader.loading = true
                    adLoader.listener?.onAdClosed(instance)
                    beanListener.onAdClosed(instance)
                }

                override fun onAdClicked(instance: galbetor.FullscreenAdBase?) {
                    adLoader.listener?.onAdClicked(instance)
                    beanListener.onAdClicked(instance)
                }

                override fun onAdRewarded(instance: galbetor.FullscreenAdBase?) {
                    // The rewarded instance replaces the stored ad.
                    adLoader.ad = instance
                    adLoader.listener?.onAdRewarded(instance)
                    beanListener.onAdRewarded(instance)
                }

                override fun onError(message: String?) {
                    adLoader.listener?.onError(message)
                    beanListener.onError(message)
                    adLoader.isIdle = false
                    adLoader.destroy()
                }
            }
        )
        // Any event delivered during this call reaches only beanListener, because setListener can
        // run only after construction.
        loader!!.show()
    }

    private val isExpired: Boolean
        get() {
            // For example, with loadTime 10000 and timeoutMillis 3000, a read at 13000 gives 3000
            // >= 3000, so the ad counts as expired.
            return System.currentTimeMillis() - loadTime >= timeoutMillis
        }

    fun destroy() {
        // Only drops references; isIdle and loading keep their values, and the proxy is not
        // called.
        this.isDestroyed = true
        this.ad = null
        this.loader = null
    }

    val isAdAvailable: Boolean
        get() {
            // A read after destroy is logged with unitId and still returns false.
            if (isDestroyed) galbetor.AdAnalytics.logUseDestroyAd(unitId)
            return ad != null && !isExpired && !isDestroyed && !loading
        }

    fun setListener(listener: galbetor.FullscreenAdListener) {
        this.listener = listener
    }

}
