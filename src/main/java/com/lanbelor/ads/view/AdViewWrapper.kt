/*
 * Wraps an ad view in a frame, fixes banner heights and records how long the wrapper stays visible
 * so that time can be reported. A viewability tracker feeds visibility changes into the longest
 * single visible stretch. Backgrounding the app reports that stretch with the flag false and keeps
 * it. Detaching reports it with the flag true, resets it and destroys the tracker. Attach and
 * detach also add and remove the wrapper as a process lifecycle observer, so background reports
 * happen only while the wrapper is attached.
 */
package com.lanbelor.ads.view

import galbetor.LoadedAd
import galbetor.BannerAd
import galbetor.AdSdkInfo
import com.calculator.velrevel.R
import galbetor.ViewabilityTracker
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
import com.lanbelor.ads.analytics.ImpressionDurationTracker

class AdViewWrapper : FrameLayout, LifecycleObserver {
    private val attributeSet: AttributeSet?
    private val defStyle: Int
    private val ad: LoadedAd
    private val childView: View?

    private var exposureTracker: ViewabilityTracker? = null
    /**
     * Elapsed-realtime start of the current visible stretch; 0 means no stretch is in progress.
     */
    private var visibleStartTime: Long = 0
    /**
     * Largest duration already sent on backgrounding, used to skip repeat reports of the same
     * value; detaching does not reset it.
     */
    private var reportedDuration: Long = 0
    /**
     * Longest single visible stretch so far, not a sum of stretches.
     */
    private var visibleDuration: Long = 0
    private var detached = false

    constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        i: Int = 0,
        view: View?,
        ad: LoadedAd
    ) : super(context, attributeSet, i) {
        this.attributeSet = attributeSet
        this.defStyle = i
        this.childView = view
        this.ad = ad
        setId(R.id.ad_view_wrapper)
        // Without a child the wrapper stays empty and no layout params are set here.
        if (childView != null) {
            val layoutParams = childView.layoutParams
            if (layoutParams != null) {
                setLayoutParams(layoutParams)
            } else {
                // The same params object goes on both the child and the wrapper: full width, full
                // height for banners and content height otherwise, centered.
                val layoutParams2 = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    if (ad is BannerAd) LayoutParams.MATCH_PARENT else LayoutParams.WRAP_CONTENT
                )
                layoutParams2.gravity = Gravity.CENTER
                childView.layoutParams = layoutParams2
                setLayoutParams(layoutParams2)
            }
            addView(childView)
        }
    }

    constructor(
        context: Context,
        view: View?,
        ad: LoadedAd
    ) : this(context, null, 0, view, ad)

    /**
     * Returns early unless detached, which is why onDetachedFromWindow sets the flag before
     * calling it. A stretch still in progress is folded in with max, so a view detached while
     * visible still counts. After the report, visibleDuration drops to 0 so a later attach starts
     * fresh, and the null tracker lets onAttachedToWindow build a new one.
     */
    private fun flushVisibleDuration() {
        if (detached) {
            if (exposureTracker != null) {
                exposureTracker!!.destroy()
                exposureTracker = null
            }
            if (visibleStartTime != 0L) {
                visibleDuration =
                    Math.max(visibleDuration, SystemClock.elapsedRealtime() - visibleStartTime)
            }
            if (visibleDuration > 0) {
                ImpressionDurationTracker.getInstance()
                    .trackImpression(ad, visibleDuration, true)
                visibleDuration = 0
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onAppBackground() {
        if (!detached) {
            // report duration before background
            if (visibleStartTime != 0L) {
                // visibleStartTime is not reset here, so a later detach measures the same stretch
                // from its original start.
                visibleDuration =
                    Math.max(visibleDuration, SystemClock.elapsedRealtime() - visibleStartTime)
            }
            // Example: after 3000 ms has been reported, a second backgrounding with the same 3000
            // ms sends nothing, while 4500 ms would be sent and stored.
            if (visibleDuration > 0 && visibleDuration > reportedDuration) {
                reportedDuration = visibleDuration
                ImpressionDurationTracker.getInstance()
                    .trackImpression(ad, visibleDuration, false)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        detached = false

        // Any stretch from before the attach is dropped; only the visibility callback below starts
        // a new one.
        visibleStartTime = 0L
        if (exposureTracker == null) {
            exposureTracker = ViewabilityTracker(context)
            exposureTracker!!.trackView(this, object : ViewabilityTracker.ViewabilityListener {
                // The listener supplies 50 percent visibility and a 1000 ms duration to the
                // tracker.
                override fun getVisiblePercent(): Int {
                    return 50
                }

                override fun getDurationMs(): Int {
                    return 1_000
                }

                override fun onVisibilityChanged(view: View, visible: Boolean) {
                    // Events for any other view are ignored.
                    if (this@AdViewWrapper != view) {
                        return
                    }
                    if (visible) {
                        visibleStartTime = SystemClock.elapsedRealtime()
                    } else {
                        val elapsedTime = SystemClock.elapsedRealtime() - visibleStartTime
                        // Example: visible for 3 s, hidden, then visible for 2 s and hidden again
                        // leaves visibleDuration at 3000, because only a longer stretch replaces
                        // it.
                        if (visibleStartTime > 0 && elapsedTime > visibleDuration) {
                            visibleDuration = elapsedTime
                        }
                        visibleStartTime = 0L
                    }
                }
            })
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removed before the flush, so no background report can follow the final one.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)

        detached = true
        // report duration when detach from window
        flushVisibleDuration()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        // Only banner ads get a fixed height; the width spec passes through, and other sizes keep
        // the parent's height spec. Size 1001 uses the adaptive height from AdSdkInfo when adType
        // is 50002 and 52 dp otherwise, and size 1003 uses 252 dp.
        if (ad is BannerAd) {
            val bannerSize = ad.getBannerSize()
            when (bannerSize) {
                1001 -> {
                    if ((ad.adType == 50002)) {
                        heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                            AdSdkInfo.getInstance().getAdaptiveAdSizeHeight(),
                            MeasureSpec.EXACTLY
                        )
                    } else {
                        heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                            ToolUtils.dp2px(
                                getContext(),
                                52f
                            ), MeasureSpec.EXACTLY
                        )
                    }
                }

                1003 -> heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    ToolUtils.dp2px(
                        getContext(),
                        252f
                    ), MeasureSpec.EXACTLY
                )
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
