/*
 * Defines the callbacks for ad loading, display, failure, chain selection and completion. The
 * companion NoOpListener implements every method as empty, so it can stand in where no listener is
 * supplied.
 */
package galbetor

interface AdCallback3 {
    fun onAdLoaded(ad: LoadedAd)

    fun onAdShown(ad: LoadedAd)

    fun onAdFailed(ad: LoadedAd, adError: AdError2)

    /**
     * Receives the list with a star-projected element type, so implementations cannot add typed
     * items without casting.
     */
    fun onChainsSelected(selectedAdMobChains: MutableList<*>)

    fun onFinished()

    // Default callback that ignores every event.
    companion object NoOpListener : AdCallback3 {
        override fun onAdLoaded(ad: LoadedAd) {}

        override fun onAdShown(ad: LoadedAd) {}

        override fun onAdFailed(ad: LoadedAd, adError: AdError2) {}

        override fun onChainsSelected(selectedAdMobChains: MutableList<*>) {}

        override fun onFinished() {}
    }
}
