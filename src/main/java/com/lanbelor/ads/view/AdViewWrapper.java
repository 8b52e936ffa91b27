/*
 * Hosts one ad view inside a FrameLayout and measures how long that ad stays on screen. Attaching
 * to a window starts a ViewVisibilityTracker whose callback marks when each visible span begins
 * and keeps the longest finished span. The process ON_STOP event and detaching from the window
 * both close any open span and pass the duration to ImpressionDurationTracker, with false for
 * interim reports and true for the final one. NotiGuideState data also changes how the wrapper and
 * the ad view are sized.
 */
package com.lanbelor.ads.view;

import galbetor.AdRequestInfo;
import galbetor.AdSdkVersionHelper;
import kotlin.jvm.internal.Intrinsics;
import galbetor.NotiGuideState;
import galbetor.ProtocolConstants;
import galbetor.ViewVisibilityTracker;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.renrafen.lib.tools.ToolUtils;
import com.lanbelor.ads.analytics.ImpressionDurationTracker;

public final class AdViewWrapper extends FrameLayout implements LifecycleObserver {

    private final AttributeSet attributeSet;
    private final int defStyleAttr;
    private final View adView;
    private final AdRequestInfo adData;

    /**
     * Created on attach, then destroyed and set to null in flushExposure, so each attach after a
     * detach gets a new tracker.
     */
    private ViewVisibilityTracker visibilityTracker;
    /**
     * elapsedRealtime when the current visible span began, or 0 while no span is open; every
     * duration update checks for 0.
     */
    private long visibleStartTime;
    /**
     * Longest single visible span seen so far, not a sum of spans: spans of 3000 and then 2000
     * leave 3000.
     */
    private long visibleDuration;
    /**
     * Largest duration already sent from onAppBackground, so repeated stops only report when the
     * duration has grown.
     */
    private long reportedDuration;
    private boolean detached;

    public AdViewWrapper(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, @Nullable View adView, @NonNull AdRequestInfo adData) {
        super(context, attrs, defStyleAttr);
        attributeSet = attrs;
        this.defStyleAttr = defStyleAttr;
        this.adView = adView;
        this.adData = adData;
        setId(ProtocolConstants.CURRENT_VERSION);

        // A null ad view leaves the wrapper empty.
        if (adView != null) {
            ViewGroup.LayoutParams layoutParams = adView.getLayoutParams();
            // try to get layoutParams from the ad view firstly
            if (layoutParams != null) {
                // Existing params are given to the wrapper itself, and the ad view keeps its own.
                setLayoutParams(layoutParams);
            } else if (adData instanceof NotiGuideState){
                // Without params, NotiGuideState ads fill the wrapper on both axes, other ads fill
                // its width with wrap-content height, and both are centred.
                layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                LayoutParams params = ((LayoutParams) layoutParams);
                params.gravity = Gravity.CENTER;
                adView.setLayoutParams(params);
            } else {
                layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LayoutParams params = ((LayoutParams) layoutParams);
                params.gravity = Gravity.CENTER;
                adView.setLayoutParams(params);
            }
            addView(adView);
        }
    }

    public AdViewWrapper(@NonNull Context context, @Nullable View adView, @NonNull AdRequestInfo adData) {
        this(context, null, 0, adView, adData);
    }

    /**
     * Only acts after detach and sends nothing while attached. It ends tracking, closes an open
     * span (for example, started at 10000 and detached at 14500 gives 4500 if that beats the
     * stored maximum), sends it as final, and resets the duration so a later flush does not resend
     * it.
     */
    private void flushExposure() {
        if (detached) {
            if (visibilityTracker != null) {
                visibilityTracker.destroy();
                visibilityTracker = null;
            }
            if (visibleStartTime != 0) {
                visibleDuration = Math.max(visibleDuration, SystemClock.elapsedRealtime() - visibleStartTime);
            }
            if (visibleDuration > 0) {
                ImpressionDurationTracker.Companion.getTracker().recordImpression(adData, visibleDuration, true);
                visibleDuration = 0L;
            }
        }
    }

    /**
     * Runs on the process-wide ON_STOP while attached; it sends an interim report but leaves
     * visibleStartTime and the tracker running, so the open span keeps growing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackground() {
        if (!detached) {
            if (visibleStartTime != 0) {
                visibleDuration = Math.max(visibleDuration, SystemClock.elapsedRealtime() - visibleStartTime);
            }
            // Example: a first stop at 4000 sends 4000 and stores it; a later stop at 5000 sends
            // 5000, while a repeat at 4000 sends nothing.
            if (visibleDuration > 0 && visibleDuration > reportedDuration) {
                reportedDuration = visibleDuration;
                ImpressionDurationTracker.Companion.getTracker().recordImpression(adData, visibleDuration, false);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Clearing the flag keeps flushExposure idle and lets onAppBackground report; resetting
        // the start drops any span left from a previous attachment.
        detached = false;
        visibleStartTime = 0L;
        // The tracker is only built when none exists; after a detach, flushExposure has set it to
        // null.
        if (visibilityTracker == null) {
            visibilityTracker = new ViewVisibilityTracker(getContext());
            visibilityTracker.startTracking(this, new ViewVisibilityTracker.ExposureItem() {
                @Override
                public int getExposurePercent() {
                    return 50;
                }

                @Override
                public int getExposureDuration() {
                    return 1000;
                }

                @Override
                public void setVisible(@NonNull View view, boolean visible) {
                    // Callbacks about any other view are ignored.
                    if (!Intrinsics.areEqual(AdViewWrapper.this, view)) {
                        return;
                    }
                    if (visible) {
                        visibleStartTime = SystemClock.elapsedRealtime();
                    } else {
                        long duration = SystemClock.elapsedRealtime() - visibleStartTime;
                        // A hide without a recorded start is ignored, and only a span longer than
                        // the stored one replaces it.
                        if (visibleStartTime > 0 && duration > visibleDuration) {
                            visibleDuration = duration;
                        }
                        visibleStartTime = 0L;
                    }
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering before the flush stops further ON_STOP reports for a view that is no
        // longer attached.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        // Must be set before flushExposure, which does nothing unless detached is true.
        detached = true;
        flushExposure();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the height is overridden, and only for NotiGuideState shown types 1001 and 1003;
        // other data keeps the incoming spec, and the width is never changed.
        if (adData instanceof NotiGuideState) {
            switch (((NotiGuideState) adData).getShownType()) {
                case 1001: {
                    int height;
                    // For type 1001 the height is the helper's adaptive ad height when the retry
                    // count equals 50002, otherwise 52 dp; type 1003 uses 252 dp, and both become
                    // EXACTLY specs.
                    if (((NotiGuideState) adData).getRetryCount() == 50002) {
                        height = AdSdkVersionHelper.getInstance().getAdaptiveAdSizeHeight();
                    } else {
                        height = ToolUtils.dp2px(getContext(), 52.0F);
                    }
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                    break;
                }
                case 1003: {
                    int height = ToolUtils.dp2px(getContext(), 252.0F);
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
