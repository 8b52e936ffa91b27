/*
 * Base for view-backed banner ads. Binding a view wraps it for the ad and starts exposure tracking
 * with a 50 percent visibility threshold and a 1000 ms duration. Once the view is due, the tracker
 * reports one impression and calls the onAdShown hook. The exposed flag keeps the callback from
 * being registered again after that.
 */
package galbetor;

import android.view.View;

import com.lanbelor.ads.view.AdViewWrapper;

public abstract class AbstractViewAd extends BannerAd2 {
    protected AdEventTracker3 tracker;
    protected volatile boolean shown;
    private boolean exposed;

    protected AbstractViewAd(LoadableAd ownerController) {
        super(ownerController);
        this.tracker = new AdEventTracker3(getAppContext2(), this);
    }

    private void trackExposure(final View container) {
        final ExposureTracker visibilityTracker = new ExposureTracker(container.getContext());
        visibilityTracker.track(container, new ExposureCallback() {
            @Override
            public int getExposurePercent() {
                return 50;
            }

            @Override
            public int getExposureDuration() {
                return 1000;
            }

            @Override
            public void onExposed(View component) {
                AbstractViewAd.this.tracker.onAdImpression(AbstractViewAd.this);
                AbstractViewAd.this.onAdShown();
                // Untracking here, after the impression, stops later checks from reporting this
                // view again.
                visibilityTracker.untrack(component);
            }

            @Override
            public void markExposed() {
                AbstractViewAd.this.exposed = true;
            }

            @Override
            public boolean isExposed() {
                return AbstractViewAd.this.exposed;
            }
        });
    }

    protected void bindView2(final View container) {
        this.adView = new AdViewWrapper(getAppContext2(), container, this);
        // A null container still gets a wrapper but no exposure tracking, so no impression is
        // reported from this class.
        if (container != null) {
            trackExposure(container);
        }
    }

    /**
     * Hook for subclasses, called right after the impression is reported.
     */
    protected void onAdShown() {
    }
}
