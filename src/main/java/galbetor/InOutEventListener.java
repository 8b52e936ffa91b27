package galbetor;

import com.lanbelor.ads.ad.listener.delegate.core.Action;

/**
 * Sends ad events to the item's config data. With IN, only loads and load failures are tracked;
 * with OUT, loads and every display event are.
 */
public class InOutEventListener extends InOutActionListener {

    public InOutEventListener(Action action) {
        super(action);
    }

    @Override
    public void onAdClicked(LoadedAd adItemInfo) {
        // Items that are not a ConfigSource are ignored in every callback.
        if(adItemInfo instanceof ConfigSource && action == Action.OUT){
            ((ConfigSource)adItemInfo).getConfigData().trackClick();
        }
    }

    @Override
    public void onAdRewarded(LoadedAd adItemInfo) {
        if(adItemInfo instanceof ConfigSource && action == Action.OUT){
            ((ConfigSource)adItemInfo).getConfigData().trackReward();
        }
    }

    @Override
    public void onAdLoaded(LoadedAd adItemInfo) {
        // The trackLoad flag is false for IN and true for OUT.
        if(adItemInfo instanceof ConfigSource && action == Action.IN){
            ((ConfigSource)adItemInfo).getConfigData().trackLoad(false);
        }else if(adItemInfo instanceof ConfigSource && action == Action.OUT){
            ((ConfigSource)adItemInfo).getConfigData().trackLoad(true);
        }
    }

    @Override
    public void onAdClosed(LoadedAd adItemInfo) {
        if(adItemInfo instanceof ConfigSource && action == Action.OUT){
            ((ConfigSource)adItemInfo).getConfigData().trackClose();
        }
    }

    @Override
    public void onAdLoadFailed(LoadedAd adItemInfo, AdError2 adError) {
        if(adItemInfo instanceof ConfigSource && action == Action.IN){
            // The failure is tracked on the owning controller rather than the item; if the
            // controller is not a ConfigSource, nothing is tracked.
            NativeAdController controller = BaseAdController.getOwnerController(adItemInfo);
            if(controller instanceof ConfigSource){
                ((ConfigSource) controller).getConfigData().trackLoadFailure(adError);
            }
        }
    }

    @Override
    public void onAdShown(LoadedAd adItemInfo) {
        if(adItemInfo instanceof ConfigSource && action == Action.OUT){
            ((ConfigSource)adItemInfo).getConfigData().trackShow();
        }
    }

    @Override
    public void onAdShowFailed(LoadedAd adItemInfo, AdError2 adError) {
        if(adItemInfo instanceof ConfigSource && action == Action.OUT){
            ((ConfigSource)adItemInfo).getConfigData().trackShowFailure(adError);
        }
    }
}
