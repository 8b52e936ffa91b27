/*
 * Decides when each tracked view's ViewabilityListener is told about visibility changes. trackView
 * registers the view with a VisibilityTracker and passes the listener's visible percent. That
 * tracker's callback marks each reported view visible or hidden in a TimedCheckedEntry and
 * schedules a check. The check is posted with a 100 ms delay on the main looper; it reports a view
 * only after the listener's duration has elapsed since the entry's timestamp and while the entry
 * is dirty, then requests another check. The public constructor uses weak maps, so views that are
 * no longer referenced elsewhere drop out without being untracked.
 */
package galbetor;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Tracks the given views' visibility and notifies their {@link ViewabilityListener} when it changes.
 */
public class ViewabilityTracker {

    private final DelayedTaskQueue handler;

    private final VisibilityTracker host;

    private final VisibilityTracker.VisibilityChecker viewListener;

    /**
     * Pending state per view, keyed by view; an entry is replaced whenever its payload is not the
     * view's current listener.
     */
    private final Map viewToState;

    /**
     * The listener each tracked view reports to; a view missing here counts as untracked.
     */
    private final Map viewToTracked;

    private final VisibilityCheckRunnable checkRunnable;

    private VisibilityTracker.VisibilityCallback visibilityListener;

    /**
     * Simple callback interface
     */
    public interface ViewabilityListener {
        void onVisibilityChanged(View i, boolean z);

        int getDurationMs();

        int getVisiblePercent();
    }

    /**
     * Takes every collaborator as an argument and registers the visibility callback on h before
     * returning.
     */
    ViewabilityTracker(
            VisibilityTracker h,
            VisibilityTracker.VisibilityChecker vis,
            Map m,
            Map mt,
            DelayedTaskQueue queue) {

        host = h;
        viewListener = vis;
        viewToTracked = m;
        viewToState = mt;
        handler = queue;

        checkRunnable = new VisibilityCheckRunnable();


        visibilityListener = new VisibilityTracker.VisibilityCallback() {
            @Override
            public void onVisibilityChanged(List list, List list1) {
                for (View view : (List<View>) list) {
                    ViewabilityListener viewabilitylistener = (ViewabilityListener) viewToTracked.get(view);
                    // A view that is reported but has no listener here is untracked in every map
                    // and on the host, then skipped.
                    if (viewabilitylistener == null) {
                        removeView(view);
                        continue;
                    }
                    TimedCheckedEntry timedcheckedentry = (TimedCheckedEntry) viewToState.get(view);
                    // A missing entry, or one built for an earlier listener, is replaced so the
                    // current listener gets an entry of its own.
                    if (timedcheckedentry == null || !viewabilitylistener.equals(timedcheckedentry.getPayload())) {
                        timedcheckedentry = new TimedCheckedEntry(viewabilitylistener);
                        viewToState.put(view, timedcheckedentry);
                    }
                    // Views in the first list are marked visible; those in the second list are
                    // marked hidden below.
                    timedcheckedentry.setChecked(true);
                }

                for (View view : (List<View>) list1) {
                    ViewabilityListener viewabilitylistener = (ViewabilityListener) viewToTracked.get(view);
                    if (viewabilitylistener == null) {
                        removeView(view);
                        continue;
                    }
                    TimedCheckedEntry timedcheckedentry = (TimedCheckedEntry) viewToState.get(view);
                    if (timedcheckedentry == null || !viewabilitylistener.equals(timedcheckedentry.getPayload())) {
                        timedcheckedentry = new TimedCheckedEntry(viewabilitylistener);
                        viewToState.put(view, timedcheckedentry);
                    }
                    timedcheckedentry.setChecked(false);
                }

                // One check request is made per callback; scheduleVisibilityCheck posts nothing
                // while message 0 is already pending.
                scheduleVisibilityCheck();
            }

        };
        h.setCallback(visibilityListener);
    }

    public ViewabilityTracker(Context context) {
        this(
                new VisibilityTracker(context),
                new VisibilityTracker.VisibilityChecker(),
                new WeakHashMap(),
                new WeakHashMap(),
                new DelayedTaskQueue(Looper.getMainLooper()));
    }

    private void removeView(View other) {
        host.untrack(other);
        viewToTracked.remove(other);
        viewToState.remove(other);
    }

    void scheduleVisibilityCheck() {
        // Prevents stacked check runnables: nothing is posted while message 0 is pending;
        // otherwise the check runs after 100 ms.
        if (handler.hasMessage(0)) {
            return;
        } else {
            handler.postDelayed(checkRunnable, 100L);
            return;
        }
    }

    /**
     * Clears both maps and the host's tracking and removes pending message 0, leaving the host
     * itself in place so views can be tracked again.
     */
    public void clearTracked() {
        viewToTracked.clear();
        viewToState.clear();
        host.clear();
        handler.removeMessages(0);
    }

    public void trackView(View view, ViewabilityListener viewabilitylistener) {
        // Tracking again with the same listener instance does nothing; a different listener first
        // removes the old registration and state.
        if (viewToTracked.get(view) == viewabilitylistener) {
            return;
        }
        removeView(view);
        viewToTracked.put(view, viewabilitylistener);
        // The host receives the listener's visible percent along with the view.
        host.track(view, viewabilitylistener.getVisiblePercent());
    }

    public void destroy() {
        clearTracked();
        // Unlike clearTracked, destroy also tears down the host.
        host.destroy();
        visibilityListener = null;
    }

    class VisibilityCheckRunnable implements Runnable {
        @Override
        public void run() {
            // Iterates over a copy of the key set, so the map can change during the loop, whether
            // from weak keys being collected or from listener calls, without breaking the
            // iteration.
            for (View view : new ArrayList<View>((Set<View>) viewToState.keySet())) {
                TimedCheckedEntry timedcheckedentry = (TimedCheckedEntry) viewToState.get(view);
                // A null entry means the key was removed or collected after the copy was taken.
                if (timedcheckedentry == null) {
                    continue;
                }
                ViewabilityListener viewabilitylistener = (ViewabilityListener) timedcheckedentry.getPayload();
                // Only report once the required time has elapsed and the state has changed
                if (!viewListener.isTimeElapsed(timedcheckedentry.getTimestamp(), viewabilitylistener.getDurationMs())
                        || !timedcheckedentry.isDirty()) {
                    continue;
                }
                // Stores the state being reported before the listener is called.
                timedcheckedentry.setInitialChecked(timedcheckedentry.isChecked());
                viewabilitylistener.onVisibilityChanged(view, timedcheckedentry.isChecked());
            }
            // Another check is requested after every pass, even when no view was reported.
            scheduleVisibilityCheck();
        }
    }

}
