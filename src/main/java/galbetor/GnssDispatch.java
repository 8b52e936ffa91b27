/*
 * Static helper that passes a GNSS measurements event directly to the given callback on the
 * caller's thread.
 */
package galbetor;

import android.location.GnssMeasurementsEvent;

public abstract class GnssDispatch {
    public static void dispatchMeasurements(GnssMeasurementsEvent.Callback callback, GnssMeasurementsEvent measurementsEvent){
        callback.onGnssMeasurementsReceived(measurementsEvent);
    }
}
