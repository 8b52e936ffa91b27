/*
 * Single-method callback that receives a BannerAdProxy when an event fires.
 */
package galbetor;

public interface Listener {

    void onEvent(BannerAdProxy adProxy);
}
