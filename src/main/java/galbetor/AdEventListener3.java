/*
 * Declares a callback that receives a BiddingCallback when an event fires.
 */
package galbetor;

public interface AdEventListener3 {
    void onEvent(BiddingCallback callback);
}
