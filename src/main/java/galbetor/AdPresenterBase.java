/*
 * Base ad view that, once a view is bound, wraps it in AdViewWrapper and registers it with an
 * ExposureTracker. When the tracker reports the view exposed, it notifies secondaryDelegate, runs
 * the onClickHandled hook and stops tracking that view. The tracker reads and sets the viewClicked
 * flag through the callback, and getExposureDuration and getExposurePercent supply 1000 and 50.
 */
package galbetor;

import android.view.View;

import androidx.annotation.NonNull;

import com.lanbelor.ads.view.AdViewWrapper;

public abstract class AdPresenterBase extends BaseAdView3 {

    @NonNull
    protected AdEventTracker3 adHelper;
    private boolean viewClicked;
    /**
     * Volatile, so a write on one thread is seen by reads on other threads.
     */
    protected volatile boolean loadingFlag;

    protected AdPresenterBase(@NonNull LoadableAd controller) {
        super(controller);
        adHelper = new AdEventTracker3(getAppContext2(), this);
    }

    private void attachClickGuard(@NonNull View view) {
        ExposureTracker tracker = new ExposureTracker(view.getContext());
        tracker.track(view, new ExposureCallback() {
            @Override
            public int getExposureDuration() {
                return 1000;
            }

            @Override
            public int getExposurePercent() {
                return 50;
            }

            @Override
            public void markExposed() {
                viewClicked = true;
            }

            @Override
            public boolean isExposed() {
                return viewClicked;
            }

            @Override
            public void onExposed(View clickedView) {
                if (secondaryDelegate != null) {
                    secondaryDelegate.onShown(AdPresenterBase.this);
                }
                onClickHandled();
                tracker.untrack(clickedView);
            }
        });
    }

    /**
     * Empty hook for subclasses. It runs after secondaryDelegate.onShown and before the view is
     * untracked.
     */
    protected void onClickHandled() {
    }

    protected void bindAdView(View view) {
        // The wrapper is built even for a null view, but only a non-null view gets tracked.
        this.view = new AdViewWrapper(getAppContext2(), view, this);
        if (view != null) {
            attachClickGuard(view);
        }
    }
}
