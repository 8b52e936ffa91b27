/*
 * Adapts an androidx Consumer to java.util.function.Consumer: accept casts to Location and passes
 * it on; other types throw ClassCastException.
 */
package galbetor;

import android.location.Location;


import java.util.function.Consumer;

public final class LocationConsumerAdapter implements Consumer {

    public final androidx.core.util.Consumer consumer;

    public LocationConsumerAdapter(androidx.core.util.Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void accept(Object obj) {
        this.consumer.accept((Location) obj);
    }

}
