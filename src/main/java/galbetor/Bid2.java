/*
 * Read-only bid data: bidder name, numeric price and a payload string.
 */
package galbetor;

public interface Bid2 {

    String getBidderName();

    double getPrice();

    String getPayload();

}
