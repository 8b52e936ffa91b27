/*
 * Loads and shows an AdMob app-open ad through the interstitial base class. The constructor builds
 * a load callback and a full-screen content callback. loadAd reports the request to the listeners
 * and starts AppOpenAd.load. A successful load attaches the full-screen callback and stores the
 * ad, which makes isAdLoad true and lets realShowAd display it. Display events then go to the
 * interaction and tracking listeners.
 */
package com.dorroto.sdk.amberadsdk.admob.openad

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.dorroto.sdk.amberadsdk.ad.base.AbstractAd
import com.dorroto.sdk.amberadsdk.ad.controller.IAdController
import com.dorroto.sdk.amberadsdk.ad.error.AdError
import com.dorroto.sdk.amberadsdk.admob.utils.AdMobClickMonitor
import com.dorroto.sdk.amberadsdk.interstitial.base.AmberInterstitialAdImpl
import com.dorroto.sdk.amberadsdk.utils.AmberAdLog
import com.dorroto.sdk.amberadsdk.utils.privacy.AdPrivacyChecker
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AdMobOpenAd(
    context: Context,
    ownerController: IAdController
) : AmberInterstitialAdImpl(context, ownerController) {
    /**
     * Stays null until a load succeeds; its presence is what isAdLoad reports.
     */
    private var mAppOpenAd: AppOpenAd? = null
    private lateinit var mAppOpenAdLoadCallback: AppOpenAd.AppOpenAdLoadCallback
    private lateinit var mFullScreenContentCallback: FullScreenContentCallback
    /**
     * Both callbacks must exist before loadAd runs, because the load callback attaches the
     * full-screen callback to the ad.
     */
    init {
        initAd()
    }

    override fun destroyAd() {
        notifyAdDestroy()
    }

    override fun initAd() {
        mAppOpenAdLoadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                // The hasCallback flag lets only the first load outcome, success or failure, reach
                // the listeners.
                if (!hasCallback) {
                    hasCallback = true
                    ad.setFullScreenContentCallback(mFullScreenContentCallback)
                    mAppOpenAd = ad
                    mLoadListener.onAdLoadSuccess(this@AdMobOpenAd)
                    mAdTrackListener.onAdLoadSuccess(this@AdMobOpenAd)
                }
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                if (!hasCallback) {
                    hasCallback = true
                    // A failure reaches only the load listener; the tracking listener is not told
                    // about it.
                    mLoadListener.onAdLoadFailure(
                        this@AdMobOpenAd, AdError.create(
                            this@AdMobOpenAd,
                            error.code,
                            error.message
                        )
                    )
                }
            }
        }
        mFullScreenContentCallback = object : FullScreenContentCallback() {
            // Created on the first display and recycled when the ad is dismissed; it routes its
            // clicks to onAdClicked.
            private var mAdMobClickMonitor: AdMobClickMonitor? = null
            override fun onAdDismissedFullScreenContent() {
                mInteractionListener.onAdClosed(this@AdMobOpenAd)
                if (mAdMobClickMonitor != null) {
                    mAdMobClickMonitor!!.recycle()
                }
            }

            override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                mInteractionListener.onAdFailedToShow(
                    this@AdMobOpenAd, AdError.create(
                        this@AdMobOpenAd, adError.code,
                        adError.message
                    )
                )
            }

            override fun onAdShowedFullScreenContent() {
                if (mAdMobClickMonitor == null) {
                    mAdMobClickMonitor = AdMobClickMonitor(Runnable { onAdClicked() })
                }
            }

            override fun onAdClicked() {
                mInteractionListener.onAdClick(this@AdMobOpenAd)
            }
            // An impression counts as the ad being shown, both for the interaction listener and
            // for tracking.
            override fun onAdImpression() {
                mInteractionListener.onAdShow(this@AdMobOpenAd)
                mAdTrackListener.onAdImpression(this@AdMobOpenAd)
            }
        }
    }

    override fun loadAd() {
        AmberAdLog.v("AdMobOpenAdloadAd")
        val adRequest: AdRequest
        // Without consent to data collection, the request carries the AdMob "npa" extra, which
        // asks for non-personalized ads.
        if (!AdPrivacyChecker.isAgreeAuthorizeDataCollection(AbstractAd.getAppContext())) {
            val extras = Bundle()
            extras.putString("npa", "1")
            adRequest = AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                .build()
        } else {
            adRequest = AdRequest.Builder().build()
        }
        mLoadListener.onAdRequest(this)
        // The load uses the application context rather than an activity and fixes the ad to
        // portrait orientation.
        AppOpenAd.load(AbstractAd.getAppContext(), mSdkPlacementId,
                adRequest,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                mAppOpenAdLoadCallback
        )
        // Tracking hears of the request only after the load call has been started.
        mAdTrackListener.onAdRequest(this@AdMobOpenAd)
    }

    /**
     * If no ad has loaded, this does nothing and no listener is notified.
     */
    override fun realShowAd(activity: Activity) {
        if (mAppOpenAd != null) {
            mAppOpenAd?.show(activity)
        }
    }

    override fun isAdLoad(): Boolean {
        return mAppOpenAd != null
    }
}
