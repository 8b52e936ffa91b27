package galbetor;

/**
 * The bidding side of a loader: hears each controller's load result and which one the loader
 * holds back, and tells whether the current controller may be shown as the bidding winner.
 */
public interface BiddingCallback {

    void onAdLoadSuccess(LoadableAd controller);

    void onAdLoadFailure(LoadableAd controller);

    void onPendingController(LoadableAd controller);

    /**
     * Runs each time a bid success changes the ranking.
     */
    void setCallback(Runnable runnable);

    boolean canShowBidding();

    boolean isBestAvailableFlag();
}
