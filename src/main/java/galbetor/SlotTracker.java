package galbetor;

import java.util.HashSet;
import java.util.Set;

/**
 * The parallel strategies' default matcher, used until a bidding matcher is set: the wanted step
 * is the lowest step that has not failed, and a loaded ad matches once its step is the wanted one.
 */
class SlotTracker implements BiddingCallback {
    private final Set<Integer> failedSteps = new HashSet<>();
    private int wantedStep = 0;
    private int bestStep = Integer.MAX_VALUE;
    private boolean bestAvailable = true;

    @Override
    public void onAdLoadSuccess(LoadableAd controller) {
        // getAdHeight is the controller's step in the chain.
        bestAvailable = controller.getAdHeight() < bestStep;
        if (bestAvailable) {
            bestStep = controller.getAdHeight();
        }
    }

    @Override
    public void onAdLoadFailure(LoadableAd controller) {
        failedSteps.add(controller.getAdHeight());
        // Example: failing step 1 then step 0 moves the wanted step from 0 to 2.
        while (failedSteps.contains(wantedStep)) {
            ++wantedStep;
        }
    }

    @Override
    public void onPendingController(LoadableAd controller) {
    }

    @Override
    public void setCallback(Runnable runnable) {
        // Nothing here settles later, so there is no callback to keep.
    }

    @Override
    public boolean canShowBidding() {
        return bestStep == wantedStep;
    }

    @Override
    public boolean isBestAvailableFlag() {
        return bestAvailable;
    }
}
