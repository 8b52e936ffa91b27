/*
 * Public float ad manager that passes every call to an internal IAmberFloatAdManager. The SDK's
 * manager factory builds that delegate after the caller's listener has been wrapped by the
 * listener transformer factory. This class keeps no state of its own, and destroy frees the
 * delegate's resources.
 */
package com.dorroto.sdk.amberadsdk.manager

import android.app.Activity

import com.dorroto.sdk.amberadsdk.AmberAdSdk
import com.dorroto.sdk.amberadsdk.ad.listener.core.extra.IResourceReference
import com.dorroto.sdk.amberadsdk.ad.options.FloatAdOptions
import com.dorroto.sdk.amberadsdk.float_.base.AmberFloatAdListener
import com.dorroto.sdk.amberadsdk.manager.listenertranformer.AdListenerTransformerFactory

class AmberFloatAdManager(
    private val activity: Activity,
    private val appId: String,
    private val unitId: String,
    private val listener: AmberFloatAdListener
) : IResourceReference {

    /**
     * Created once, while this object is being constructed, through AmberAdSdk.getInstance(). The
     * SDK instance must therefore be usable before this class is built.
     */
    private var mAdManager: IAmberFloatAdManager =
        AmberAdSdk.getInstance().adManagerFactory.createAmberFloatAdManager(
            activity, appId, unitId,
            AdListenerTransformerFactory.transformFloatAdListener(listener)
        )

    /**
     * 销毁广告资源
     */
    override fun destroy() {
        mAdManager.destroy()
    }

    /**
     * 请求广告
     */
    fun requestAd() {
        mAdManager.requestAd()
    }

    /**
     * 广告加载完成后立即返回
     */
    fun returnAdImmediately() {
        mAdManager.returnAdImmediately()
    }

    /**
     * 设置要禁用的广告平台
     */
    fun setDisablePlatform(disablePlatform: IntArray) {
        // The platform IDs are passed through unchanged.
        mAdManager.setDisablePlatforms(disablePlatform)
    }

    /**
     * 设置广告配置项
     * @param adOptions 浮层广告配置项
     */
    fun withAdOptions(adOptions: FloatAdOptions) {
        mAdManager.withAdOptions(adOptions)
    }

}
