/*
 * Wraps a Facebook RewardedVideoAd so that it fits the SDK's reward video base. Each load goes
 * through loadAd(bid), which sets or clears the bid on one shared config builder before it
 * requests an ad. The listener attached in the constructor turns Facebook callbacks into the SDK's
 * load, interaction and tracking events. The load result is reported once, guarded by hasCallback.
 */
package com.dorroto.sdk.amberadsdk.facebook.reward_video

import android.app.Activity
import android.content.Context
import android.text.TextUtils

import com.dorroto.sdk.amberadsdk.ad.base.AbstractAd
import com.dorroto.sdk.amberadsdk.ad.controller.IAdController
import com.dorroto.sdk.amberadsdk.reward.video.base.AmberRewardVideoAdImpl
import com.dorroto.sdk.amberadsdk.track.AdTrackListenerImpl
import com.dorroto.sdk.amberadsdk.track.IAdTrackExt
import com.dorroto.sdk.amberadsdk.utils.AmberAdLog
import com.dorroto.sdk.amberadsdk.value.EcpmUtil
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.RewardedVideoAd
import com.facebook.ads.RewardedVideoAdListener

/**
 * FB 激励视频
 */
class FBRewardVideoAd : AmberRewardVideoAdImpl, IAdTrackExt {

    /**
     * Built in a property initializer, so it exists before the constructor body runs. The config
     * builder below and the listener attached there both depend on this single instance.
     */
    private val mRewardedVideoAd: RewardedVideoAd =
        RewardedVideoAd(AbstractAd.getAppContext(), getSdkPlacementId())
    private val mAdLoadConfigBuilder: RewardedVideoAd.RewardedVideoAdLoadConfigBuilder =
        mRewardedVideoAd.buildLoadAdConfig()

    constructor(context: Context, ownerController: IAdController) : super(
        context,
        ownerController
    ) {

        AmberAdLog.v("FBRewardVideoAd initAd placementId = $mSdkPlacementId")

        // The listener is attached to the builder only once, so every config built later in loadAd
        // carries it.
        mAdLoadConfigBuilder.withAdListener(object : RewardedVideoAdListener {
            override fun onAdClicked(ad: Ad) {
                mInteractionListener.onAdClick(this@FBRewardVideoAd)
                mAdTrackListener.onAdClick(this@FBRewardVideoAd)
            }

            override fun onAdLoaded(ad: Ad) {
                // Only the first of onAdLoaded or onError reaches mLoadListener. A later one, such
                // as an error after a success, is dropped.
                if (!hasCallback) {
                    hasCallback = true
                    mLoadListener.onAdLoadSuccess(this@FBRewardVideoAd)
                    mAdTrackListener.onAdLoadSuccess(this@FBRewardVideoAd)
                }
            }

            override fun onError(ad: Ad, error: AdError) {
                if (!hasCallback) {
                    hasCallback = true
                    mLoadListener.onAdLoadFailure(
                        this@FBRewardVideoAd, com.dorroto.sdk.amberadsdk.ad.error.AdError.create(
                            this@FBRewardVideoAd,
                            error.errorCode,
                            error.errorMessage
                        )
                    )
                }
            }

            // The impression callback, not the show() call, is where the show event, impression
            // tracking and ad value are reported.
            override fun onLoggingImpression(ad: Ad) {
                mInteractionListener.onAdShow(this@FBRewardVideoAd)
                mAdTrackListener.onAdImpression(this@FBRewardVideoAd)
                EcpmUtil.trySendUserAdValue(this@FBRewardVideoAd)
            }

            override fun onRewardedVideoClosed() {
                mInteractionListener.onAdClosed(this@FBRewardVideoAd)
            }

            // The reward is granted on video completion, separately from the close event.
            override fun onRewardedVideoCompleted() {
                mInteractionListener.onUserEarnedReward(this@FBRewardVideoAd)
            }
        })
    }

    override fun initAd() {
    }

    override fun destroyAd() {
        mRewardedVideoAd.destroy()
        notifyAdDestroy()
    }

    override fun getAdTrackListenerImpl(): AdTrackListenerImpl {
        return mAdTrackListener
    }

    override fun isAdLoad(): Boolean {
        // An ad that loaded but has since been invalidated counts as not loaded.
        return mRewardedVideoAd.isAdLoaded && !mRewardedVideoAd.isAdInvalidated
    }

    override fun loadAd() {
        loadAd("")
    }

    /**
     * 加载广告，有竞价
     * @param bid 竞价数据
     */
    fun loadAdWithBid(bid: String) {
        loadAd(bid)
    }

    fun loadAd(bid: String) {
        // An empty bid, as passed by loadAd(), becomes null, so the request is a plain load
        // without bidding. The builder is reused, so the bid is set again on every call and no
        // earlier bid is carried over.
        mAdLoadConfigBuilder.withBid(if (TextUtils.isEmpty(bid)) null else bid)
        mLoadListener.onAdRequest(this)
        mRewardedVideoAd.loadAd(mAdLoadConfigBuilder.build())
        mAdTrackListener.onAdRequest(this)
    }

    override fun realShowAd(activity: Activity) {
        mRewardedVideoAd.show()
    }
}
