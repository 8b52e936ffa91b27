/*
 * Describes one bid by its bidder's name, its price and a payload string.
 */
package galbetor;

public interface BidInfo {

    String getBidderName();

    double getPrice();

    String getPayload();
}
