/*
 * Casts any object to a GNSS measurements callback; an object of the wrong type throws
 * ClassCastException.
 */
package galbetor;

import android.location.GnssMeasurementsEvent;

public abstract class GnssCallbackUtils {

    public static GnssMeasurementsEvent.Callback asGnssCallback(Object innerCallback) {
        return (GnssMeasurementsEvent.Callback) innerCallback;
    }
}
