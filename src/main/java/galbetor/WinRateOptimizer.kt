/*
 * Decides, for each successful bid, whether its ad creative is requested or not requested. It
 * compares the highest bid ecpm with eligible-type ads that have loaded or are still loading.
 * Construction posts two main-thread callbacks, at 3 s and 7 s, that widen the decision window and
 * re-evaluate. Every load or bidding callback also re-evaluates through selectAndNotify. An entry
 * is notified at most once, and before 7 s a bid is requested only when it beats every eligible ad
 * still in play.
 */
package galbetor

import android.os.Handler
import android.os.Looper

class WinRateOptimizer(private val controllers: List<LoadableAd>) {
	
	/**
	 * Eligible controllers that have not failed; loaded ones stay in this list too.
	 */
	private val biddingControllers = controllers.filter { it.isEligibleType }.toMutableList()
	private val loadedControllers = mutableListOf<LoadableAd>()
	/**
	 * Counts the bidding controllers and drops by one for each bidding failure. In the first
	 * window a decision waits until the successful entries equal this count, meaning every bidder
	 * has answered.
	 */
	private var remainingBiddingCount = controllers.filter { isBiddingController(it) }.size
	
	private val biddingEntries = mutableListOf<BiddingEntry>()
	private var timeSpan = TimeSpan.TIME_SPAN_0_3
	
	init {
		BiddingHelper.logMessage("TimeSpan:$timeSpan ↓↓↓ \n\b")
		BiddingHelper.logMessage("GoogleAd ecpm如下：${biddingControllers.map{it.ecpm}.joinToString(", ")}")
		
		mainHandler.postDelayed({
			timeSpan = TimeSpan.TIME_SPAN_3_7
			BiddingHelper.logMessage("TimeSpan:$timeSpan ↓↓↓ \n\b")
			selectAndNotify()
		}, 3000L)
		mainHandler.postDelayed({
			timeSpan = TimeSpan.TIME_SPAN_7_MAX
			BiddingHelper.logMessage("TimeSpan:$timeSpan ↓↓↓ \n\b")
			selectAndNotify()
		}, 7000L)
	}
	
	fun onAdLoadFailure(controller: LoadableAd) {
		if(controller.isEligibleType) {
			BiddingHelper.logMessage("GoogleAd notifyAdLoadFailure ${controller.adType} ${controller.adSource},${controller.ecpm}")
			biddingControllers.remove(controller)
			selectAndNotify()
		}
	}
	
	fun onAdLoadSuccess(controller: LoadableAd) {
		if(controller.isEligibleType) {
			BiddingHelper.logMessage("GoogleAd notifyAdLoadSuccess ${controller.adType} ${controller.adSource},${controller.ecpm}")
			loadedControllers.add(controller)
			selectAndNotify()
		}
	}
	
	fun onBiddingSuccess(controller: LoadableAd) {
		BiddingHelper.logMessage("notifyBiddingSuccess ${controller.adId},${controller.adSource},ecpm:${controller.ecpm}")
		biddingEntries.add(BiddingEntry(controller))
		selectAndNotify()
	}
	
	fun onBiddingFailure(controller: LoadableAd, errorMessage: String?) {
		BiddingHelper.logMessage("notifyBiddingFailure ${controller.adId},${controller.adSource},$errorMessage")
		remainingBiddingCount--
		selectAndNotify()
	}
	
	/**
	 * Picks the highest-ecpm entry, with the first one winning ties. If that entry is not ready
	 * the decision is postponed.
	 */
	private fun selectAndNotify() {
		if(biddingEntries.isEmpty()) {
			return
		}
		val maxCtrl = biddingEntries.maxByOrNull { it.ecpm }!!
		
		if(!maxCtrl.isReady()) {
			// ad is not ready, wait for it to load
			return
		}
		// Every other entry is told it was not requested; entries already notified ignore this.
		biddingEntries.minus(maxCtrl).forEach { it.notifyNotRequested("because Max(fb_bidding) is bigger than current fb bidding.") }
		if(maxCtrl.isNotified){
			return
		}
		
		when (timeSpan) {
			TimeSpan.TIME_SPAN_0_3 -> {
				// Before 3 s, no decision is made while some bidder has neither succeeded nor
				// failed.
				if(remainingBiddingCount == biddingEntries.size) {
					notifyIfBeatsLoaded(maxCtrl, false)
				}
			}
			TimeSpan.TIME_SPAN_3_7 -> notifyIfBeatsLoaded(maxCtrl, false)
			TimeSpan.TIME_SPAN_7_MAX -> notifyIfBeatsLoaded(maxCtrl, true)
		}
	}
	
	private fun notifyIfBeatsLoaded(maxCtrl: BiddingEntry, isOutOfTime: Boolean) {
		val ecpm = maxCtrl.ecpm
		// With nothing loaded the bar is -1.0. Example: a bid of 2.0 against a loaded 2.5 is not
		// requested, and a tie is also not requested.
		val bigOrEqualToOtherLoaded = ecpm <= (loadedControllers.map { it.ecpm }.maxOrNull() ?: -1.0)
		if(bigOrEqualToOtherLoaded) {
			maxCtrl.notifyNotRequested("because Max(loaded_google_ad) is bigger than fb bidding.")
			return
		}
		// After 7 s, beating the loaded ads is enough.
		if(isOutOfTime) {
			maxCtrl.notifyRequested("because timeout and ecpm is bigger than Max(loaded_google_ad) and the fb is current max(fb_bidding).")
			return
		}
		// Otherwise the bid must also beat ads still loading. Example: a bid of 3.0 with 2.0
		// loaded and 3.5 loading waits, then is requested after 7 s if nothing changes. If no
		// branch applies, the entry stays unnotified for later checks.
		if(ecpm > (biddingControllers.map { it.ecpm }.maxOrNull() ?: -1.0)) {
			maxCtrl.notifyRequested("because ecpm is bigger than Max(loaded or loading Google Ad) and the fb is current max(fb_bidding).")
			return
		}
	}
	
	/**
	 * Wraps a bid controller. A controller that is not a PlayableAd counts as ready, and notifying
	 * it only sets the flag. For a PlayableAd, not-requested calls prepare() and requested calls
	 * release().
	 */
	private class BiddingEntry(private val controller: LoadableAd) {
		var isNotified = false
			private set
		val ecpm: Double
			get() = controller.ecpm

		private val fbController = controller as? PlayableAd
		
		fun isReady(): Boolean {
			return fbController?.isReady ?: true
		}
		
		fun notifyNotRequested(reason: String) {
			if(isNotified) {
				return
			}
			isNotified = true
			if(fbController != null) {
				fbController.prepare()
				BiddingHelper.logMessage("${controller.adSource} NotifyNotRequestAdCreative:$reason")
			}
		}
		
		fun notifyRequested(reason: String) {
			if(isNotified) {
				return
			}
			isNotified = true
			if(fbController != null) {
				fbController.release()
				BiddingHelper.logMessage("${controller.adSource} NotifyRequestAdCreative:$reason")
			}
		}
	}
	
	private enum class TimeSpan {
		TIME_SPAN_0_3,
		TIME_SPAN_3_7,
		TIME_SPAN_7_MAX
	}
	
	companion object BiddingHelper {
		private val mainHandler = Handler(Looper.getMainLooper())
		
		/**
		 * Casts to AdChainNode, so every controller read here must also be an AdChainNode or a
		 * ClassCastException is thrown.
		 */
		private val LoadableAd.ecpm
			get() = (this as AdChainNode).ecpm
		
		// Google ad platform types
		private val LoadableAd.isEligibleType
			get() = (adType == 50002 || adType == 50044)
		
		/**
		 * Only these type and interface pairs count toward the number of bidders still expected.
		 */
		fun isBiddingController(controller: LoadableAd): Boolean {
			return (controller.adType == 50001 && controller is PlayableAd) || (controller.adType == 50027 && controller is AnalyticsTracker)
		}
		
		private fun logMessage(message: String) {
			AdLogger.debug("FBBiddingWinRateOptimization=>$message")
		}
	}
}
