/*
 * Loads ads from an ordered controller list with a price-hike scheme. Every controller but the
 * last is tried one at a time, from the highest index down, with a floor equal to the expected
 * price times a per-index factor, while the last one is requested at once with no floor.
 * PriceHikeLoadListener gets every load callback through ListenerForwarder, passes on only the
 * first success, and moves the serial chain down on each failure. The outer failure callback fires
 * only after both the serial chain and the no-floor request have ended with no fill.
 */
package galbetor

import android.text.TextUtils
import com.google.gson.Gson
import com.lanbelor.ads.AmberAdSdk
import com.lanbelor.ads.data.ControllerData
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class PriceHikeAdManager(
    private val adManager: AdRequestManager,
    loadListener: AdLoadListener3,
    interactionListener: AdListener3,
    private val controllerData: ControllerData,
    private val controllers: List<LoadableAd>
) : BaseAdController3(adManager, loadListener, interactionListener, controllerData, controllers) {

    /**
     * Holds the chain flags; the base class gets it only wrapped in a ListenerForwarder from
     * createLoadListener.
     */
    private val listenerImpl = PriceHikeLoadListener()
    /**
     * One factor per floor-priced index: factor i multiplies the expected floor for controller i.
     */
    private val priceFactors = ArrayList<Double>()
    /**
     * Index of the controller requested with no floor; with more than one controller it is the
     * last index, and the serial chain covers every index below it.
     */
    private var noFloorIndex = -1
    /**
     * Set by the first success of a load, so only one success reaches the outer listener.
     */
    private val hasFilled = AtomicBoolean(false)
    private val successCount = AtomicInteger(0)

    init {
        val cacheStr = RemoteConfig.getConfigJson()
        AdLogger3.setConfig(Gson().fromJson(cacheStr, AdCacheEntry::class.java))

        val total = controllers.size
        if (total == 1) {
            // 只有1个广告时，溢价0.8，无底价请求
            priceFactors.add(0.8)
            noFloorIndex = 0
        } else {
            val tempFactors = ArrayList<Double>()
            tempFactors.add(0.6)     // T1的0.6倍
            tempFactors.add(1.0)     // T1的1.0倍
            // With four controllers the factors become [0.6, 1.0, 1.2] for indices 0 to 2, and
            // index 3 is the no-floor request.
            for (i in 2 until total - 1) {
                tempFactors.add(1.0 + 0.2 * (i - 1)) // 1.2, 1.4, 1.6 ...
            }

            // 自定义溢价倍数（逗号分隔），为空时使用默认倍数
            val remoteFactorsStr = ""
            if (!TextUtils.isEmpty(remoteFactorsStr) && remoteFactorsStr.split(",").size >= total - 1) {
                val factors = remoteFactorsStr.split(",").map { it.trim().toDouble() }
                for (i in 0 until total - 1) {
                    priceFactors.add(factors[i])
                }
            } else {
                priceFactors.addAll(tempFactors)
            }

            noFloorIndex = total - 1
        }

        if (AmberAdSdk.getInstance().isTestAd) {
            AdLogger.config("PriceHike - Init with remoteFactorsStr:$cacheStr, priceFactors:$priceFactors, noFloorIndex:$noFloorIndex, except floor: ${getPriceFloor()}, controllers: ${controllers.size}")
        }
    }

    override fun loadAds() {
        hasFilled.set(false)
        successCount.set(0)
        listenerImpl.resetChains()

        val cachedAd = takeCachedAd()
        val exceptFloor = getPriceFloor()
        
        // A cached ad that already pays more than the expected floor ends the load here, with no
        // request and no listener callback from this call.
        if (exceptFloor != null && cachedAd != null && cachedAd.ecpm > exceptFloor) {
            AdLogger.config("PriceHike - request return, because already has cache ad cachedAd.ecpm ${cachedAd.ecpm}, exceptFloor ${getPriceFloor()}")
            return
        }

        // 只有1个广告时，不需要加价
        if (controllers.size == 1) {
            // 直接无底价请求
            requestParallelNoFloor(0)
            return
        }

        // 串行有底价请求T1到No floor index前一个
        requestSerial(noFloorIndex - 1)

        // 并行无底价请求noFloorIndex对应的广告
        requestParallelNoFloor(noFloorIndex)
    }

    private fun requestSerial(index: Int) {
        // Only floor-priced indices run. A null expected floor stops the chain before any request
        // and leaves the no-floor request alone.
        if (index < noFloorIndex) {
            val exceptFloor = getPriceFloor()
            if (exceptFloor == null) {
                AdLogger.config("PriceHike - Serial request return because no exceptFloor. exceptFloor is null")
                return
            }

            val factor = priceFactors[index]
            // With an expected floor of 2.0 and factors [0.6, 1.0, 1.2], the floors are 2.4, 2.0
            // and 1.2 as the chain walks from index 2 down to 0.
            val floorPrice = getPriceFloor()?.times(factor)

            // 设置价格底价
            val controller = controllers.get(index)
            setFloorPrice(controller, floorPrice)

            if (AmberAdSdk.getInstance().isTestAd) {
                AdLogger.config("PriceHike - Serial request controller $index with floor price: $floorPrice (factor: $factor)")
            }

            controller.loadAd()

            // 打log postAnalytics topon
            if (isPriceHikeEnabled()) {
                val params = createAnalyticsBundle(controller)
                AdEventTracker.logEvent("lib_ad_request_topon", params)
            }
        }
    }

    private fun requestParallelNoFloor(index: Int) {
        // An index outside the list makes no request.
        if (index >= 0 && index < controllers.size) {
            // 设置无底价
            val controller = controllers.get(index)
            setFloorPrice(controller, null)

            if (AmberAdSdk.getInstance().isTestAd) {
                AdLogger.config("PriceHike - Parallel request no floor controller $index (no floor price)")
            }

            // 发起无底价请求
            controller.loadAd()

            // 打log postAnalytics topon
            if (isPriceHikeEnabled()) {
                val params = createAnalyticsBundle(controller)
                AdEventTracker.logEvent("lib_ad_request_topon", params)
            }
        }
    }

    /**
     * The base class gets the forwarder, so every load callback reaches the one shared
     * PriceHikeLoadListener.
     */
    override fun createLoadListener(): AdLoadListener3 = ListenerForwarder(listenerImpl)

    private inner class ListenerForwarder(private val listenerImpl: PriceHikeLoadListener) : AdLoadListener3 {

        override fun onAdRequest(ad: LoadedAd) {
            listenerImpl.onAdRequest(ad)
        }

        override fun onAdLoadSuccess(ad: LoadedAd) {
            listenerImpl.onAdLoadSuccess(ad)
        }

        override fun onAdLoadFailure(ad: LoadedAd, adError: AdError2) {
            listenerImpl.onAdLoadFailure(ad, adError)
        }
    }

    /**
     * firstFilled marks the serial chain as done, whether it filled or ran out, and lastFilled
     * marks the no-floor request as done; failure is reported only once both are set.
     */
    private inner class PriceHikeLoadListener : AdLoadListener3 {
        private var firstFilled = false
        private var lastFilled = false

        fun resetChains() {
            firstFilled = false
            lastFilled = false
        }

        override fun onAdRequest(ad: LoadedAd) {
            // 回调给外层
            loadListener.onAdRequest(ad)

            // floor price set and more than 1 controller: leave firstFilled unset.
            if (getPriceFloor() != null && controllers.size != 1) return
            // In this case no serial chain runs, so marking it done now lets a failure of the
            // no-floor request end the load on its own.
            firstFilled = true
        }

        override fun onAdLoadSuccess(ad: LoadedAd) {
            var controller: LoadableAd? = null
            try {
                controller = BaseAdController.getOwnerController(ad)
            } catch (e: Exception) {}

            // If the owner lookup throws or returns null, fillIndex is -1 and neither chain flag
            // changes.
            val fillIndex = if (controller != null) controllers.indexOf(controller) else -1
            successCount.incrementAndGet() // 标记当前存在有效Success广告

            // compareAndSet lets only one success through per load, even when both the chain and
            // the no-floor request fill.
            if (hasFilled.compareAndSet(false, true)) {
                loadListener.onAdLoadSuccess(ad) // 如果是第一个回调success且hasFilled=false, 表示第一个填充
            }

            // Only the first serial fill is logged, and a fill at noFloorIndex marks the no-floor
            // side as done.
            if (fillIndex in 0 until noFloorIndex && !firstFilled) {
                firstFilled = true

                if (isPriceHikeEnabled()) {
                    val params = createAnalyticsBundle(ad)
                    AdEventTracker.logEvent("lib_ad_fill_topon", params)
                }
            } else if (fillIndex == noFloorIndex && !lastFilled) {
                lastFilled = true

                if (isPriceHikeEnabled()) {
                    val params = createAnalyticsBundle(ad)
                    AdEventTracker.logEvent("lib_ad_fill_topon", params)
                }
            }

            // 判断两个都有填充之后，打log
            if ((successCount.get() == 2 || (successCount.get() == 1 && getPriceFloor() == null)) && isPriceHikeEnabled()) {
                val params = createAnalyticsBundle(ad)
                params.putString("result", "Success")
                params.putString("sucCount", successCount.get().toString())

                AdEventTracker.logEvent("lib_ad_result", params)
            }
        }

        override fun onAdLoadFailure(ad: LoadedAd, adError: AdError2) {
            var controller: LoadableAd? = null
            try {
                controller = BaseAdController.getOwnerController(ad)
            } catch (e: Exception) { }

            val fillIndex = if (controller != null) controllers.indexOf(controller) else -1

            if (fillIndex in 0 until noFloorIndex && !firstFilled) {
                if (fillIndex < noFloorIndex) {
                    // If index 2 fails, index 1 is requested at its smaller factor; a failure at
                    // index 0 leaves nothing lower, so the chain is marked done.
                    val lastIndex = fillIndex - 1 // 前一个可以是T1~T(n-1)
                    // 有底价请求失败，继续串行请求前一个
                    if (lastIndex >= 0) {
                        requestSerial(lastIndex)
                    } else {
                        firstFilled = true
                    }
                } else {
                    firstFilled = true
                }
            } else if(fillIndex == noFloorIndex && !lastFilled) {
                lastFilled = true
            }

            // 最后一个也失败了才回调失败
            if (lastFilled && firstFilled) {
                // No ad filled, callback failure directly
                if (!hasFilled.get()) {
                    // The error passed on is the one from the request that finished last.
                    loadListener.onAdLoadFailure(ad, adError)

                    if (isPriceHikeEnabled()) {
                        val params = createAnalyticsBundle(ad)
                        params.putString("result", "fail")
                        params.putString("errMsg", adError.getErrorMsg())

                        AdEventTracker.logEvent("lib_ad_result", params)
                    }
                } else { // 已有填充，只打log
                    // A fill has already happened, so the finished load is logged as a success
                    // with the current success count.
                    if (isPriceHikeEnabled()) {
                        val params = createAnalyticsBundle(ad)
                        params.putString("result", "Success")
                        params.putString("sucCount", successCount.get().toString())
                        AdEventTracker.logEvent("lib_ad_result", params)
                    }
                }
            }
        }
    }
}
