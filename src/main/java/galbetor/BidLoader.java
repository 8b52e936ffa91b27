package galbetor;

/**
 * A waterfall entry that bids before it loads (Audience Network's bidding adapter): whether its creative is
 * ready, its estimated price, and the auction telling it to skip the creative or to load it after
 * all once the request is cancelled.
 */
public interface BidLoader {
    boolean isAdReady();

    double getPrice();

    void onRequestSkipped();

    void onRequestCancelled();
}
