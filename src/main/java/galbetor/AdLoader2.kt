/*
 * Drives loading of a list of LoadableAd controllers in several passes and records every started
 * index in loadedIndexes, so no index is loaded twice. loadAds starts the first batch. Later,
 * ForwardingListener passes each failure to the wrapper's callback and then calls retryFrom, which
 * moves forward to the next unstarted index through loadNext and findNextIndex. The
 * AdLoaderWrapper built in init supplies that callback, and pauseAds asks it to load.
 */
package galbetor

import com.lanbelor.ads.data.ControllerData

class AdLoader2(
    adManager: AdRequestManager,
    loadListener: AdLoadListener3,
    interactionListener: AdListener3,
    controllerData: ControllerData,
    controllers: MutableList<LoadableAd>
) : AdLoaderBase3(
    adManager,
    loadListener,
    interactionListener,
    controllerData,
    controllers
) {
    private val adManager: AdRequestManager
    private val controllerData2: ControllerData
    private val controllers: MutableList<LoadableAd>
    /**
     * Holds indexes taken from getAdHeight or from findNextIndex. The set keeps insertion order
     * and drops duplicates, so the contains checks in each pass skip controllers that have already
     * started.
     */
    private val loadedIndexes: MutableSet<Int?> = LinkedHashSet<Int?>()
    private var loader: AdLoaderWrapper
    /**
     * Holds only controllers started in the third pass of loadAds. onAdLoadFailure checks this
     * list to decide whether to skip the retry.
     */
    private val loadedAds: MutableList<LoadableAd?> = ArrayList()
    private val forwardingListener: AdLoadListener3 = ForwardingListener()

    init {
        this.controllerData2 = controllerData
        this.adManager = adManager
        this.controllers = controllers
        // createLoader reads controllerData2 and adManager, so it has to run after those fields
        // are assigned.
        this.loader = this.createLoader()
    }

    // The load method recorded on the controller data depends on the manager's ad type.
    private fun createLoader(): AdLoaderWrapper {
        // Type 3 maps to 4, and types 1, 2 and 5 map to 3. Any other type keeps 2, so type 5, for
        // example, records load method 3.
        var ladType = 2
        if (this.adManager.getAdType() == 3) {
            ladType = 4
        } else if (listOf(1, 2, 5).contains(this.adManager.getAdType())) {
            ladType = 3
        }
        this.controllerData2.setLoadMethod(ladType)
        val loader =
            AdLoaderWrapper(this.adManager, this.callback, this.listener, this.controllerData2, this.controllers)
        loader.attachListener()
        return loader
    }

    // Returns the first index after currentIndex that has not been loaded yet, or -1.
    private fun findNextIndex(currentIndex: Int): Int {
        var offset = 1
        while (true) {
            val candidate = currentIndex + offset
            // With currentIndex 2, listenerCount 6 and loadedIndexes {3}, candidate 3 is skipped
            // and 4 is returned. Once a candidate reaches listenerCount, the method returns -1.
            if (candidate >= 0 && candidate < this.listenerCount && !this.loadedIndexes.contains(candidate)) {
                return candidate
            }
            if (candidate < 0 || candidate >= this.listenerCount) {
                return -1
            }
            offset++
        }
    }

    private fun isLoaderBusy(): Boolean {
        return this.loader.isLoaded()
    }

    private fun loadController(index: Int) {
        // The index is marked before loadAd runs, so any loadNext reached from inside loadAd skips
        // it.
        this.loadedIndexes.add(index)
        val controller = this.controllers.get(index)
        controller?.loadAd()
        // If a controller reports 50003 after loadAd, loading moves straight on to the next
        // unstarted index.
        if (controller != null && controller.getAdType() == 50003) {
            this.loadNext(index)
        }
    }

    private fun retryFrom(controller: LoadableAd) {
        if (controller.getAdType() == 50003) {
            return
        }
        this.loadNext(controller.getAdHeight())
    }

    private fun loadNext(currentIndex: Int) {
        // No new load starts while the wrapper's isLoaded reports true.
        if (!this.isLoaderBusy()) {
            val nextIndex = this.findNextIndex(currentIndex)
            if (nextIndex != -1) {
                this.loadController(nextIndex)
            }
        }
    }

    override fun loadAds() {
        // First pass: load controllers in order until one does not report 50003.
        for (controller in this.controllers) {
            if (this.loadedIndexes.contains(controller.getAdHeight())) {
                continue
            }
            this.loadedIndexes.add(controller.getAdHeight())
            controller.loadAd()
            // Leading controllers that report 50003 after loading are all started. The pass stops
            // after the first controller that reports any other type.
            if (controller.getAdType() != 50003) {
                break
            }
        }
        // Second pass: over the controllers by descending weighted eCPM, load the first eligible
        // one by ad type.
        for (controller in this.controllers.sortedByDescending { (it as? AdItem2)?.getWeightedEcpm() ?: 0.0 }) {
            val index = controller.getAdHeight()
            if (this.loadedIndexes.contains(index)) {
                continue
            }
            if (controller.getAdWidth() == 3) {
                this.loadedIndexes.add(index)
                controller.loadAd()
                if (controller.getAdType() == 50010) {
                    continue
                }
            } else if (listOf(1, 2, 5)
                    .contains(controller.getAdWidth())
            ) {
                if (controller.getAdType() == 50010) {
                    continue
                }
                this.loadedIndexes.add(index)
                controller.loadAd()
            } else {
                this.loadedIndexes.add(index)
                controller.loadAd()
            }
            break
        }
        // Third pass: load every remaining controller with a special status code.
        for (controller in this.controllers) {
            // This pass runs whatever the earlier passes did, and it records each controller it
            // starts in loadedAds.
            if (!this.loadedIndexes.contains(controller.getAdHeight()) && StatusCodes.isSpecialCode(
                    controller.getAdType()
                )
            ) {
                this.loadedIndexes.add(controller.getAdHeight())
                controller.loadAd()
                this.loadedAds.add(controller)
            }
        }
    }

    override fun pauseAds() {
        this.loader.load()
    }

    override fun createLoadListener(): AdLoadListener3 {
        return this.forwardingListener
    }

    private inner class ForwardingListener : AdLoadListener3 {
        override fun onAdRequest(ad: LoadedAd) {
            this@AdLoader2.loader.getCallback().onAdRequest(ad)
        }

        override fun onAdLoadSuccess(ad: LoadedAd) {
            this@AdLoader2.loader.getCallback().onAdLoadSuccess(ad)
        }

        override fun onAdLoadFailure(ad: LoadedAd, adError: AdError2) {
            this@AdLoader2.loader.getCallback().onAdLoadFailure(ad, adError)
            val owner = BaseAdController.getOwnerController(ad)
            // The failure is always forwarded first. The retry from the owner's position is
            // skipped only when that owner reports a special code and was started in the third
            // pass.
            if (StatusCodes.isSpecialCode(owner.getAdType()) && this@AdLoader2.loadedAds.contains(
                    BaseAdController.getOwnerController(ad)
                )
            ) {
                return
            }
            this@AdLoader2.retryFrom(owner)
        }
    }
}
