/*
 * Reports when tracked ad views become or stop being viewable, once each view has had its minimum
 * viewing time. AmberVisibilityTracker hands lists of visible and invisible views to a listener.
 * The listener records the state in one wrapper per view and schedules a poll. PollingRunnable
 * then runs on the main looper every 100 ms. For each view whose required time has passed since
 * its wrapper's timestamp, it calls onViewableChanged only when the wrapper reports a change. The
 * default constructor uses weak-keyed maps, so views that are no longer referenced drop out
 * without explicit removal.
 */
package com.dorroto.sdk.amberadsdk.analytics.impression;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class AdViewableTracker {

    public interface IAmberImpression {
        int getImpressionMinTimeViewed();

        int getImpressionMinPercentageViewed();

        void onViewableChanged(View view, boolean isViewable);
    }

    /**
     * Delay in milliseconds between polls.
     */
    private static final int PERIOD = 100;

    // 监听曝光相应的listener
    @Nullable
    private AmberVisibilityTracker.VisibilityTrackerListener mVisibilityTrackerListener;

    // 将view进行显示状态的跟踪
    @NonNull
    private final AmberVisibilityTracker mVisibilityTracker;

    // 检查是否可见的类（可以用来mock测试）
    @NonNull
    private final AmberVisibilityTracker.VisibilityChecker mVisibilityChecker;

    // View和封装类的映射，用于提供View相应的某些信息，如ImpressionMinTimeViewed
    @NonNull
    private final Map<View, IAmberImpression> mTrackedViews;

    // 具体相应的View将会在其中轮询
    @NonNull
    private final Map<View, AmberViewableWrapper<IAmberImpression>> mPollingViews;

    // 用来对轮询进行消息管理
    @NonNull
    private final WeakHandler mPollHandler;

    // PollingRunnable的对象
    @NonNull
    private final PollingRunnable mPollingRunnable;

    /**
     * The handler is bound to the main looper, so polls and the onViewableChanged calls they make
     * run on the main thread.
     */
    public AdViewableTracker(@NonNull final Context context) {
        this(new AmberVisibilityTracker(context),
                new AmberVisibilityTracker.VisibilityChecker(), new WeakHashMap<View, IAmberImpression>(),
                new WeakHashMap<View, AmberViewableWrapper<IAmberImpression>>(),
                new WeakHandler(Looper.getMainLooper()));
    }

    @VisibleForTesting
    public AdViewableTracker(@NonNull final AmberVisibilityTracker visibilityTracker,
                      @NonNull final AmberVisibilityTracker.VisibilityChecker visibilityChecker,
                      @NonNull final Map<View, IAmberImpression> trackedViews,
                      @NonNull final Map<View, AmberViewableWrapper<IAmberImpression>> pollingViews,
                      @NonNull final WeakHandler pollHandler) {
        mVisibilityTracker = visibilityTracker;
        mVisibilityChecker = visibilityChecker;
        mTrackedViews = trackedViews;
        mPollingViews = pollingViews;
        mPollHandler = pollHandler;
        mPollingRunnable = new PollingRunnable();

        mVisibilityTrackerListener = new AmberVisibilityTracker.VisibilityTrackerListener() {
            @Override
            public void onVisibilityChanged(@NonNull final List<View> visibleViews,
                                            @NonNull final List<View> invisibleViews) {
                // A view the tracker still reports but that has no registered impression is
                // removed from all three structures.
                for (final View view : visibleViews) {
                    final IAmberImpression adViewability = mTrackedViews.get(view);

                    if (adViewability == null) {
                        removeView(view);
                        continue;
                    }

                    AmberViewableWrapper<IAmberImpression> adViewWrapper = mPollingViews.get(view);
                    // A new wrapper is made when the view's impression object has changed. The
                    // poll then uses the new wrapper's own timestamp and change state, not the old
                    // one's.
                    if (adViewWrapper == null || !adViewability.equals(adViewWrapper.getRealInstance())) {
                        adViewWrapper = new AmberViewableWrapper<>(adViewability);
                        mPollingViews.put(view, adViewWrapper);
                    }

                    adViewWrapper.setViewable(true);
                }

                // Invisible views get the same handling; until the minimum time passes, the state
                // is only recorded and not reported.
                for (final View view : invisibleViews) {
                    final IAmberImpression adViewability = mTrackedViews.get(view);

                    if (adViewability == null) {
                        removeView(view);
                        continue;
                    }

                    AmberViewableWrapper<IAmberImpression> adViewWrapper = mPollingViews.get(view);
                    if (adViewWrapper == null || !adViewability.equals(adViewWrapper.getRealInstance())) {
                        adViewWrapper = new AmberViewableWrapper<>(adViewability);
                        mPollingViews.put(view, adViewWrapper);
                    }

                    adViewWrapper.setViewable(false);
                }

                // Every visibility report makes sure a poll is pending.
                scheduleNextPoll();
            }
        };

        mVisibilityTracker.setVisibilityTrackerListener(mVisibilityTrackerListener);
    }

    public void addView(@NonNull final View view,
                        @NonNull final IAmberImpression imp) {
        // Checks identity: registering the same view and impression again does nothing. Otherwise
        // the old registration is removed first, so no stale wrapper is left behind.
        if (mTrackedViews.get(view) == imp) {
            return;
        }

        removeView(view);

        mTrackedViews.put(view, imp);
        // The minimum visible percentage is passed to the visibility tracker, which decides what
        // counts as visible.
        mVisibilityTracker.addView(view, imp.getImpressionMinPercentageViewed());
    }

    public void clear() {
        mTrackedViews.clear();
        mPollingViews.clear();
        mVisibilityTracker.clear();
        // scheduleNextPoll tests hasMessages(0) for a pending poll, and this cancels with the same
        // message code.
        mPollHandler.removeMessages(0);
    }

    /**
     * Also stops the underlying visibility tracker and drops the listener reference.
     */
    public void destroy() {
        clear();
        mVisibilityTracker.destroy();
        mVisibilityTrackerListener = null;
    }

    @VisibleForTesting
    public class PollingRunnable implements Runnable {

        @Override
        public void run() {
            // Iterates over a copy of the keys because onViewableChanged may call back into
            // addView or clear and change the map. An entry can still be gone by the time it is
            // looked up, which the null check handles.
            for (final View view : new ArrayList<View>(mPollingViews.keySet())) {
                final AmberViewableWrapper<IAmberImpression> adViewabilityData = mPollingViews.get(view);
                if (adViewabilityData == null) {
                    continue;
                }
                final IAmberImpression adViewability = adViewabilityData.getRealInstance();
                final boolean isTracking = mVisibilityChecker
                        .hasRequiredTimeElapsed(adViewabilityData.getCreatedTimestamp(),
                                adViewability.getImpressionMinTimeViewed());

                // Before the minimum time passes nothing is reported, but the viewable flag keeps
                // updating, so the first report reflects the latest state.
                if (isTracking) {
                    if (!adViewabilityData.isViewableChanged()) { // Didn't changed
                        continue;
                    }
                    // The state is recorded before the callback, so the wrapper treats it as
                    // already reported even if the callback re-enters the tracker.
                    adViewabilityData.setLastCheckChangedViewable(adViewabilityData.isViewable());
                    adViewability.onViewableChanged(view, adViewabilityData.isViewable());
                }
            }

            // The poll reschedules itself every time, so it keeps running every 100 ms until clear
            // or destroy removes the pending message.
            scheduleNextPoll();
        }
    }

    @VisibleForTesting
    public void scheduleNextPoll() {
        // Ensures at most one poll is pending at a time.
        if (mPollHandler.hasMessages(0)) {
            return;
        }
        mPollHandler.postDelayed(mPollingRunnable, PERIOD);
    }

    /**
     * All three structures are cleared for the view together, so a later visibility report cannot
     * find a leftover wrapper.
     */
    private void removeView(final View view) {
        mVisibilityTracker.removeView(view);
        mTrackedViews.remove(view);
        mPollingViews.remove(view);
    }
}
