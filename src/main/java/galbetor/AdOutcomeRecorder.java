package galbetor;

import androidx.annotation.NonNull;

import com.lanbelor.ads.ad.listener.delegate.core.Action;

/**
 * 结果事件记录器.
 */
public class AdOutcomeRecorder extends ActionListener {

    /**
     * Caches ad results depending on the side, the priority and the close details.
     */
    public AdOutcomeRecorder(@NonNull Action action) {
        super(action);
    }

    /**
     * Requests are not recorded.
     */
    @Override
    public void onAdRequest(@NonNull AdRequestInfo requestInfo) {

    }

    @Override
    public void onAdLoadSuccess(@NonNull AdRequestInfo requestInfo) {
        if (action == Action.OUT) {
            // Only AdSlot2 results on the OUT side with priority 2, 4, 6 or 8 are cached.
            if (!(requestInfo instanceof AdSlot2)) {
                return;
            }
            int priority = requestInfo.getPriority();
            if (AdTypeChecks.isType2Or6(priority) || AdTypeChecks.isType4Or8(priority)) {
                CacheStrategyHelper.cacheAdIfAllowed(requestInfo);
            }
        }
    }

    @Override
    public void onAdClosed(@NonNull AdRequestInfo requestInfo) {
        if (action == Action.OUT) {
            // The wrapper is unwrapped only for the check, and the original request is what gets
            // cached.
            AdRequestInfo adSlot =
                    (requestInfo instanceof AdRequestWrapper) ? ((AdRequestWrapper) requestInfo).getWrappedRequest() : requestInfo;
            // Caching is skipped for width 2 unless the retry count is 50008 or 50020. A null
            // unwrapped request is still cached.
            if (adSlot != null && adSlot.getWidth() == 2
                    && adSlot.getRetryCount() != 50008 && adSlot.getRetryCount() != 50020) {
                return;
            }
            CacheStrategyHelper.cacheAd(requestInfo);
        }
    }

    @Override
    public void onAdLoadFailure(@NonNull AdRequestInfo requestInfo, @NonNull AdError2 error) {
        // Load failures are recorded only on the IN side.
        if (action == Action.IN) {
            CacheStrategyHelper.cacheAdNullable(requestInfo);
        }
    }
}
