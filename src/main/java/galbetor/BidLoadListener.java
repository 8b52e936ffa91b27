package galbetor;

/**
 * Hears the bid of one bidding controller of an AdManager chain (given through
 * RevenueListener.setListener): the controller reports its bid loaded, or failed with the reason.
 */
public interface BidLoadListener {
    void onAdLoaded(ChainController controller);

    void onAdLoadFailed(ChainController controller, String error);
}
