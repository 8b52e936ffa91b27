/*
 * Builds the request chain for one placement, creates a controller for each chosen ad, and routes
 * their load and display callbacks through a strategy. Construction plans the chain from
 * controllerData.adList and picks a listener for the selected AdMob chains. It then writes the
 * final list back into controllerData and creates controllers, setting bid ratios and AppLovin
 * scales on them. The strategy is built only in onAdClicked, which also wires every controller's
 * callbacks, so the other callbacks depend on it having run first.
 */
package galbetor

import com.lanbelor.ads.bidding.BiddingSupport
import com.lanbelor.ads.data.AdData
import com.lanbelor.ads.data.ControllerData
import kotlin.LazyThreadSafetyMode

/**
 * 根据最终请求链创建 Controller，并将加载回调交给策略处理。
 */
open class AmberAdLoader(
    private val adManager: AdManager,
    private val loadListener: AdLoadCallback4<AdObject>,
    open val interactionListener: AdEventListener2<AdObject>,
    private val controllerData: ControllerData,
) : AdLoadTask<AdObject> {

    // 存储 Controller 列表
    private val controllers: MutableList<ChainController> = ArrayList()
    private val adList: List<AdData>
    // 最终要请求的广告列表
    private val finalAdList: List<AdData>
        get() = lazyAdList.value
    /**
     * Evaluated on the first read of finalAdList, which happens in the second init block after
     * planResult is assigned; NONE does no locking.
     */
    private val lazyAdList: Lazy<List<AdData>> = lazy(LazyThreadSafetyMode.NONE) {
        selectAds(planResult)
    }
    private val planResult: AdChainPlanner.PlanResult
    // 选择策略组合
    private lateinit var mStrategy: BaseAdLoader<AdObject>
    private val chainListener: AdChainListener

    init {
        adList = controllerData.adList
        planResult = AdChainPlanner.plan(adList)
        // With no selected AdMob chains the no-op listener is used, so chain notifications here
        // and in getLoader do nothing.
        chainListener = if (planResult.selectedAdMobChains.isEmpty()) {
            AdChainListener.NO_OP
        } else {
            AdChainSelector(adManager.url, planResult)
        }
    }

    /**
     * This runs from the constructor through finalAdList, so an override cannot rely on fields set
     * by the subclass's own constructor.
     */
    protected open fun selectAds(conf: AdChainPlanner.PlanResult): List<AdData> {
        return conf.requestChains
    }

    /**
     * mStrategy is lateinit and assigned only in onAdClicked, so this and onAdClosed throw if
     * called before it.
     */
    override fun onAdLoaded() {
        mStrategy.onAdLoaded()
    }

    override fun onAdClosed() {
        mStrategy.onAdClosed()
    }

    override fun onAdClicked() {
        // 创建加载策略
        mStrategy = AdLoaderGroup(
            adManager, loadListener, interactionListener, controllerData, controllers
        )
        // Each controller gets its own loader from getLoader, wrapped with the manager's result
        // callback, and shares the strategy's ad callback.
        for (controller in controllers) {
            controller.setLoadCallback(AdManager.proxyInLoadListener(BaseAdLoader.ChainedLoadCallback(adManager.resultCallback, getLoader())))
            controller.setAdCallback(mStrategy.adCallback)
        }
    }

    /**
     * Returns a new object on each call; every event goes to chainListener first and then to the
     * strategy's loader.
     */
    override fun getLoader(): AdLoadCallback4<AdObject> =
        object : AdLoadCallback4<AdObject> {
            override fun onAdLoaded2(ad: AdObject) {
                chainListener.onAdShown(ad)
                mStrategy.loader.onAdLoaded2(ad)
            }

            override fun onAdImpression(ad: AdObject) {
                chainListener.onAdTapped(ad)
                mStrategy.loader.onAdImpression(ad)
            }

            override fun onAdFailed(ad: AdObject, adError: Emitter<AdObject>) {
                chainListener.onAdError(ad, adError)
                mStrategy.loader.onAdFailed(ad, adError)
            }
        }

    init {
        // 日志记录广告加载链路规划结果
        AdChainPlanner.logPlacement(adManager.url, "\n$planResult")
        // 广播已选择的广告链
        chainListener.onAdChainsSelected(planResult.selectedAdMobChains)
        chainListener.onAdsEmpty()
        // The controllerData passed to createController below already holds the final list, not
        // the original one.
        controllerData.adList = finalAdList
        AdLog.info("CS_Short==> 最终请求链: \n${finalAdList.joinToString(",\n")}")

        var bidIndex = 0
        for (data in finalAdList) {
            var controller: ControllerChainNode? = null
            var instance: ChainController? = null
            try {
                // controllers.size is the index the new controller will take. Exceptions are
                // swallowed, and non-ControllerChainNode results are skipped, so the list can be
                // shorter than finalAdList.
                instance = adManager.createController(adManager, controllers.size, controllerData, data)
            } catch (e: Exception) {
            }
            if (instance is ControllerChainNode) {
                controller = instance
            }
            if (controller == null) {
                continue
            }
            controllers.add(controller)
            // All controllers share this same mutable list, so later additions are visible to
            // earlier ones.
            controller.setControllerList(controllers)
            // 设置 eCPM 系数
            if (data.platform == 50002 &&
                BiddingSupport.getInstance().isBiddingLoadMethod(controllerData.loadMethod)
            ) {
                // bidIndex counts only qualifying 50002 entries, so the first gets getWeight(null,
                // 0) and the second getWeight(null, 1), whatever sits between them.
                controller.setBidRatio(AdCacheConfig.getWeight(null, bidIndex))
                bidIndex++
            }

            applyApplovinDynamicBid(data, controller)
        }
    }

    /**
     * 在广告加载流程中动态设置 Applovin 广告的 eCPM，取值来自已选择的 AdMob 广告链。
     *
     * @param data 当前广告数据
     * @param instance 当前广告 Controller
     */
    private fun applyApplovinDynamicBid(data: AdData, instance: ControllerChainNode) {
        if (data.platform == 50027
            && instance is ScaleControl
        ) {
            AdLog.config("ApplovinDynamicBid---> start")

            // Example: with three selected chains the second one's eCPM is used; with one or two,
            // the first one's; with none the result is null.
            val useEcpm: Double? = if (planResult.selectedAdMobChains.size >= 3) {
                // 1. 取第二个 AdMob 广告链的 eCPM
                planResult.selectedAdMobChains[1].ecpm
            } else {
                // 2. 否则取第一个 AdMob 广告链的 eCPM
                planResult.selectedAdMobChains.firstOrNull()?.ecpm
            }

            AdLog.config("ApplovinDynamicBid---> eCPM 获取结果：$useEcpm; AdMob 层级：${planResult.selectedAdMobChains}")

            // 3. 动态调整 AppLovin 广告的 scale 竞价
            if (useEcpm != null && useEcpm > 0) {
                instance.setScale(useEcpm)
                AdLog.config("ApplovinDynamicBid---> eCPM 设置成功: $useEcpm")
            } else {
                AdLog.config("ApplovinDynamicBid---> eCPM 无效: $useEcpm")
            }
        }
    }

}
