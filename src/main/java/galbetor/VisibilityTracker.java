/*
 * Tracks how much of each registered view is on screen. A pre-draw listener on the root view's
 * tree observer calls scheduleCheck, which posts one PendingCheck 100 ms later and ignores further
 * requests until it runs. PendingCheck measures each entry in viewStates with VisibilityChecker
 * and passes the views that passed or failed to the callback. viewStates is a WeakHashMap by
 * default, so views that are no longer referenced drop out, and checkCounter drives the periodic
 * eviction of views that were not re-tracked recently.
 */
package galbetor;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

class VisibilityTracker {
    private final PendingCheck pendingCheck;
    private final Map<View, ViewState> viewStates;
    final ViewTreeObserver.OnPreDrawListener preDrawListener;
    private final VisibilityChecker visibilityChecker;
    /**
     * new Handler() binds to the looper of the constructing thread, so the checks and the callback
     * run on that thread.
     */
    private final Handler handler;
    /**
     * Counts trackView calls, not checks; each ViewState's lastSeenTime holds a value of this
     * counter.
     */
    private long checkCounter = 0;
    WeakReference<ViewTreeObserver> observerRef;
    private boolean checkScheduled;
    private VisibilityCallback callback;
    /**
     * A scratch list that lets eviction collect the keys before removing them, so the map is not
     * changed while it is being iterated.
     */
    private final ArrayList<View> staleViews;

    public VisibilityTracker(Context context) {
        this(context, new WeakHashMap(10), new VisibilityChecker(), new Handler());
    }

    VisibilityTracker(Context context, Map<View, ViewState> viewStates, VisibilityChecker visibilityChecker, Handler handler) {
        this.viewStates = viewStates;
        this.visibilityChecker = visibilityChecker;
        this.handler = handler;
        this.pendingCheck = new PendingCheck();

        this.staleViews = new ArrayList(50);
        this.preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                scheduleCheck();
                return true;
            }
        };

        this.observerRef = new WeakReference(null);
        this.ensureObserver(context, null);
    }

    private void ensureObserver(Context context, View self) {
        ViewTreeObserver oldObserver = (ViewTreeObserver) this.observerRef.get();
        // Reattaches only when there is no observer yet or the old one has died. If no root view
        // is found, the tracker only logs and has no pre-draw trigger.
        if (oldObserver == null || !oldObserver.isAlive()) {
            View rootView = RootViewFinder.findRootView(context, self);
            if (rootView == null) {
                AdLog.config("Unable to set Visibility Tracker due to no available root view.");
            } else {
                ViewTreeObserver observer = rootView.getViewTreeObserver();
                if (!observer.isAlive()) {
                    AdLog.warning("Visibility Tracker was unable to track views because the root view tree observer was not alive");
                } else {
                    this.observerRef = new WeakReference(observer);
                    observer.addOnPreDrawListener(this.preDrawListener);
                }
            }
        }
    }

    private void evictStaleViews(long viewsAddedAtCheckCount) {
        Set<Map.Entry<View, ViewState>> viewSetEntries = viewStates.entrySet();

        for (Map.Entry<View, ViewState> viewEntry : viewSetEntries) {
            // Keeps the views re-tracked within the last 50 calls; see trackView for an example.
            if (viewEntry.getValue().lastSeenTime < viewsAddedAtCheckCount) {
                staleViews.add(viewEntry.getKey());
            }
        }
        for (View v : staleViews) {
            this.untrack(v);
        }
        staleViews.clear();
    }

    void destroy() {
        this.clear();
        ViewTreeObserver observer = (ViewTreeObserver) this.observerRef.get();
        if (observer != null && observer.isAlive()) {
            observer.removeOnPreDrawListener(this.preDrawListener);
        }

        this.observerRef.clear();
        this.callback = null;
    }

    void track(View view,View rootView, int minPercentage) {
        this.trackView(view, rootView, minPercentage, minPercentage);
    }

    void track(View view, int minPercentage) {
        this.track(view, view, minPercentage);
    }

    void trackView(View view, View rootView, int minVisiblePercent, int minPercent) {
        this.ensureObserver(rootView.getContext(), rootView);
        // The map is keyed by the second argument, and the first is stored in ViewState.view
        // only when it differs from the key.
        // track(view, minPercentage) passes the same view for both.
        ViewState viewState = (ViewState) this.viewStates.get(rootView);
        // Only a new entry schedules a check at once; updates to an existing entry wait for the
        // next pre-draw.
        if (viewState == null) {
            viewState = new ViewState();
            this.viewStates.put(rootView, viewState);
            this.scheduleCheck();
        }

        // track passes the same value for both arguments, so the two thresholds match and no view
        // falls between them.
        int minPercentage = Math.min(minPercent, minVisiblePercent);
        viewState.view = view == rootView ? null : view;
        viewState.minVisiblePercent = minVisiblePercent;
        viewState.minPercent = minPercentage;
        viewState.lastSeenTime = this.checkCounter;
        // Every 50th call evicts the entries whose lastSeenTime is below the count minus 50. At
        // count 100, the views last tracked while the counter was under 50 are removed.
        long checkCount = ++this.checkCounter;
        long evictionThreshold = checkCount % 50L;
        if (evictionThreshold == 0L) {
            long evictBeforeTimestamp = checkCount - 50L;
            this.evictStaleViews(evictBeforeTimestamp);
        }

    }

    void clear() {
        this.viewStates.clear();
        this.handler.removeMessages(0);
        this.checkScheduled = false;
    }

    void untrack(View view) {
        this.viewStates.remove(view);
    }

    void scheduleCheck() {
        // checkScheduled merges requests, so many pre-draws within 100 ms produce one check.
        if (!this.checkScheduled) {
            this.checkScheduled = true;
            this.handler.postDelayed(this.pendingCheck, 100L);
        }
    }

    void setCallback(VisibilityCallback callback) {
        this.callback = callback;
    }

    static class VisibilityChecker {
        private final Rect visibleRect = new Rect();

        VisibilityChecker() {
        }

        boolean isTimeElapsed(long viewShownTimestamp, int minTimeViewed) {
            // Uses uptime. For a view shown at 5000 with a 1000 ms minimum, this is false at 5999
            // and true at 6000.
            long currentTimestamp = SystemClock.uptimeMillis();
            return currentTimestamp - viewShownTimestamp >= (long) minTimeViewed;
        }

        // True when every ancestor up to the first non-View parent is visible and not fully transparent.
        boolean isHiddenByParents(View view) {
            if (view == null) {
                return false;
            }
            ViewParent parent = null;
            View parentView;
            do {
                if (parent == null) {
                    parent = view.getParent();
                } else {
                    parent = parent.getParent();
                }

                // A non-View parent ends the walk. That parent is either the window root or null
                // for a detached view, and a detached view also returns true here.
                if (!(parent instanceof View)) {
                    return true;
                }
                parentView = (View) parent;
            } while (parentView.getVisibility() == 0 && parentView.getAlpha() != 0.0F);

            return false;
        }

        boolean isVisiblePercentage(View view, View rootView,int minPercent) {
            // Measures the second argument's on-screen rectangle against its full size, and
            // requires the first argument to have a parent.
            if (rootView != null && rootView.getVisibility() == 0 && view.getParent() != null) {
                if (!rootView.getGlobalVisibleRect(this.visibleRect)) {
                    return false;
                } else {
                    // Areas use long so that large views do not overflow, and the test avoids
                    // division. For a 300x250 view (75000) with 300x125 visible (37500), 3750000
                    // >= 50 * 75000 passes at 50 percent.
                    long visibleArea = (long) this.visibleRect.height() * (long) this.visibleRect.width();
                    long adArea = (long) rootView.getHeight() * (long) rootView.getWidth();
                    // A view with no size never counts as visible.
                    if (adArea <= 0L) {
                        return false;
                    } else {
                        return visibleArea * 100L >= (long) minPercent * adArea;
                    }
                }
            } else {
                return false;
            }
        }
    }

    class PendingCheck implements Runnable {
        private final ArrayList<View> hiddenViews;
        private final ArrayList<View> visibleViews = new ArrayList();

        PendingCheck() {
            this.hiddenViews = new ArrayList();
        }

        @Override
        public void run() {
            // Cleared first so that a pre-draw during this run can schedule the next check.
            VisibilityTracker.this.checkScheduled = false;
            Set<Map.Entry<View, ViewState>> viewSetEntries = viewStates.entrySet();

            for (Map.Entry<View, ViewState> viewEntry : viewSetEntries) {
                View currentView = viewEntry.getKey();
                int minPercentageViewed = viewEntry.getValue().minVisiblePercent;
                int minPercentageForPlacement = viewEntry.getValue().minPercent;
                // The stored ViewState.view, or the key when it is null, is passed first, so the
                // rectangle measured is always the key's.
                View rootView = viewEntry.getValue().view;
                if (rootView == null) {
                    rootView = currentView;
                }

                if (visibilityChecker.isHiddenByParents(currentView)) {
                    // Reaching minVisiblePercent counts as visible and falling below minPercent
                    // counts as hidden; a view in between goes in neither list.
                    if (visibilityChecker.isVisiblePercentage(rootView,currentView, minPercentageViewed)) {
                        this.visibleViews.add(currentView);
                    } else if (!visibilityChecker.isVisiblePercentage(rootView,currentView, minPercentageForPlacement)) {
                        this.hiddenViews.add(currentView);
                    }
                } else {
                    this.hiddenViews.add(currentView);
                }
            }

            if (VisibilityTracker.this.callback != null) {
                VisibilityTracker.this.callback.onVisibilityChanged(this.visibleViews, this.hiddenViews);
            }

            // The lists are reused, so the callback must copy them if it needs them after it
            // returns.
            this.visibleViews.clear();
            this.hiddenViews.clear();
        }


    }

    interface VisibilityCallback {
        void onVisibilityChanged(List<View> visibleViews, List<View> invisibleViews);
    }

    /**
     * Holds a view's thresholds and the trackView count at its last track call.
     */
    static class ViewState {
        long lastSeenTime;
        View view;
        int minPercent;
        int minVisiblePercent;

        ViewState() {
        }
    }
}
