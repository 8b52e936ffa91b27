/*
 * Ad loader subclass that writes bid info into the event tracker of a request controller that
 * provides one, reached through the static forwardEventFor.
 */
package galbetor;

import androidx.annotation.NonNull;

import com.lanbelor.ads.excetion.AdException;

public class PaidAdNotifier extends AdTypeLoader {

    protected PaidAdNotifier(@NonNull PageHost pAdContainer, @NonNull AdInfo2 pRequestInfo) throws AdException {
        super(pAdContainer, pRequestInfo);
    }

    private void forwardEvent(AdRequestInfo pRequestController) {
        // Nothing happens unless the controller is a ValueProvider whose provide() returns a
        // tracker.
        if (pRequestController instanceof ValueProvider) {
            AdEventTracker3 pingback = ((ValueProvider) pRequestController).provide();
            if (pingback != null) {
                pingback.putBidInfo(
                        eventKeys.bidInfo, null, null
                );
            }
        }
    }

    public static void forwardEventFor(AdController pAdController, AdRequestInfo pRequestController) {
        // Only a PaidAdNotifier forwards the event; any other controller is ignored.
        if (pAdController instanceof PaidAdNotifier) {
            ((PaidAdNotifier) pAdController).forwardEvent(pRequestController);
        }
    }
}
