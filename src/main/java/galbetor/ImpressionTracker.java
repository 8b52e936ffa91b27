/*
 * Reports an impression once a tracked view has stayed visible for its callback's delay. track
 * hands each view to a VisibilityTracker at the callback's threshold. The tracker's listener
 * stamps newly visible views in viewStates, forgets views that become invisible, and schedules
 * ImpressionCheckTask on the main-looper handler 250 ms later. The task calls onVisible and
 * onImpression for views whose delay has elapsed and untracks them, so each fires once per track
 * call. It reschedules while stamped views remain. The default constructor's WeakHashMaps hold
 * their views weakly.
 */
package galbetor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.WeakHashMap;

public class ImpressionTracker {
    @NonNull
    private final Handler handler;
    @NonNull
    private final ImpressionTracker.ImpressionCheckTask checkTask;
    @NonNull
    private final Map<View, ViewCallback> trackedViews;
    @NonNull
    private final Map<View, TimestampedHolder<ViewCallback>> viewStates;
    @NonNull
    private final VisibilityTracker visibilityDetector;
    @NonNull
    private final VisibilityTracker.VisibilityChecker visibilityChecker;
    @Nullable
    private VisibilityTracker.VisibilityListener visibilityListener;

    public ImpressionTracker(@NonNull Context context) {
        this(new WeakHashMap(), new WeakHashMap(), new VisibilityTracker.VisibilityChecker(), new VisibilityTracker(context), new Handler(Looper.getMainLooper()));
    }

    @VisibleForTesting
    ImpressionTracker(@NonNull Map<View, ViewCallback> tracked, @NonNull Map<View, TimestampedHolder<ViewCallback>> timestamps, @NonNull VisibilityTracker.VisibilityChecker visibilityChecker, @NonNull VisibilityTracker visibilityDetector, @NonNull Handler handler) {
        this.trackedViews = tracked;
        this.viewStates = timestamps;
        this.visibilityChecker = visibilityChecker;
        this.visibilityDetector = visibilityDetector;
        this.visibilityListener = new VisibilityTracker.VisibilityListener() {
            @Override
            public void onVisibilityChanged(@NonNull List<View> visibleViews, @NonNull List<View> invisibleViews) {
                Iterator iterator = visibleViews.iterator();

                ViewCallback callback;
                while (iterator.hasNext()) {
                    View view = (View) iterator.next();
                    callback = trackedViews.get(view);
                    // A visible view with no callback is removed from the detector as well.
                    if (callback == null) {
                        untrack(view);
                    } else {
                        TimestampedHolder<ViewCallback> viewTimestamp = viewStates.get(view);
                        // A new holder, and with it a new timestamp, is made only for a first
                        // sighting or a changed callback, so continued visibility keeps the
                        // original start time.
                        if (viewTimestamp == null || !callback.equals(viewTimestamp.value)) {
                            viewStates.put(view, new TimestampedHolder<>(callback));
                        }
                    }
                }

                View view;
                // Going invisible drops the stamp, so the delay restarts from the next visible
                // report.
                for (iterator = invisibleViews.iterator(); iterator.hasNext(); viewStates.remove(view)) {
                    view = (View) iterator.next();
                }

                scheduleCheck();
            }
        };
        this.visibilityDetector.setVisibilityListener(this.visibilityListener);
        this.handler = handler;
        this.checkTask = new ImpressionTracker.ImpressionCheckTask();
    }

    private void removeViewState(View view) {
        this.viewStates.remove(view);
    }

    @VisibleForTesting
    void scheduleCheck() {
        // A Runnable posted with postDelayed travels in a message whose what is 0, so this keeps
        // at most one pending check. clearAll's removeMessages(0) cancels it the same way.
        if (!this.handler.hasMessages(0)) {
            this.handler.postDelayed(this.checkTask, 250L);
        }

    }

    public void track(View view, @NonNull ViewCallback callback) {
        // Re-tracking with the same callback instance does nothing and keeps any running timer. An
        // ignored callback leaves the view untracked.
        if (this.trackedViews.get(view) != callback) {
            this.untrack(view);
            if (!callback.isIgnored()) {
                this.trackedViews.put(view, callback);
                this.visibilityDetector.trackView(view, callback.getThreshold());
            }
        }
    }

    public void destroy() {
        this.clearAll();
        this.visibilityDetector.destroy();
        this.visibilityListener = null;
    }

    public void clearAll() {
        this.trackedViews.clear();
        this.viewStates.clear();
        this.visibilityDetector.clearTracked();
        this.handler.removeMessages(0);
    }

    public void untrack(View view) {
        this.trackedViews.remove(view);
        this.removeViewState(view);
        this.visibilityDetector.removeView(view);
    }

    @VisibleForTesting
    class ImpressionCheckTask implements Runnable {
        @NonNull
        private final ArrayList<View> expiredViews = new ArrayList();

        ImpressionCheckTask() {
        }

        @Override
        public void run() {
            // Iterates a copy because onVisible and onImpression may track or untrack views.
            // Entries removed meanwhile come back null and are skipped.
            Iterator iterator = new ArrayList<View>(viewStates.keySet()).iterator();

            while (iterator.hasNext()) {
                View view = (View) iterator.next();
                TimestampedHolder<ViewCallback> viewAndTime = viewStates.get(view);
                if (viewAndTime == null) {
                    continue;
                }
                if (visibilityChecker.isDelayElapsed(viewAndTime.timestamp, ((ViewCallback) viewAndTime.value).getDelay())) {
                    ((ViewCallback) viewAndTime.value).onVisible(view);
                    ((ViewCallback) viewAndTime.value).onImpression();
                    // Removal waits until every due view has been told.
                    this.expiredViews.add(view);
                }
            }

            iterator = this.expiredViews.iterator();

            while (iterator.hasNext()) {
                View view = (View) iterator.next();
                untrack(view);
            }

            this.expiredViews.clear();
            // Stops rescheduling once no stamped views remain.
            if (!viewStates.isEmpty()) {
                scheduleCheck();
            }

        }
    }
}
