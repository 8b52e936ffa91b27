/*
 * Wraps one full-screen ad load. The constructor creates a BannerAdProxy and starts it at once.
 * Every proxy event goes first to an optional listener and then to the listener given at
 * construction. A loaded ad is kept along with its load time. isAdReady combines that ad, its
 * expiry, destruction and whether it was already opened. Closing, an error, or the listener added
 * to the ad all lead to destroy. Nothing clears the destroyed flag, so the instance is not loaded
 * again.
 */
package galbetor

import android.app.Activity

class RewardAdLoader(
    activity: Activity,
    appID: String,
    private val unitId: String,
    private val customRequest: Boolean,
    private val expire: Long,
    beanListener: FullscreenAdListener
) {

    var loader: BannerAdProxy? = null
        private set
    var ad: FullscreenAdBase? = null
        private set

    /**
     * Set when an ad loads. isExpired compares the elapsed milliseconds with expire, so with an
     * expire of 3600000 an ad loaded an hour ago counts as expired.
     */
    private var loadTime = 0L
    private var destroyed = false
    private var listener: FullscreenAdListener? = null
    /**
     * Starts true and becomes false after the first load or error. Nothing sets it back.
     */
    private var ready = true
    private var shown = false
    private val isExpired: Boolean
        get() = (System.currentTimeMillis() - loadTime) >= expire

    fun destroy() {
        destroyed = true
        ad?.destroy()
        ad = null
        loader?.destroy()
        loader = null
    }

    fun isAdReady() : Boolean {
        // Any use of an already destroyed loader is reported
        if (isDestroyed) {
            AnalyticsReporter.instance.trackUseDestroyAd(unitId)
        }
        return ad != null && !isExpired && !isDestroyed && !shown && ad?.isAdLoaded() == true
    }

    val isDestroyed: Boolean
        get() = destroyed;

    fun isReady(): Boolean {
        return ready
    }

    fun reload(): Unit? {
        return loader?.pause()
    }

    /**
     * Events that arrive before this call reach only the constructor listener.
     */
    fun setListener(listener: FullscreenAdListener) {
        this.listener = listener
    }

    init {
        loader = BannerAdProxy(
            activity,
            appID,
            unitId,
            object : FullscreenAdListener {
                // A load that finishes after destroy is discarded, and the new ad is destroyed at
                // once, so a late result is never kept.
                override fun onAdLoaded(oo: FullscreenAdBase) {
                    if (destroyed) {
                        oo.destroy()
                        destroy()
                        return
                    }
                    ad = oo
                    ad?.addListener {
                        destroy()
                    }
                    loadTime = System.currentTimeMillis()
                    this@RewardAdLoader.listener?.onAdLoaded(oo)
                    beanListener.onAdLoaded(oo)
                    ready = false
                }

                override fun onAdClosed(oo: FullscreenAdBase) {
                    this@RewardAdLoader.listener?.onAdClosed(oo)
                    beanListener.onAdClosed(oo)
                    destroy()
                }

                override fun onAdOpened(oo: FullscreenAdBase) {
                    shown = true
                    this@RewardAdLoader.listener?.onAdOpened(oo)
                    beanListener.onAdOpened(oo)
                }

                override fun onAdRewarded(oo: FullscreenAdBase) {
                    this@RewardAdLoader.listener?.onAdRewarded(oo)
                    beanListener.onAdRewarded(oo)
                }

                override fun onAdClicked(oo: FullscreenAdBase) {
                    ad = oo
                    this@RewardAdLoader.listener?.onAdClicked(oo)
                    beanListener.onAdClicked(oo)
                }

                override fun onError(s: String) {
                    this@RewardAdLoader.listener?.onError(s)
                    beanListener.onError(s)
                    ready = false
                    destroy()
                }
            }
        )
        // customRequest only adds a loadAd call with a parallax config. show is called either way.
        loader?.let {
            if (customRequest) it.loadAd(
                ParallaxConfig.Builder().setParallax(true).build()
            )
            it.show()
        }

    }
}
