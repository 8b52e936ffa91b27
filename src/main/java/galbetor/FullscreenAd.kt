package galbetor

import android.app.Activity

/**
 * A fullscreen ad of the request chain (interstitial, app-open): it loads itself and is shown over
 * an activity once it is ready.
 */
interface FullscreenAd : LoadedAd {
    /**
     * True once an ad has loaded and can be shown.
     */
    val isReady: Boolean

    fun loadAd()

    fun showAd(activity: Activity)
}
