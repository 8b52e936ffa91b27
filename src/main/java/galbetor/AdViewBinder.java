/*
 * Binds an ad to a view and reports to the interaction listener, through onAdLoaded with the ad,
 * when an ImpressionTracker finds the view visible; the tracker is then destroyed. The class is
 * meant for the main thread. Its tracker is created from the first bound view's context and kept
 * for later binds.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.annotation.MainThread;

@MainThread
public final class AdViewBinder<Ad extends AdRequestInfo> {

    private final Ad ad;

    private final AdEventListener2<AdRequestInfo> interactionListener;

    private ImpressionTracker exposureTracker;

    public AdViewBinder(Ad ad, AdEventListener2<AdRequestInfo> interactionListener) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Intrinsics.checkNotNullParameter(interactionListener, "interactionListener");
        this.ad = ad;
        this.interactionListener = interactionListener;
    }

    public final Ad getAd() {
        return ad;
    }

    public final AdEventListener2<AdRequestInfo> getInteractionListener() {
        return interactionListener;
    }

    public final void bindView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Reuses the tracker from an earlier bindView, so a second view is tracked with the first
        // view's context.
        ImpressionTracker tracker = this.exposureTracker;
        if (tracker == null) {
            tracker = new ImpressionTracker(view.getContext());
        }
        this.exposureTracker = tracker;
        final ImpressionTracker impressionTracker = tracker;
        tracker.track(view, new ViewCallback() {
            // Per-bind flag that the tracker reads with isViewed and sets with markViewed. It
            // starts false.
            private boolean viewed;

            @Override
            public void onViewVisible(View view) {
                Intrinsics.checkNotNullParameter(view, "view");
                getInteractionListener().onAdLoaded(getAd());
                impressionTracker.destroy();
            }

            @Override
            public boolean isViewed() {
                return viewed;
            }

            @Override
            public void markViewed() {
                viewed = true;
            }

            @Override
            public int getVisibleThreshold() {
                return 50;
            }

            @Override
            public int getIntervalMs() {
                return 1000;
            }
        });
    }
}
