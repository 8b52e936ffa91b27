/*
 * Runs a Facebook bidding auction for one ad slot and, when a usable bid comes back, loads the
 * matching Facebook ad with it. loadAd checks the app and placement ids, fetches a bidder token
 * through the Facebook platform creator, builds a bidder for the format chosen by adTypeId, and
 * handles its response on sHandler. A valid response is kept so that notifyWinner or notifyLose
 * can report the auction result later. Win and loss placement ids given to
 * notifyWinLossPlacementId are copied into each ad that is created.
 */
package com.dorroto.sdk.amberadsdk.facebook.bidding

import android.content.Context
import android.text.TextUtils

import com.dorroto.sdk.amberadsdk.AmberAdSdk
import com.dorroto.sdk.amberadsdk.ad.IAdAnalytics
import com.dorroto.sdk.amberadsdk.ad.config.BannerAdConfig
import com.dorroto.sdk.amberadsdk.ad.config.BaseAdConfig
import com.dorroto.sdk.amberadsdk.ad.config.InterstitialAdConfig
import com.dorroto.sdk.amberadsdk.ad.config.NativeAdConfig
import com.dorroto.sdk.amberadsdk.ad.config.RewardAdConfig
import com.dorroto.sdk.amberadsdk.ad.controller.BaseAdController
import com.dorroto.sdk.amberadsdk.ad.core.IAd
import com.dorroto.sdk.amberadsdk.ad.error.AdError
import com.dorroto.sdk.amberadsdk.common.AdPlatformNameGetter
import com.dorroto.sdk.amberadsdk.common.AdTypeNameGetter
import com.dorroto.sdk.amberadsdk.facebook.FacebookAdPlatformCreator
import com.dorroto.sdk.amberadsdk.facebook.banner.FBNativeBannerAd
import com.dorroto.sdk.amberadsdk.facebook.interstitial.FacebookInterstitialAd
import com.dorroto.sdk.amberadsdk.facebook.native_.FacebookNativeAd
import com.dorroto.sdk.amberadsdk.facebook.reward_video.FBRewardVideoAd
import com.dorroto.sdk.amberadsdk.protocol.IBiddingExt
import com.dorroto.sdk.amberadsdk.protocol.OnBiddingListener
import com.dorroto.sdk.amberadsdk.track.IAdTrackExt
import com.dorroto.sdk.amberadsdk.utils.AmberAdLog
import com.facebook.biddingkit.gen.FacebookAdBidFormat

class FBBiddingAdapter(private val context: Context, adConfig: BaseAdConfig) :
    BaseAdController(context, adConfig), IBiddingExt {

    /**
     * Holds the last bid response that passed validation; notifyWinner and notifyLose do nothing
     * while it is null.
     */
    internal var mFBBidWithNotification: s.e.q.d.b? = null
    /**
     * Stays null until notifyWinLossPlacementId is called; setFbBiddingParams copies whatever is
     * here at that moment.
     */
    private var mWinPlacementId: String? = null
    private var mLossPlacementId: String? = null
    /**
     * Gets onSuccess once a valid bid is accepted, before the ad load starts.
     */
    internal var mOnBiddingListener: OnBiddingListener? = null

    /**
     * Hands the callback a bidder, or null when the token callback delivers an empty value or
     * adTypeId is outside 1 to 4.
     */
    private fun createStandaloneBidder(callback: (s.e.q.a.b?) -> Unit) {
        val platformCreator =
            AmberAdSdk.getInstance().adPlatformCreators[50001] as FacebookAdPlatformCreator
        platformCreator.fetchBidderToken(object : FacebookAdPlatformCreator.BidderTokenLoadCallback {
            override fun onBidderTokenLoaded(placementId: String?) {
                if (TextUtils.isEmpty(placementId)) {
                    callback(null)
                    return
                }
                // The same 1 to 4 numbering picks the ad class in loadAd, so the two mappings must
                // change together.
                val format = when (adConfig.adTypeId) {
                    1 -> FacebookAdBidFormat.NATIVE
                    2 -> FacebookAdBidFormat.NATIVE_BANNER
                    3 -> FacebookAdBidFormat.INTERSTITIAL
                    4 -> FacebookAdBidFormat.REWARDED_VIDEO
                    else -> {
                        callback(null)
                        return
                    }
                }
                // The request combines the config's app and placement ids, the chosen format and
                // the value delivered to onBidderTokenLoaded.
                val request = s.e.q.c.a.b.b_2(adConfig.sdkAppId, adConfig.sdkPlacementId, format, placementId)
                request.f = AmberAdSdk.getInstance().isTestAd
                request.i = true
                callback(s.e.q.c.a.b(request, null))
            }
        })
    }

    /**
     * Checks each interface on its own, so an ad that implements both gets the ids twice, and a
     * null adapter is skipped.
     */
    internal fun setFbBiddingParams(ad: IAd) {
        if (ad is IAdAnalytics) {
            ad.analyticsAdapter?.setFbBiddingParams(mAdConfig.configId, mWinPlacementId, mLossPlacementId)
        }
        if (ad is IAdTrackExt) {
            ad.adTrackListenerImpl?.setFbBiddingParams(mAdConfig.configId, mWinPlacementId, mLossPlacementId)
        }
    }

    override fun loadAd() {
        // The checks run in order, and the first failure reports and returns before any token
        // fetch starts.
        if (TextUtils.isEmpty(mSdkAppId)) {
            AmberAdLog.w("${AdTypeNameGetter.getTypeName(mAdTypeId)} ${AdPlatformNameGetter.getPlatformName(
                mAdPlatformId)} appId is null.")
            mLoadListener.onAdLoadFailure(this, AdError.create(this, "AppId is null"))
            return
        }

        if (TextUtils.isEmpty(mSdkPlacementId)) {
            AmberAdLog.w("${AdTypeNameGetter.getTypeName(mAdTypeId)} ${AdPlatformNameGetter.getPlatformName(
                mAdPlatformId)} sdkPlacement is null.")
            mLoadListener.onAdLoadFailure(this, AdError.create(this, "placementId is null"))
            return
        }

        (mAdConfig as? BannerAdConfig)?.let {
            // Only banner configs are checked: any size other than 1001 fails here, and non-banner
            // configs go straight on.
            if (it.bannerSize != 1001) {
                mLoadListener.onAdLoadFailure(this,
                    AdError.create(this, "Don't support AdTypeId:" + mAdConfig.adTypeId + "."))
                return
            }
        }

        createStandaloneBidder { bidder ->
            if (bidder == null) {
                mLoadListener.onAdLoadFailure(this, AdError.create(this, "Auction bidder Create is null."))
            } else {
                bidder.a(object : s.e.q.a.a {
                    override fun handleBidResponse(bidWithNotification: s.e.q.d.b?) {
                        // Posting to sHandler keeps every listener call made from the bid response
                        // on that handler's thread.
                        sHandler.post {
                            if (bidWithNotification == null) {
                                mLoadListener.onAdLoadFailure(
                                    this@FBBiddingAdapter, AdError.create(
                                        this@FBBiddingAdapter,
                                        "facebook bidResponse is null."
                                    )
                                )
                            } else {
                                // Throws ClassCastException if the bidder returns a different
                                // implementation.
                                val fbBidWithNotification = bidWithNotification as s.e.q.c.a.a
                                // Both fields are needed later: c becomes the new sdkPlacementId
                                // and b is passed to loadAdWithBid, so either one being empty
                                // fails the load.
                                if (TextUtils.isEmpty(fbBidWithNotification.c)
                                        || TextUtils.isEmpty(fbBidWithNotification.b)) {
                                    mLoadListener.onAdLoadFailure(this@FBBiddingAdapter,
                                            AdError.create(this@FBBiddingAdapter, "facebook bid is invalid."))
                                    return@post
                                }

                                // Stored before onSuccess fires, so a notifyWinner or notifyLose
                                // call made from that listener can already see the bid.
                                mFBBidWithNotification = bidWithNotification
                                // The bid's a value is divided by 100 before it is stored as the
                                // eCPM.
                                setEcpm(fbBidWithNotification.a / 100)

                                // The listener hears of success before the ad has loaded, so an ad
                                // load failure can still follow.
                                mOnBiddingListener?.onSuccess(this@FBBiddingAdapter)

                                when (mAdConfig.adTypeId) {
                                    1 -> {
                                        // The config is replaced with a copy that carries the
                                        // bid's placement before the ad is constructed with this
                                        // adapter.
                                        mAdConfig = NativeAdConfig.newBuilder(mAdConfig)
                                            .sdkPlacementId(fbBidWithNotification.c).build()
                                        FacebookNativeAd(mOriginContext, this@FBBiddingAdapter).run {
                                            // Attaching the ids before loadAdWithBid means they
                                            // are in place before the ad starts loading.
                                            setFbBiddingParams(this)
                                            loadAdWithBid(fbBidWithNotification.b)
                                        }
                                    }
                                    2 -> {
                                        mAdConfig = BannerAdConfig.newBuilder(mAdConfig)
                                            .sdkPlacementId(fbBidWithNotification.c).build()
                                        FBNativeBannerAd(mOriginContext, this@FBBiddingAdapter).run {
                                            setFbBiddingParams(this)
                                            loadAdWithBid(fbBidWithNotification.b)
                                        }
                                    }
                                    3 -> {
                                        mAdConfig = InterstitialAdConfig.newBuilder(mAdConfig)
                                            .sdkPlacementId(fbBidWithNotification.c).build()
                                        FacebookInterstitialAd(mOriginContext, this@FBBiddingAdapter).run {
                                            setFbBiddingParams(this)
                                            loadAdWithBid(fbBidWithNotification.b)
                                        }
                                    }
                                    4 -> {
                                        mAdConfig = RewardAdConfig.newBuilder(mAdConfig)
                                            .sdkPlacementId(fbBidWithNotification.c).build()
                                        FBRewardVideoAd(mOriginContext, this@FBBiddingAdapter).run {
                                            setFbBiddingParams(this)
                                            loadAdWithBid(fbBidWithNotification.b)
                                        }
                                    }
                                    else -> mLoadListener.onAdLoadFailure(
                                        this@FBBiddingAdapter, AdError.create(
                                            this@FBBiddingAdapter,
                                            "Don't support AdTypeId:" + mAdConfig.adTypeId + "."
                                        )
                                    )
                                }
                            }
                        }
                    }

                    // The bidder's error text goes into the AdError as it is, and it may be null.
                    override fun handleBidResponseFailure(error: String?) {
                        sHandler.post {
                            mLoadListener.onAdLoadFailure(this@FBBiddingAdapter,
                                    AdError.create(this@FBBiddingAdapter, error))
                        }
                    }
                })
            }
        }
    }

    override fun notifyLose() {
        // Reports a loss through the stored bid with an empty first argument, the label "OTHER"
        // and a price of 0.0.
        s.e.q.g.a.d.execute {
            mFBBidWithNotification?.let {
                it as s.e.q.c.a.a
                it.f_2?.a("", "OTHER", 0.0, true)
            }
        }
    }

    /**
     * Stores the win and loss placement ids reported with the bidding params.
     */
    override fun notifyWinLossPlacementId(winPlacementId: String?, lossPlacementId: String?) {
        // These values are read only when a bid response creates the ad, so calls made after that
        // do not reach the current ad.
        mWinPlacementId = winPlacementId
        mLossPlacementId = lossPlacementId
    }

    /**
     * Unlike notifyLose, this passes the bid's own a value as the price, together with the label
     * "FACEBOOK_BIDDER".
     */
    override fun notifyWinner() {
        s.e.q.g.a.d.execute {
            mFBBidWithNotification?.let {
                it as s.e.q.c.a.a
                it.f_2?.a("", "FACEBOOK_BIDDER", it.a, true)
            }
        }
    }

    /**
     * Can be replaced or cleared with null at any time; only the listener set when a bid is
     * accepted is notified.
     */
    override fun setOnBiddingListener(onBiddingListener: OnBiddingListener?) {
        mOnBiddingListener = onBiddingListener
    }
}
