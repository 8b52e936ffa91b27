/*
 * Debug-logs ad lifecycle callbacks through AdLogger, with each line tagged by whether this
 * listener sits on the in or the out side of an action.
 */
package galbetor;

import com.lanbelor.ads.ad.listener.delegate.core.Action;

public class AdLifecycleLogger extends InOutActionListener {
    private String logPrefix;

    public AdLifecycleLogger(Action action) {
        super(action);
        // The prefix is "AdLifecycleLog:in:" for Action.IN and "AdLifecycleLog:out:" for any other
        // action, so a close logs as "AdLifecycleLog:in: ==> onAdClosed # " followed by the
        // controller.
        this.logPrefix = String.format("AdLifecycleLog:%s:", action == Action.IN ? "in" : "out");
    }

    private void logEvent(LoadedAd controller, String event) {
        AdLogger.debug(String.format("%s ==> %s # %s", this.logPrefix, event, controller));
    }

    @Override
    public void onLoaded(LoadedAd controller) {
        logEvent(controller, "onUserEarnedReward");
    }

    @Override
    public void onAdRequest(LoadedAd controller) {
        // Request callbacks are logged only on the in side.
        if (action == Action.IN) {
            logEvent(controller, "onAdRequest");
        }
    }

    @Override
    public void onAdLoadSuccess(LoadedAd controller) {
        logEvent(controller, "onAdLoadSuccess");
    }

    @Override
    public void onShown(LoadedAd controller) {
        logEvent(controller, "onAdClick");
    }

    @Override
    public void onClicked(LoadedAd controller) {
        logEvent(controller, "onAdShow");
    }

    @Override
    public void onAction(MarkerInterface3 chain) {
        // Chain events have no controller, so the end of the line prints "null".
        logEvent(null, "onAdChainBeginRun " + chain.getClass().getSimpleName());
    }

    @Override
    public void onClosed(LoadedAd controller) {
        logEvent(controller, "onAdClosed");
    }

    @Override
    public void onAdLoadFailure(LoadedAd controller, AdError2 error) {
        logEvent(controller, String.format("onAdLoadFailure:%s,%s", error.getErrorCode(), error.getErrorMsg()));
    }

    @Override
    public void onFailed(LoadedAd controller, AdError2 error) {
        logEvent(controller, String.format("onAdFailedToShow:%s", error.getKey()));
    }
}
