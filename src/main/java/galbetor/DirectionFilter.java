/*
 * Ad lifecycle listener whose behaviour depends on its Action. On the OUT side it caches freshly
 * loaded native and splash ads and destroys copies of closed ads. On the IN side it cleans up
 * failed loads when caching is disabled.
 */
package galbetor;

import com.lanbelor.ads.ad.listener.delegate.core.Action;

public class DirectionFilter extends InOutActionListener {
    public DirectionFilter(Action action) {
        super(action);
    }

    @Override
    public void onAdRequest(LoadedAd adItemInfo) {
    }

    @Override
    public void onAdLoadSuccess(LoadedAd adItemInfo) {
        // Only ChangeObserver ads are cached, and only for native or splash positions.
        if (action == Action.OUT && adItemInfo instanceof ChangeObserver) {
            int adPosType = adItemInfo.getAdPosition();
            if (AdTypeUtils.isNativeType(adPosType) || AdTypeUtils.isSplashType(adPosType)) {
                AdCacheManager.INSTANCE.cacheAd(adItemInfo);
            }
        }
    }

    @Override
    public void onClosed(LoadedAd adItemInfo) {
        if (action == Action.OUT) {
            LoadedAd delegate = adItemInfo;
            // Banner slots are unwrapped so that the checks below read the wrapped ad.
            if (adItemInfo instanceof BannerAdSlot) {
                delegate = ((BannerAdSlot) adItemInfo).getDelegate();
            }

            // The copy is kept only when the delegate exists, has ad width 2, and has an ad type
            // that is neither 50008 nor 50020; every other case destroys it.
            if (delegate == null || delegate.getAdWidth() != 2
                    || (delegate.getAdType() == 50008)
                    || (delegate.getAdType() == 50020)) {
                AdCacheHelper.destroyAdCopy(adItemInfo);
            }
        }
    }

    @Override
    public void onAdLoadFailure(LoadedAd adItemInfo, AdError2 error) {
        if (action == Action.IN) {
            AdCacheHelper.destroyIfCacheDisabled(adItemInfo);
        }
    }
}
