/*
 * Tracks when views have stayed visible long enough to count as exposed. track registers a
 * callback per view and has the VisibilityTracker watch it at the callback's percent. Visibility
 * reports start or drop a timed entry per view. A Runnable posted on the main looper 250 ms later
 * calls onExposed and markExposed for entries older than the callback's duration, untracks them,
 * and reposts while entries remain. Both maps are WeakHashMaps keyed by view, so a view that is
 * otherwise unreferenced can drop out.
 */
package galbetor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 基于 Handler 的轻量级曝光追踪器
 */
public class ExposureTracker {
    /**
     * Maps each watched view to its ExposureCallback.
     */
    private final Map listeners;
    /**
     * Maps each view currently reported visible to a PayloadEntry; its timestamp is the first
     * visible report for that callback.
     */
    private final Map trackedViews;
    private final VisibilityTracker.VisibilityChecker exposureChecker;
    private final VisibilityTracker scrollMonitor;
    private final Handler handler;
    private final ExposureChecker checkRunnable;
    private VisibilityTracker.VisibilityCallback scrollListener;

    public ExposureTracker(Context context) {
        this(new WeakHashMap(), new WeakHashMap(), new VisibilityTracker.VisibilityChecker(), new VisibilityTracker(context), new Handler(Looper.getMainLooper()));
    }

    ExposureTracker(Map listenerMap, Map trackedViewMap, VisibilityTracker.VisibilityChecker visibilityChecker, VisibilityTracker visibilityTracker, Handler mainHandler) {
        this.listeners = listenerMap;
        this.trackedViews = trackedViewMap;
        this.exposureChecker = visibilityChecker;
        this.scrollMonitor = visibilityTracker;
        VisibilityTracker.VisibilityCallback visibilityCallback = new VisibilityTracker.VisibilityCallback() {
            @Override
            public void onVisibilityChanged(List list, List subInfos) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    View view = (View) it.next();
                    ExposureCallback payload = (ExposureCallback) listeners.get(view);
                    // A visible view with no registered callback is untracked in the visibility
                    // tracker as well.
                    if (payload == null) {
                        untrack(view);
                    } else {
                        PayloadEntry entry = (PayloadEntry) trackedViews.get(view);
                        // An entry with the same callback is kept, so repeated reports do not
                        // reset its start: visible at t=0 and reported again at t=400 still makes
                        // it due at t=1000.
                        if (entry == null || !payload.equals(entry.payload)) {
                            trackedViews.put(view, new PayloadEntry(payload));
                        }
                    }
                }
                // Views reported invisible lose their entry, so the full duration must pass again
                // from their next visible report.
                Iterator it2 = subInfos.iterator();
                while (it2.hasNext()) {
                    trackedViews.remove((View) it2.next());
                }
                scheduleCheck();
            }
        };
        this.scrollListener = visibilityCallback;
        this.scrollMonitor.setCallback(visibilityCallback);
        this.handler = mainHandler;
        this.checkRunnable = new ExposureChecker();
    }

    private void removeTrackedView(View view) {
        this.trackedViews.remove(view);
    }

    void scheduleCheck() {
        // A posted Runnable travels as a message with what 0, so a check already waiting stops a
        // second one being posted.
        if (!this.handler.hasMessages(0)) {
            this.handler.postDelayed(this.checkRunnable, 250);
        }
    }

    public void track(View view, ExposureCallback callback) {
        ExposureCallback existingTracker = (ExposureCallback) this.listeners.get(view);
        // Registering the same callback again does nothing; a different one replaces the old
        // registration and drops any running entry.
        if (existingTracker == callback) {
            return;
        }
        untrack(view);
        // A callback already marked exposed is not registered, so the view is not watched again.
        if (!callback.isExposed()) {
            this.listeners.put(view, callback);
            this.scrollMonitor.track(view, callback.getExposurePercent());
        }
    }

    public void destroy() {
        clearAll();
        // Unlike clearAll, destroy also shuts down the visibility tracker, so the instance cannot
        // be used after this.
        this.scrollMonitor.destroy();
        this.scrollListener = null;
    }

    public void clearAll() {
        this.listeners.clear();
        this.trackedViews.clear();
        this.scrollMonitor.clear();
        // Cancels a pending check, since the posted Runnable carries what 0.
        this.handler.removeMessages(0);
    }

    public void untrack(View view) {
        this.listeners.remove(view);
        removeTrackedView(view);
        this.scrollMonitor.untrack(view);
    }

    class ExposureChecker implements Runnable {
        private final ArrayList pendingRemoval = new ArrayList();

        ExposureChecker() {
        }

        @Override
        public void run() {
            // Iterates over a copy of the keys because onExposed may untrack views and change the
            // map.
            for (View view : new ArrayList<View>((Set<View>) ExposureTracker.this.trackedViews.keySet())) {
                PayloadEntry trackedPayload = (PayloadEntry) ExposureTracker.this.trackedViews.get(view);
                if (trackedPayload == null) {
                    continue;
                }
                if (ExposureTracker.this.exposureChecker.isTimeElapsed(trackedPayload.timestamp, ((ExposureCallback) trackedPayload.payload).getExposureDuration())) {
                    ((ExposureCallback) trackedPayload.payload).onExposed(view);
                    ((ExposureCallback) trackedPayload.payload).markExposed();
                    // Removal is deferred until every due view has been told.
                    this.pendingRemoval.add(view);
                }
            }
            Iterator it = this.pendingRemoval.iterator();
            while (it.hasNext()) {
                ExposureTracker.this.untrack((View) it.next());
            }
            this.pendingRemoval.clear();
            // Reschedules only while some visible view is still waiting to become due.
            if (!ExposureTracker.this.trackedViews.isEmpty()) {
                ExposureTracker.this.scheduleCheck();
            }
        }
    }

    /**
     * A tracked view's callback and when it started being tracked, from SystemClock.uptimeMillis
     * as the checker's isTimeElapsed expects.
     */
    private static final class PayloadEntry {
        final Object payload;
        final long timestamp;

        PayloadEntry(Object payload) {
            this.payload = payload;
            this.timestamp = android.os.SystemClock.uptimeMillis();
        }
    }
}
