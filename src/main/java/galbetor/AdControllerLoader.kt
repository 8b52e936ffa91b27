package galbetor

import android.app.Activity

/**
 * Loads one ad controller through the SDK's NativeAdLoader and reports its events to an
 * AdControllerListener. After release() no further load result is passed on.
 */
class AdControllerLoader(
    activity: Activity,
    appId: String,
    unitId: String,
    private var listener: AdControllerListener
) {
    private var released = false
    private val loader: NativeAdLoader = NativeAdLoader(activity, appId, unitId, Events())

    fun setListener(listener: AdControllerListener) {
        this.listener = listener
    }

    fun setConfig(config: CompositeConfig) {
        loader.setPendingItem(config)
    }

    fun load() {
        released = false
        loader.refresh()
    }

    fun release() {
        released = true
    }

    /**
     * Written to the members AdEventSource declares (a loaded ad, a ready ad, a bidding event).
     * Only the load reaches the listener; impression, click and close are not reported by this
     * source, and errors are not either. The SDK's dispatcher hands every event, a failed request
     * too, to its targets as AdEventListener2, whose defaults drop what is not overridden here.
     */
    private inner class Events : AdEventSource<AdEvent>, AdEventListener2<AdEvent> {
        override fun onAdLoaded(ad: AdEvent) {
            if (!released) listener.onAdLoaded(ad as AdControllerBase)
        }

        // The same ad was already passed on by onAdLoaded.
        override fun onAdReady(ad: AdEvent) {
        }

        // Bidding between controllers stays inside the SDK loader.
        override fun onEvent(callback: BiddingCallback) {
        }
    }
}
