/*
 * Static helper that forwards a GNSS measurement status code to the callback's onStatusChanged.
 */
package galbetor;

import android.location.GnssMeasurementsEvent;

public abstract class GnssStatusNotifier {

    public static void notifyStatusChanged(GnssMeasurementsEvent.Callback callback, int status) {
        callback.onStatusChanged(status);
    }
}
