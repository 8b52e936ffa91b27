package galbetor;

import android.location.GnssMeasurementsEvent;

/**
 * Exposes the GnssMeasurementsEvent.Callback class object through a static accessor.
 */
public abstract class GnssCallbackHolder {
    public static Class getCallbackClass() {
        return GnssMeasurementsEvent.Callback.class;
    }
}
