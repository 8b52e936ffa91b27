/*
 * Passes ad lifecycle events to CacheStrategyHelper, using the Action given at construction to
 * choose which events count. On the OUT side it handles impressions and closes, and on the IN side
 * it handles failures. Load events record nothing.
 */
package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.ad.listener.delegate.core.Action;

/**
 * 结果事件记录器.
 */
public class AdOutcomeRecorder extends InOutActionListener {

    /**
     * Caches ad results depending on the side, the priority and the close details. Only ads of the
     * chain that are LoadedAd have what the cache reads.
     */
    public AdOutcomeRecorder(@NonNull Action action) {
        super(action);
    }

    @Override
    public void onAdLoaded2(@NonNull AdObject requestInfo) {

    }

    @Override
    public void onAdImpression(@NonNull AdObject requestInfo) {
        // Impressions count only on the OUT side, and only for objects that are both AdSlot2 and
        // LoadedAd. Positions 2, 6, 4 and 8 go to cacheAdIfAllowed, so position 3, for example, is
        // dropped.
        if (action == Action.OUT) {
            if (!(requestInfo instanceof AdSlot2) || !(requestInfo instanceof LoadedAd)) {
                return;
            }
            int priority = ((LoadedAd) requestInfo).getAdPosition();
            if (AdTypeChecks.isType2Or6(priority) || AdTypeChecks.isType4Or8(priority)) {
                CacheStrategyHelper.cacheAdIfAllowed((LoadedAd) requestInfo);
            }
        }
    }

    @Override
    public void onAdClosed(@NonNull AdObject requestInfo) {
        if (action == Action.OUT && requestInfo instanceof LoadedAd) {
            // A banner slot is checked through its delegate, but the original requestInfo is what
            // gets cached. A null delegate skips the check and caches.
            LoadedAd adSlot =
                    (requestInfo instanceof BannerAdSlot) ? ((BannerAdSlot) requestInfo).getDelegate() : (LoadedAd) requestInfo;
            // Width 2 blocks caching unless the ad type is 50008 or 50020.
            if (adSlot != null && adSlot.getAdWidth() == 2
                    && adSlot.getAdType() != 50008 && adSlot.getAdType() != 50020) {
                return;
            }
            CacheStrategyHelper.cacheAd((LoadedAd) requestInfo);
        }
    }

    @Override
    public void onAdFailed(@Nullable AdObject requestInfo, @NonNull Emitter error) {
        if (action == Action.IN) {
            // Failures count only on the IN side. Anything that is not a LoadedAd, including null,
            // is passed on as null.
            CacheStrategyHelper.cacheAdNullable(requestInfo instanceof LoadedAd ? (LoadedAd) requestInfo : null);
        }
    }
}
