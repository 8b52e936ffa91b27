package galbetor;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import galbetor.VisibilityTracker.VisibilityChecker;
import galbetor.VisibilityTracker.VisibilityListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Tracks views and tells each {@link ExposureItem} when the visibility state of its view changes.
 */
public class ViewVisibilityTracker {

    /**
     * A description of the view visibility rules.
     */
    public interface ExposureItem {

        /**
         * Get how long the view must be in its current state before the change is reported.
         */
        int getExposureDuration();

        /**
         * Get the exposure percentage of the view.
         */
        int getExposurePercent();

        /**
         * Called when the visibility state of the view has changed.
         *
         * @param view  The view this item is set for.
         * @param visible The view is visible.
         */
        void setVisible(View view, boolean visible);
    }

    /**
     * The visibility tracker for determining view exposure.
     */
    @NonNull
    private final VisibilityTracker tracker;

    /**
     * For checking if conditions are met.
     */
    @NonNull
    private final VisibilityChecker checker;

    /**
     * Map of the views to information about the ad for that view.
     */
    @NonNull
    private final Map<View, ExposureItem> items;

    /**
     * Store the visibility state per view and when it was first seen. Also store if this result
     * is new.
     */
    @NonNull
    private final Map<View, TimestampedValue<ExposureItem>> states;

    @NonNull
    private final DelayedHandler handler;

    @NonNull
    private final VisibilityDispatcher checkTask;

    @SuppressWarnings({"unused", "FieldCanBeLocal"})
    @Nullable
    private VisibilityListener visibilityListener;

    /**
     * Test seam: every collaborator is injected so tests can supply their own maps and a handler
     * they control.
     */
    @VisibleForTesting
    ViewVisibilityTracker(@NonNull VisibilityTracker tracker,
                                 @NonNull VisibilityChecker checker,
                                 @NonNull Map<View, ExposureItem> items,
                                 @NonNull Map<View, TimestampedValue<ExposureItem>> states,
                                 @NonNull DelayedHandler handler) {
        this.tracker = tracker;
        this.checker = checker;
        this.items = items;
        this.states = states;
        this.handler = handler;

        this.checkTask = new VisibilityDispatcher();

        // Kept in a field so this tracker holds a reference to the listener until destroy() nulls
        // it.
        this.visibilityListener = new VisibilityListener(){
            @Override
            public void onVisibilityChanged(@NonNull List<View> visibleViews,
                                            @NonNull List<View> invisibleViews) {
                for (View view:visibleViews){
                    final ExposureItem ad =
                            ViewVisibilityTracker.this.items.get(view);
                    // A view reported by the tracker but with no item (e.g. dropped from the weak
                    // map) is untracked everywhere, so it is not reported again.
                    if (ad == null){
                        forgetView(view);
                        continue;
                    }

                    TimestampedValue<ExposureItem> state =
                            ViewVisibilityTracker.this.states.get(view);
                    // A new item for the same view gets a fresh TimestampedValue, so its exposure
                    // duration is measured from the new entry's timestamp, not the old item's.
                    if (state == null || !ad.equals(state.getValue())) {
                        state = new TimestampedValue<>(ad);
                        ViewVisibilityTracker.this.states.put(view, state);
                    }
                    // Mark the ad as possibly visible.
                    state.setSelected(true);
                }
                for (View view:invisibleViews){
                    final ExposureItem ad =
                            ViewVisibilityTracker.this.items.get(view);
                    if (ad == null){
                        forgetView(view);
                        continue;
                    }

                    TimestampedValue<ExposureItem> state =
                            ViewVisibilityTracker.this.states.get(view);
                    if (state == null || !ad.equals(state.getValue())) {
                        state = new TimestampedValue<>(ad);
                        ViewVisibilityTracker.this.states.put(view, state);
                    }
                    // Mark the ad as not visible.
                    state.setSelected(false);
                }

                // Every report ensures a poll is pending; the exposure delay is evaluated by the
                // poll, not here.
                scheduleCheck();
            }
        };

        tracker.setVisibilityListener(visibilityListener);
    }

    public ViewVisibilityTracker(@NonNull Context context) {
        // Weak maps let views be collected while tracked; checks run on the main looper, the
        // thread views are touched on.
        this(new VisibilityTracker(context),
                new VisibilityChecker(),
                new WeakHashMap<View, ExposureItem>(),
                new WeakHashMap<View, TimestampedValue<ExposureItem>>(),
                new DelayedHandler(Looper.getMainLooper()));
    }

    /**
     * Removes the view from all three places; leaving any one would keep reporting or dispatching
     * for it.
     */
    private void forgetView(View view) {
        tracker.removeView(view);
        items.remove(view);
        states.remove(view);
    }

    /**
     * Polls all states and notifies an item only once its duration has elapsed and its state
     * differs from the last one dispatched.
     */
    @VisibleForTesting
    class VisibilityDispatcher implements Runnable{
        public void run() {
            for (final View view : new ArrayList<View>(states.keySet())) {
                final TimestampedValue<ExposureItem> timestampedValue = states.get(view);
                if (timestampedValue == null) {
                    continue;
                }
                final ExposureItem ad = timestampedValue.getValue();

                // Has the visibility state been updated?
                final boolean updated = checker.isDelayElapsed(timestampedValue.getTimestamp(),
                        ad.getExposureDuration()) && timestampedValue.isChanged();
                // Only dispatch the event if state has been updated.
                if (updated) {
                    // Recorded before the callback, so the dispatched state is stored even if
                    // setVisible throws.
                    timestampedValue.setLastSelected(timestampedValue.isSelected());
                    // Dispatch the event to the analyst if state has been updated.
                    ad.setVisible(view, timestampedValue.isSelected());
                }
            }

            // We now need to come back later to see if any previously visible items are
            // still visible and to let them know.
            scheduleCheck();

        }
    }

    /**
     * At most one pending check: while a message with what 0 is queued, further calls do nothing.
     * The poll interval is 100 ms.
     */
    @VisibleForTesting
    void scheduleCheck() {
        if (handler.hasMessages(0)){
            // already scheduled
            return;
        }
        // Schedule a new check to happen after the short poll time.
        handler.postDelayed(checkTask, 100L);
    }

    /**
     * Reset everything, remove all tracking from the object. Keep it around for later use.
     */
    public void clear() {
        items.clear();
        states.clear();
        tracker.clearTracked();
        // Cancels the pending poll; without it the dispatcher would keep rescheduling itself every
        // 100 ms.
        handler.removeMessages(0);
    }

    /**
     * Register a view to be tracked. It is
     * safe to call this method repeatedly. Use the {@link ExposureItem} here
     * for how we describe when this view is visible or not.
     *
     * @param view  The view to track.
     * @param item Describes the exposure rules of the view.
     */
    public void trackView(@Nullable final View view, @NonNull final ExposureItem item) {
        // Nothing to do if the view is already tracked with this item.
        if (items.get(view) == item){
            // Compared by identity, not equals(): an equal but different item still resets the
            // view's tracking.
            return;
        }
        // Clears any earlier item and visibility state first, so the new item starts from a fresh
        // state.
        forgetView(view);
        items.put(view, item);
        tracker.trackView(view, item.getExposurePercent());
    }

    /**
     * Unlike clear(), also tears down the underlying tracker; the object is not meant for reuse
     * afterwards.
     */
    public void destroy(){
        clear();
        tracker.destroy();
        visibilityListener = null;
    }
}
