/*
 * Forwards ad lifecycle callbacks to the config data of ad items that are ConfigSource instances,
 * and the inherited action picks which events count. OUT handles show, load, click and failure, IN
 * handles load failure, and both handle load success with opposite flags.
 */
package galbetor;

import com.lanbelor.ads.ad.listener.delegate.core.Action;

public class InOutEventListener extends InOutActionListener {

    public InOutEventListener(Action action) {
        super(action);
    }

    @Override
    public void onShown(LoadedAd adItemInfo) {
        if(adItemInfo instanceof ConfigSource && action == Action.OUT){
            ((ConfigSource)adItemInfo).getConfigData().onStart();
        }
    }

    @Override
    public void onLoaded(LoadedAd adItemInfo) {
        // A load resumes the config data, for OUT only, as a show starts it.
        if(adItemInfo instanceof ConfigSource && action == Action.OUT){
            ((ConfigSource)adItemInfo).getConfigData().onResume();
        }
    }

    @Override
    public void onAdLoadSuccess(LoadedAd adItemInfo) {
        // The load flag is false for IN and true for OUT.
        if(adItemInfo instanceof ConfigSource && action == Action.IN){
            ((ConfigSource)adItemInfo).getConfigData().onMuteChanged(false);
        }else if(adItemInfo instanceof ConfigSource && action == Action.OUT){
            ((ConfigSource)adItemInfo).getConfigData().onMuteChanged(true);
        }
    }

    @Override
    public void onClosed(LoadedAd adItemInfo) {
        // The ad's pingback has no close event, so a close reports nothing.
    }

    @Override
    public void onAdLoadFailure(LoadedAd adItemInfo, AdError2 adError) {
        if(adItemInfo instanceof ConfigSource && action == Action.IN){
            // The error goes to the item's owning controller rather than the item, and only if
            // that controller is also a ConfigSource.
            LoadableAd controller = BaseAdController.getOwnerController(adItemInfo);
            if(controller instanceof ConfigSource){
                ((ConfigSource) controller).getConfigData().onError(adError);
            }
        }
    }

    @Override
    public void onClicked(LoadedAd adItemInfo) {
        // A click pauses, and onFailed completes with the error, both for OUT only.
        if(adItemInfo instanceof ConfigSource && action == Action.OUT){
            ((ConfigSource)adItemInfo).getConfigData().onPause();
        }
    }

    @Override
    public void onFailed(LoadedAd adItemInfo, AdError2 adError) {
        if(adItemInfo instanceof ConfigSource && action == Action.OUT){
            ((ConfigSource)adItemInfo).getConfigData().onComplete(adError);
        }
    }
}
