/*
 * Loads ads for the Facebook platform by choosing an ad class from the configured ad type id. The
 * placement id is checked first. Each ad object is created with this controller as its owner, and
 * its loadAd is called at once. Unsupported types are reported to the load listener as failures.
 */
package com.dorroto.sdk.amberadsdk.facebook

import android.content.Context
import android.text.TextUtils
import com.dorroto.sdk.amberadsdk.ad.config.BannerAdConfig
import com.dorroto.sdk.amberadsdk.ad.config.BaseAdConfig
import com.dorroto.sdk.amberadsdk.ad.controller.BaseAdController
import com.dorroto.sdk.amberadsdk.ad.error.AdError
import com.dorroto.sdk.amberadsdk.common.AdPlatformNameGetter
import com.dorroto.sdk.amberadsdk.common.AdTypeNameGetter
import com.dorroto.sdk.amberadsdk.facebook.banner.FBNativeBannerAd
import com.dorroto.sdk.amberadsdk.facebook.interstitial.FacebookInterstitialAd
import com.dorroto.sdk.amberadsdk.facebook.native_.FacebookNativeAd
import com.dorroto.sdk.amberadsdk.facebook.reward_video.FBRewardVideoAd
import com.dorroto.sdk.amberadsdk.utils.AmberAdLog

class FBController(context: Context, adConfig: BaseAdConfig) : BaseAdController(context, adConfig) {

    override fun loadAd() {
        // facebook 申请placementId前置判断
        if (TextUtils.isEmpty(mSdkPlacementId)) {
            val placeholder = "%s %s placementId is null."
            val adTypeName = AdTypeNameGetter.getTypeName(mAdTypeId)
            val platformName = AdPlatformNameGetter.getPlatformName(mAdPlatformId)
            // Logs the type and platform names filled into the template, as in "<type name>
            // <platform name> placementId is null."
            AmberAdLog.w(String.format(placeholder, adTypeName, platformName))
            mLoadListener.onAdLoadFailure(this, AdError.create(this, "placementId is null"))
            return
        }
        // Dispatch reads mAdConfig.adTypeId, while the log above uses mAdTypeId.
        when (mAdConfig.adTypeId) {
            // native
            1 -> {
                // The ad object is kept only in this local variable; the controller keeps no field
                // for it.
                val facebookNativeAd = FacebookNativeAd(mOriginContext, this)
                facebookNativeAd.loadAd()
            }
            // banner, only banner size 1001 is supported
            2 -> {
                // Requires that a type-2 config is a BannerAdConfig; any other config class makes
                // this cast throw.
                val circleImageFB = (mAdConfig as BannerAdConfig).bannerSize == 1001
                when {
                    circleImageFB -> {
                        val fbNativeBannerAd = FBNativeBannerAd(mOriginContext, this)
                        fbNativeBannerAd.loadAd()
                    }
                    else -> {
                        // A banner whose size is not 1001 fails with a message that names the
                        // type, for example "Don't support AdTypeId:2.", not the size.
                        val errorInfo = "Don't support AdTypeId:" + mAdConfig.adTypeId + "."
                        mLoadListener.onAdLoadFailure(this, AdError.create(this, errorInfo))
                    }
                }
            }
            // interstitial
            3 -> {
                val facebookInterstitialAd = FacebookInterstitialAd(mOriginContext, this)
                facebookInterstitialAd.loadAd()
            }
            // rewarded video
            4 -> {
                val fbRewardVideoAd = FBRewardVideoAd(mOriginContext, this)
                fbRewardVideoAd.loadAd()
            }
            else -> {
                // For example, type 5 fails with "Don't support AdTypeId:5."
                val errorInfo = "Don't support AdTypeId:" + mAdConfig.adTypeId + "."
                mLoadListener.onAdLoadFailure(this, AdError.create(this, errorInfo))
            }
        }
    }
}
