/*
 * Starts an ad request by loading only a few controllers at once: the first at the head of the
 * chain, one from the tail, and the first unstarted special-bidding platform. When a load fails,
 * it starts the next step that has not been started yet. A ParallelAdapterProxy built over the
 * same controllers gets the real listeners and reports the results. This class only decides which
 * controllers start and when. mLoadingSteps is the shared record of started steps, so no load path
 * starts a step twice.
 */
package com.dorroto.sdk.amberadsdk.ad.adapter.serial

import android.content.Context
import com.dorroto.sdk.amberadsdk.ad.adapter.parallel.ParallelAdapterProxy
import com.dorroto.sdk.amberadsdk.ad.base.AbstractAd
import com.dorroto.sdk.amberadsdk.ad.controller.IAdController
import com.dorroto.sdk.amberadsdk.ad.core.IAd
import com.dorroto.sdk.amberadsdk.ad.error.AdError
import com.dorroto.sdk.amberadsdk.ad.listener.AdLifecycleListenerContract
import com.dorroto.sdk.amberadsdk.ad.strategy.AbsAdLoadStrategy
import com.dorroto.sdk.amberadsdk.bidding.BiddingHelper
import com.lanbelor.ads.data.ControllerData

//一头一尾优先加载
class SerialHeadTailLoadStrategyImpl(
    private val context: Context,
    private val adTypeId: Int,
    private val amberAppId: String,
    private val amberPlacementId: String,
    private val bannerSize: Int,
    private val loadListener: AdLifecycleListenerContract.LoadListener<IAd>,
    private val interactionListener: AdLifecycleListenerContract.InteractionListener<IAd>,
    private val controllerData: ControllerData,
    private val controllers: List<IAdController>
) : AbsAdLoadStrategy<IAd>() {

    /**
     * Upper bound for findNextStep; a step at or beyond this count does not exist.
     */
    private val mAdCount = controllers.size

    /**
     * adStep values of controllers already started; every load path adds the step here before
     * calling loadAd, which keeps the three passes and the failure chain from starting the same
     * step again.
     */
    private val mLoadingSteps = mutableSetOf<Int>()

    /**
     * The proxy receives loadListener and interactionListener directly, so success and failure
     * reporting and isDesiredAdReturn come from it, not from this class.
     */
    private var mAdLoadStrategy: ParallelAdapterProxy = createAdLoadStrategy()
    private val mAdLoadObserver: AdLifecycleListenerContract.LoadListener<IAd> = AdLoadObserver()

    // 单参与优先bidding请求，需要二次加载的情况下，一定不要去加载其他平台的广告了。
    private var mSingleBiddingRequest = false

    /**
     * Maps adTypeId to a load method: 3 becomes 4, and 1, 2 or 5 become 3. Any other type becomes
     * 2, which is then written into controllerData before the proxy is built from it.
     */
    private fun createAdLoadStrategy(): ParallelAdapterProxy {
        val loadMethod = when (adTypeId) {
            3 -> 4
            in listOf(1, 2, 5) -> 3
            else -> 2
        }
        controllerData.setLoadMethod("$loadMethod")
        return ParallelAdapterProxy(
            this.context,
            this.adTypeId,
            this.amberAppId,
            this.amberPlacementId,
            this.bannerSize,
            this.loadListener,
            this.interactionListener,
            controllerData,
            this.controllers
        ).apply {
            setSpecialBiddingAdMatcher()
        }

    }


    /**
     * Each event goes to the proxy's own observer first, so the proxy records a failure before a
     * replacement load is started here.
     */
    inner class AdLoadObserver : AdLifecycleListenerContract.LoadListener<IAd> {
        override fun onAdLoadFailure(ad: IAd, adError: AdError<IAd>) {
            mAdLoadStrategy.adLoadObserver.onAdLoadFailure(ad, adError)
            /**
             * 加载失败，先找到其对应的广告穿行节点
             */
            val controller: IAdController = AbstractAd.getOwnerController(ad)!!
            // 单参与的bidding请求，直接返回
            if (BiddingHelper.isSpecialBiddingPlatformId(controller.adPlatformId) && mSingleBiddingRequest) return

            // Once requestAd has started the single special-bidding load, a failure from a
            // special-bidding platform ends here without starting another step.
            tryLoadNextAd(controller)
        }

        override fun onAdLoadSuccess(ad: IAd) {
            mAdLoadStrategy.adLoadObserver.onAdLoadSuccess(ad)
        }

        override fun onAdRequest(ad: IAd) {
            mAdLoadStrategy.adLoadObserver.onAdRequest(ad)
        }

    }


    /**
     * A failure from platform 50003 starts nothing further.
     */
    private fun tryLoadNextAd(controller: IAdController) {
        /**
         * 这里做一下优化
         * 若 targeting 广告失败，不在加载广告
         */
        if (controller.adPlatformId == 50003) return
        val step = controller.adStep
        tryLoadNextAd(step)
    }

    private fun tryLoadNextAd(step: Int) {
        // Nothing more is loaded once the proxy reports that the desired ad has arrived.
        if (isDesiredAdReturn) return

        val nextStep = findNextStep(step)
        if (nextStep != -1) {
            loadNext(nextStep)
        }
    }

    /**
     * step is used both as a set entry and as an index into controllers, so this relies on adStep
     * matching the controller's position in the list. After a 50003 controller starts, the search
     * continues from its step, so a run of 50003 controllers is started in one go.
     */
    private fun loadNext(step: Int) {
        mLoadingSteps.add(step)

        val controller = controllers[step] //...加载下一个广告
        controller?.loadAd()

        /**
         * 这里做一下优化
         * 若 targeting 广告失败，不在加载广告
         */
        if (controller?.adPlatformId == 50003) tryLoadNextAd(step) //若是targeting大定当前步+1查找并加载，直到找到下一个适合的广告token
    }

    /**
     * Returns the nearest later step that has not started, or -1. Example with mAdCount 5, started
     * steps {0,1,2,4} and step 1: step 2 is started, so i becomes 2 and the result is 3. With all
     * five started and step 2, steps 3 and 4 are skipped and 5 is out of range, so the result is
     * -1.
     */
    private fun findNextStep(step: Int): Int {
        var i = 1
        while (step + i in 0 until mAdCount && mLoadingSteps.contains(step + i)) {
            i++
        }
        return if (step + i in 0 until mAdCount) step + i else -1
    }

    override val adLoadObserver: AdLifecycleListenerContract.LoadListener<IAd>
        get() = mAdLoadObserver

    private val isDesiredAdReturn: Boolean
        get() = mAdLoadStrategy.isDesiredAdReturn

    /**
     * Head pass: start the first unstarted controller, and keep going past it only while the
     * started one is platform 50003.
     */
    override fun requestAd() {

        /**
         * 头部优先
         */
        for (p in controllers) {
            if (mLoadingSteps.contains(p.adStep)) continue

            mLoadingSteps.add(p.adStep)
            p.loadAd()

            /**
             * 这里做一下优化
             * 若 targeting 广告失败，不在加载广告
             */
            if (p.adPlatformId != 50003) break
        }

        /**
         * 尾部优先
         */
        for (p in controllers.reversed()) {
            if (mLoadingSteps.contains(p.adStep)) continue

            // Tail pass for type 3: start the last unstarted controller, and keep walking
            // backwards while the started ones are platform 50010.
            if (p.adTypeId == 3) {
                mLoadingSteps.add(p.adStep)
                p.loadAd()
                /**
                 * p4bidding逻辑
                 */
                if (p.adPlatformId != 50010) break
            } else if (p.adTypeId in listOf(1, 2, 5)) {
                // For types 1, 2 and 5, platform 50010 controllers are skipped, not started, and
                // the last other unstarted one is loaded.
                if (p.adPlatformId == 50010) continue
                mLoadingSteps.add(p.adStep)
                p.loadAd()
                break
            } else {
                //其他类型，则一次只有一个step加入到已加载集合里
                mLoadingSteps.add(p.adStep)
                p.loadAd()
                break
            }
        }

        // 从未加载的部分广告链中，找到第一个特殊bidding平台参与请求
        for (p in controllers) {
            if (mLoadingSteps.contains(p.adStep)) continue

            // Third pass: start only the first special-bidding platform left unstarted, and set
            // the flag that blocks further loads after its failure.
            if (BiddingHelper.isSpecialBiddingPlatformId(p.adPlatformId)) {
                mLoadingSteps.add(p.adStep)
                p.loadAd()
                mSingleBiddingRequest = true
                break
            }
        }
    }

    override fun returnAdImmediately() {
        mAdLoadStrategy.returnAdImmediately()
    }

}
