/*
 * Base for fullscreen ads shown over an activity. showAd checks compliance and reports the result,
 * then may block on it. It then checks readiness and consent before handing off to the subclass's
 * doShow. Each failure goes to secondaryDelegate.onFailed with a reason string and returns without
 * showing.
 */
package galbetor;

import android.app.Activity;

import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.AmberAdSdkImpl;
import com.lanbelor.ads.utils.ActivityLifeAware;

public abstract class ActivityAdBase extends FullscreenAdBase {
    protected AdEventTracker3 tracker;
    protected volatile boolean loaded;

    public ActivityAdBase(LoadableAd loader) {
        super(loader);
        this.tracker = new AdEventTracker3(getAppContext2(), this);
    }

    // 0: ok, 1: no resumed activity, 2: current activity is transparent
    private int checkCompliance(AdComplianceReporter reliableView) {
        if (ActivityLifeAware.INSTANCE.getResumedActivity() == null) {
            return 1;
        }
        // Flag 1 is checked against the current activity, which may differ from the resumed one
        // checked just above.
        if (reliableView.hasFlag(ActivityLifeAware.INSTANCE.getCurrentActivity(), 1)) {
            return 2;
        }
        return 0;
    }

    @Override
    public final void showAd(Activity anchorActivity) {
        // The SDK's compliance service must be an AdComplianceReporter, or this cast throws.
        int block = checkCompliance((AdComplianceReporter) AmberAdSdk.getInstance().getAdComplianceService());
        // The block code is reported even when interception is off, so a bad state is recorded but
        // does not stop the show.
        AdComplianceReporter.reportBlock(this, block);
        if (AmberAdSdkImpl.getInnerInstance().isAdComplianceInterceptEnabled()) {
            if (block == 1) {
                secondaryDelegate.onFailed(this, AdError2.create(this, "activity_not_resuming"));
                return;
            } else if (block == 2) {
                secondaryDelegate.onFailed(this, AdError2.create(this, "activity_transparent"));
                return;
            }
        }
        // Readiness is checked before consent, so an unloaded ad reports not Loaded whatever the
        // consent state.
        if (!isReady()) {
            secondaryDelegate.onFailed(this, AdError2.create(this, "not Loaded"));
        } else if (AdConsentChecker.isRefusedWithConsent(getAppContext2())) {
            secondaryDelegate.onFailed(this, AdError2.create(this, "Non-EU users who reject the privacy agreement cannot show ad"));
        } else {
            doShow(anchorActivity);
        }
    }

    /**
     * Runs only after every check above has passed.
     */
    protected abstract void doShow(Activity activity);
}
