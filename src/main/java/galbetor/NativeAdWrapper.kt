/*
 * Wraps a native ad view. The setters register headline, body, icon, advertiser and media views,
 * bindAd attaches a NativeAdHolder, and getAdContainer returns the root ViewGroup. The create
 * factory picks the concrete wrapper from the type of the holder's source.
 */
package galbetor

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * 原生广告视图封装类
 */
sealed class NativeAdWrapper {
    /**
     * 设置标题视图
     */
    abstract fun setHeadlineView(headlineView: View)

    /**
     * 设置正文视图
     */
    abstract fun setBodyView(bodyView: View)

    /**
     * 设置图标视图
     */
    abstract fun setIconView(iconView: View)

    /**
     * 设置广告主视图
     */
    abstract fun setAdvertiserView(advertiserView: View)

    /**
     * 设置主视图（媒体内容视图）
     */
    abstract fun setMediaView(mediaView: MediaView)

    /**
     * 设置广告内容
     */
    abstract fun bindAd(ad: NativeAdHolder)

    /**
     * 获取广告容器视图
     */
    abstract fun getAdContainer(): ViewGroup

    companion object {
        /**
         * 创建原生广告视图封装实例
         * @param ad 原生广告容器
         * @param context 上下文
         * @return 对应的封装实例，如果无法创建则返回 null
         */
        @JvmStatic
        fun create(ad: NativeAdHolder?, context: Context): NativeAdWrapper? {
            // A null holder leaves both data and adView null, so create returns null.
            val data = ad?.source
            // The view is created before the source type is checked, so it is built even when
            // create then returns null.
            val adView = ad?.createView(context)
            if (data != null) {
                // Admob 广告处理
                if (data is NativeAd) {
                    // Only an AdMob NativeAd source yields a wrapper, and this cast throws if
                    // createView did not return a NativeAdView.
                    return NativeAdViewWrapper(adView as NativeAdView)
                }
            }
            return null
        }
    }
}
