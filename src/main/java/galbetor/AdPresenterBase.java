package galbetor;

import android.view.View;

import androidx.annotation.NonNull;

import com.lanbelor.ads.view.AdViewWrapper;

public abstract class AdPresenterBase extends BaseAdView3 {

    @NonNull
    protected AdEventTracker3 adHelper;
    private boolean viewClicked;
    protected volatile boolean loadingFlag;

    protected AdPresenterBase(@NonNull AdController controller) {
        super(controller);
        adHelper = new AdEventTracker3(getAdContext(), this);
    }

    /**
     * Sets the tracker thresholds to 1000 ms and 50 percent. viewClicked is never reset, so once
     * markTriggered runs, isTriggered stays true for this object.
     */
    private void attachClickGuard(@NonNull View view) {
        ImpressionTracker tracker = new ImpressionTracker(view.getContext());
        tracker.track(view, new ViewCallback() {
            @Override
            public int getMinVisibleMillis() {
                return 1000;
            }

            @Override
            public int getMinVisiblePercent() {
                return 50;
            }

            @Override
            public void markTriggered() {
                viewClicked = true;
            }

            @Override
            public boolean isTriggered() {
                return viewClicked;
            }

            @Override
            public void onTriggered(View clickedView) {
                if (adController.getTriggerListener() != null) {
                    adController.getTriggerListener().onAdTriggered(AdPresenterBase.this);
                }
                onClickHandled();
                // Tracking stops after the first trigger, so the listener is not told again for
                // this view.
                tracker.untrack(clickedView);
            }
        });
    }

    protected void onClickHandled() {
    }

    /**
     * The wrapper is built even for a null view; only the tracking is skipped.
     */
    protected void bindAdView(View view) {
        this.view = new AdViewWrapper(getAdContext(), view, this);
        if (view != null) {
            attachClickGuard(view);
        }
    }
}
