/*
 * Wraps an ad view in a frame and measures how long it stays viewable, reporting the result to the
 * impression tracker. While the wrapper is attached, an AdViewableTracker callback stamps the
 * moment it becomes viewable and keeps the longest visible span seen. When the app process stops,
 * an interim report is sent if that span has grown. On detach, the tracker is destroyed, a final
 * report is sent and the span is reset. onMeasure also forces fixed heights for two banner sizes.
 */
package com.dorroto.sdk.amberadsdk.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.renrafen.lib.tools.ToolUtils
import com.dorroto.sdk.amberadsdk.Constant
import com.dorroto.sdk.amberadsdk.ad.core.IAd
import com.dorroto.sdk.amberadsdk.ad.core.IBannerAd
import com.dorroto.sdk.amberadsdk.analytics.AdImpressionNBTracker
import com.dorroto.sdk.amberadsdk.analytics.impression.AdViewableTracker
import com.dorroto.sdk.amberadsdk.module.ModuleConfig
import kotlin.math.max

/**
 * listen observer, can track AD impression times and duration
 */
@SuppressLint("ViewConstructor")
class AdViewWrapper : FrameLayout, LifecycleObserver {
    private val adView: View?
    private val attrs: AttributeSet?
    private val defStyleAttr: Int
    private var mViewableTracker: AdViewableTracker? = null
    private val ad: IAd
    private var mMaxImpressionDuration = 0L
    /**
     * Longest duration already sent by a background report, so a later ON_STOP reports only when
     * the span has grown past it.
     */
    private var mLastMaxImpressionDuration: Long = 0L
    /**
     * Set on detach and cleared on attach; ON_STOP reports run only while attached, the final
     * report only after detach.
     */
    private var isDetachedFromWindow = false
    /**
     * elapsedRealtime when the wrapper last became viewable, or 0 while it is not viewable.
     */
    private var visibleTimeStamp = 0L

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, adView: View?, ad: IAd)
            : super(context, attrs, defStyleAttr) {
        this.attrs = attrs
        this.defStyleAttr = defStyleAttr
        this.adView = adView
        this.ad = ad

        id = Constant.WRAPPER_VIEW_ID
        adView?.let { adView ->
            if (adView.layoutParams != null) {
                layoutParams = adView.layoutParams
            } else {
                val isBanner = ad is IBannerAd
                val layoutParam = LayoutParams(LayoutParams.MATCH_PARENT, if (isBanner) LayoutParams.MATCH_PARENT else LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER
                }
                adView.layoutParams = layoutParam
            }

            addView(adView)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, adView: View?, ad: IAd) : this(context, attrs, 0, adView, ad)

    constructor(context: Context, adView: View?, ad: IAd) : this(context, null, adView, ad)

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onAppBackground() {
        if(isDetachedFromWindow){
            return
        }
        // Counts a span still in progress, e.g. visible since 3000 ms and stopped at 7500 ms gives
        // 4500 ms if that beats the stored maximum.
        if(visibleTimeStamp != 0L){
            mMaxImpressionDuration = max(mMaxImpressionDuration,
                    SystemClock.elapsedRealtime() - visibleTimeStamp)
        }
        if (mMaxImpressionDuration > 0 && mMaxImpressionDuration > mLastMaxImpressionDuration) {
            mLastMaxImpressionDuration = mMaxImpressionDuration
            // Sent with false here, while tryTrackImpression on the detach path sends true.
            AdImpressionNBTracker.getInstance().trackImpression(ad, mMaxImpressionDuration, false)
        }
    }

    private fun tryTrackImpression() {
        // Runs only after onDetachedFromWindow has set the flag.
        if(!isDetachedFromWindow){
            return
        }
        mViewableTracker?.let {
            // Dropping the tracker lets the null check in onAttachedToWindow create a fresh one on
            // the next attach.
            it.destroy()
            mViewableTracker = null
        }

        if(visibleTimeStamp != 0L){
            mMaxImpressionDuration = max(mMaxImpressionDuration,
                    SystemClock.elapsedRealtime() - visibleTimeStamp)
        }

        if (mMaxImpressionDuration > 0) {
            AdImpressionNBTracker.getInstance().trackImpression(ad, mMaxImpressionDuration, true)
            // Reset so a later attachment starts measuring its maximum from zero.
            mMaxImpressionDuration = 0
        }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        isDetachedFromWindow = false
        // Clears any stamp left from a previous attachment so an old span is not counted again.
        visibleTimeStamp = 0
        if (mViewableTracker == null) {
            mViewableTracker = AdViewableTracker(context).also {
                it.addView(this, object : AdViewableTracker.IAmberImpression {
                    override fun getImpressionMinTimeViewed(): Int {
                        return 1000
                    }

                    override fun getImpressionMinPercentageViewed(): Int {
                        return 50
                    }

                    override fun onViewableChanged(view: View, isViewable: Boolean) {
                        // Only events for this wrapper update the timing state.
                        if(this@AdViewWrapper != view){
                            return
                        }
                        if(isViewable){
                            visibleTimeStamp = SystemClock.elapsedRealtime()
                        }
                        else{
                            // Computed before the check; when visibleTimeStamp is 0 this is the
                            // raw clock value, and the visibleTimeStamp > 0 test keeps it out of
                            // the maximum.
                            val currentDutarion = (SystemClock.elapsedRealtime() - visibleTimeStamp)
                            if(visibleTimeStamp > 0 && currentDutarion > mMaxImpressionDuration){
                                mMaxImpressionDuration = currentDutarion
                            }
                            visibleTimeStamp = 0
                        }
                    }
                })
            }
        }
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        isDetachedFromWindow = true
        tryTrackImpression()
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var measureSpec = heightMeasureSpec
        if (ad is IBannerAd) {
            // bannerSize 1001 and 1003 get exact heights; any other value keeps the incoming
            // height spec.
            when ((ad as IBannerAd).bannerSize) {
                // adaptive banner
                1001 -> {
                    val adaptiveBannerHeight: Int
                    // adPlatformId picks the height source; a null result falls back to 0, which
                    // takes the 52 dp branch.
                    val priority: Int = (ad as? IBannerAd)?.adPlatformId ?: 0

                    // AdMob
                    adaptiveBannerHeight = if(priority == 50002){
                        ModuleConfig.getInstance().adMobAdaptiveAdSizeHeight
                    }else {
                        ToolUtils.dp2px(context, 52f)
                    }

                    measureSpec = MeasureSpec.makeMeasureSpec(adaptiveBannerHeight, MeasureSpec.EXACTLY)
                }
                1003 -> {
                    // A fixed 252 dp height, exact regardless of the parent's spec.
                    measureSpec = MeasureSpec.makeMeasureSpec(ToolUtils.dp2px(context, 252f), MeasureSpec.EXACTLY)
                }
            }
        }
        super.onMeasure(widthMeasureSpec, measureSpec)
    }
}
