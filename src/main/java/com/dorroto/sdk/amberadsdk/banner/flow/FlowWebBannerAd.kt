/*
 * Shows a web page as a banner ad and turns page navigation into ad clicks. The constructor runs
 * initAd, which builds the AdWebView on the application context. loadAd then loads the ad URL into
 * it and exposes it as adView.
 */
package com.dorroto.sdk.amberadsdk.banner.flow

import android.content.Context
import android.content.MutableContextWrapper
import android.webkit.WebView
import com.dorroto.sdk.amberadsdk.ad.base.AbstractAd
import com.dorroto.sdk.amberadsdk.ad.controller.IAdController
import com.dorroto.sdk.amberadsdk.ad.error.AdError
import com.lanbelor.ads.data.FlowAdData
import com.dorroto.sdk.amberadsdk.utils.FlowAdUtils
import com.dorroto.sdk.amberadsdk.view.AdWebView
import com.dorroto.sdk.amberadsdk.view.AdWebViewClient

/**
 * Flow web广告
 */
class FlowWebBannerAd(
    private val context: Context,
    ownerController: IAdController,
    flowAdData: FlowAdData
) : FlowBannerAd(context, ownerController, flowAdData) {

    /**
     * Set by initAd and cleared by destroyAd; once cleared, loadAd takes the failure branch.
     */
    private var mAdWebView: AdWebView? = null

    init {
        initAd()
    }


    override fun destroyAd() {
        mAdWebView?.let {
            it.destroy()
            mAdWebView = null
        }
        notifyAdDestroy()
    }

    override fun initAd() {
        val mutableContextWrapper = MutableContextWrapper(AbstractAd.getAppContext())
        mAdWebView = AdWebView(mutableContextWrapper)
        mAdWebView?.apply {
            //处理广告点击链接
            webViewClient = object : AdWebViewClient() {
                // Every navigation inside the page is treated as a click: the URL is handed to the
                // click handler with the referrer campaign. Returning true stops the WebView from
                // loading that URL itself.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    val appContext = AbstractAd.getAppContext()

                    FlowAdUtils.handleClickIntent(appContext, url, mFlowAdData.referrerCampaign)
                    mInteractionListener.onAdClick(this@FlowWebBannerAd)
                    return true
                }
            }
        }
    }

    // 加载广告
    override fun loadAd() {
        // Success is reported as soon as loadUrl is called, without waiting for the page to finish
        // loading.
        mLoadListener.onAdRequest(this)

        mAdWebView?.let {
            it.loadUrl(flowAdData.webAdUrl)
            adView = it
            mLoadListener.onAdLoadSuccess(this)
        } ?: mLoadListener.onAdLoadFailure(this, AdError.create(this, "AdWebView is null."))
    }
}
