/*
 * Combines task and data-load callbacks with three ad callbacks, each of which receives an
 * AdEventListener.
 */
package galbetor;

public interface AdEventHandler extends TaskListener, DataLoadCallback {

    void onAdEvent(AdEventListener adEventListener);

    void onAdStateChanged(AdEventListener adEventListener);

    void onAdCompleted(AdEventListener adEventListener) ;
}
