/*
 * Returns a new, empty android.media.metrics NetworkEvent builder on each call.
 */
package galbetor;

import android.media.metrics.NetworkEvent;

public abstract class NetworkEventFactory {
    public static NetworkEvent.Builder newNetworkEventBuilder() {
        return new NetworkEvent.Builder();
    }
}
