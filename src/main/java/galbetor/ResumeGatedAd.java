/*
 * Base class for ads that must pass a resume check before showing. handleActivity computes and
 * reports the state. With compliance interception on, it fails states 1 and 2 through
 * secondaryDelegate; otherwise the subclass showAd runs if isReady holds, or the show fails as
 * "not Loaded". resumeGuard is built in the constructor from the app context and this ad.
 */
package galbetor;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.AmberAdSdkImpl;
import com.lanbelor.ads.utils.ActivityLifeAware;

public abstract class ResumeGatedAd extends AdControllerBase {
    @NonNull
    protected AdEventTracker3 resumeGuard;
    protected volatile boolean adLoaded;

    public ResumeGatedAd(@NonNull LoadableAd controller) {
        super(controller);
        resumeGuard = new AdEventTracker3(getAppContext2(), this);
    }

    // 1: no activity is resumed, 2: the current activity is transparent, 0: showing is allowed
    private int checkResumeState(@NonNull AdComplianceReporter checker) {
        ActivityLifeAware tracker = ActivityLifeAware.INSTANCE;
        if (tracker.getResumedActivity() == null) return 1;

        if (checker.hasFlag(tracker.getCurrentActivity(), 1)) return 2;

        return 0;
    }

    @Override
    public final void handleActivity(@NonNull Activity activity) {
        AdComplianceReporter checker = (AdComplianceReporter) AmberAdSdk.getInstance().getAdComplianceService();
        int state = checkResumeState(checker);
        // The state is reported even when interception is off, so a blocked case is recorded
        // without stopping the show.
        AdComplianceReporter.reportBlock(this, state);

        if (AmberAdSdkImpl.getInnerInstance().isAdComplianceInterceptEnabled()) {
            if (state == 1) {
                secondaryDelegate.onFailed(this, AdError2.create(this, "activity_not_resuming"));
                return;
            }
            if (state == 2) {
                secondaryDelegate.onFailed(this, AdError2.create(this, "activity_transparent"));
                return;
            }
        }

        // With interception off, states 1 and 2 also reach this point, so only readiness decides
        // whether the ad shows.
        boolean hasAd = isReady();
        if (hasAd) {
            showAd(activity);
        } else {
            secondaryDelegate.onFailed(this, AdError2.create(this, "not Loaded"));
        }
    }

    protected abstract void showAd(@NonNull Activity activity);
}
