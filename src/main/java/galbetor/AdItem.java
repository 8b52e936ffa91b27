package galbetor;

/**
 * Hears the result of one bidder's bid: the bidding manager adds one to each bidder it waits
 * for, and the bidder tells it whether its bid came back.
 */
public interface AdItem {

    void onBidSuccess(LoadableAd controller);

    void onBidFailure(LoadableAd controller, String reason);
}
