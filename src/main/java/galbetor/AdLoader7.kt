package galbetor

import com.lanbelor.ads.bidding.BiddingSupport
import com.lanbelor.ads.data.AdData
import com.lanbelor.ads.data.ControllerData

/**
 * 广告加载控制器
 */
open class AdLoader7(
    private val adManager: AdRequestManager,
    private val loadListener: AdLoadListener3,
    val interactionListener: AdListener3,
    private val controllerData: ControllerData
) : AdCallbackHandler{

    /**
     * Assigned only in init(). Calling loadAds, pauseAds or any listener callback before init()
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mStrategy: AdLoaderBase3

    private val adList: List<AdData> = controllerData.adList
    private val config: AdChainPlanner.PlanResult = AdChainPlanner.plan(adList)
    private val adSource: AdCallback3 =
        if (config.selectedAdMobChains.isEmpty()) AdCallback3.NoOpListener
        else AdMobAdCallback(adManager.getPlacementId(), config)
    /**
     * Computed at most once. The first read happens inside the constructor, so an override of
     * selectAds runs before any subclass property is initialized.
     */
    private val logger: Lazy<List<AdData>> = lazy(LazyThreadSafetyMode.NONE) {
        selectAds(config)
    }

    private val filteredAds: List<AdData>
        get() = logger.value

    private val loadedAds:MutableList<AdChainNode> = mutableListOf<AdChainNode>()

    init {
        AdChainPlanner.logPlacement(adManager.getPlacementId(), "\n$config")
        adSource.onChainsSelected(config.selectedAdMobChains.toMutableList())
        adSource.onFinished()
        // The shared ControllerData is overwritten with the final chain, so later readers see the
        // filtered list.
        controllerData.adList = filteredAds
        AdLogger.info("CS_Short==> 最终请求链: \n${filteredAds.joinToString(",\n")}")
        var index = 0
        for (data in filteredAds) {
            val loadable = try {
                // The position passed is the count of nodes created so far, not the index in
                // filteredAds. Entries that throw are skipped.
                adManager.createAdLoader(adManager, loadedAds.size, controllerData, data)
            } catch (e: Exception) {
                null
            }
            // Any result that is not an AdChainNode is dropped silently.
            val node = if (loadable is AdChainNode) loadable else null

            if (node != null) {
                loadedAds.add(node)
                // Every node receives the same mutable list, so earlier nodes also see nodes added
                // after them.
                node.setControllers(loadedAds)
                // Weights count only platform 50002 nodes under a bidding load method. The first
                // such node gets the weight for index 0, the next for index 1, whatever sits
                // between them.
                if (data.getPlatform() == 50002 && BiddingSupport.getInstance()
                        .isBiddingLoadMethod(controllerData.loadMethod)
                ) {
                    (loadable as AdChainNode).setPriceMultiplier(
                        AdCacheConfig.getWeight(
                            adManager.getConfig(),
                            index
                        )
                    )
                    index++
                }
            }
        }
    }

    override fun loadAds() {
        mStrategy.loadAds()
    }

    override fun pauseAds() {
        mStrategy.pauseAds()
    }

    override fun dispose() {
        mStrategy.dispose()
    }

    override fun init() {
        // The strategy shares loadedAds with this loader rather than receiving a copy.
        this.mStrategy = PrefetchAdapter(
            adManager,
            loadListener,
            interactionListener,
            controllerData,
            loadedAds
        )
        for (adNode in loadedAds) {
            adNode.setAdViewDelegate(AdRequestManager.wrapInListener(ChainedAdListener(adManager.getListener(),createLoadListener())))
            adNode.setShowDelegate(mStrategy.getListener())
        }
    }

    override fun createLoadListener(): AdLoadListener3 {
        return object : AdLoadListener3 {
            /**
             * adSource is notified before the strategy's listener in each callback.
             */
            override fun onAdRequest(ad: LoadedAd) {
                adSource.onAdLoaded(ad)
                mStrategy.createLoadListener().onAdRequest(ad)
            }

            override fun onAdLoadSuccess(ad: LoadedAd) {
                adSource.onAdShown(ad)
                mStrategy.createLoadListener().onAdLoadSuccess(ad)
            }

            override fun onAdLoadFailure(ad: LoadedAd, adError: AdError2) {
                adSource.onAdFailed(ad, adError)
                mStrategy.createLoadListener().onAdLoadFailure(ad, adError)
            }
        }
    }

    /**
     * The default keeps the planner's request chain unchanged. This is called during construction.
     */
    protected open fun selectAds(conf: AdChainPlanner.PlanResult): List<AdData> {
        return conf.requestChains
    }
}
